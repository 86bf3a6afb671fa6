/*
 * Stores a null publish draft and then closes AddActivity through finishActivity, whereas the
 * clear handler keeps the screen open.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.AddActivity;

public class ResetDraftClickListener implements View.OnClickListener
{
	
	final AddActivity activity;
	
	public ResetDraftClickListener(AddActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		AppPrefs.savePublishDraft((Journal)null);
		AddActivity.finishActivity(activity);
	}

}
