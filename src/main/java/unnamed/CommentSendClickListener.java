/*
 * Click handler that hands sending over to CommentActivity.submitComment; reading and checking the
 * input happen there.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.CommentActivity;

public class CommentSendClickListener implements View.OnClickListener
{
	
	final CommentActivity activity;
	
	public CommentSendClickListener(CommentActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.submitComment();
	}

}
