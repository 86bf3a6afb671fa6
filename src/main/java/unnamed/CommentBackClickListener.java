/*
 * Click handler that leaves the comment screen by finishing its CommentActivity; nothing is saved
 * or sent first.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.CommentActivity;

public class CommentBackClickListener implements View.OnClickListener
{
	final CommentActivity activity;
	
	public CommentBackClickListener(CommentActivity activity)
    {
        this.activity = activity;
    }
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}

}
