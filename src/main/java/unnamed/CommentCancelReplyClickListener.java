/*
 * Clears the tag held on CommentActivity's location image and then asks the activity to refresh
 * its location display.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.CommentActivity;

public class CommentCancelReplyClickListener implements View.OnClickListener
{
	
	final CommentActivity activity;
	
	public CommentCancelReplyClickListener(CommentActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// The tag is cleared before refreshLocation so the refresh sees no stored value.
		CommentActivity.getLocationImage(activity).setTag(null);
		CommentActivity.refreshLocation(activity);
	}

}
