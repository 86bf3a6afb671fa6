/*
 * Opens ChangeActivity from CommentActivity for a result, using request code 1011, so the choice
 * made there comes back to the activity's result handling under that code.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.activity.strategy.CommentActivity;

public class CommentSelectClickListener implements View.OnClickListener
{
	final CommentActivity activity;
	
	public CommentSelectClickListener(CommentActivity activity)
    {
        this.activity = activity;
    }
	
	@Override
	public void onClick(View v)
	{
		CommentActivity.openActivityForResult(activity, ChangeActivity.class, 1011);
	}

}
