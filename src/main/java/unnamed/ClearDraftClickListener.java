/*
 * Discards the saved publish draft by storing null, then rebinds AddActivity's views so the screen
 * shows the cleared draft; the activity stays open.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.AddActivity;

public class ClearDraftClickListener implements View.OnClickListener {
	final AddActivity activity;

	public ClearDraftClickListener(AddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppPrefs.savePublishDraft((Journal) null);
		AddActivity.rebindViews(activity);
	}

}
