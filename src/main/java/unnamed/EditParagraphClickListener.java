/*
 * Replaces AddActivity's current draft with the Journal given at construction and then rebinds the
 * views, so the screen shows that journal.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.AddActivity;

public class EditParagraphClickListener implements View.OnClickListener {
	final AddActivity activity;
	final Journal entity;

	public EditParagraphClickListener(AddActivity activity, Journal entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		AddActivity.setDraft(activity, entity);
		AddActivity.rebindViews(activity);
	}
}
