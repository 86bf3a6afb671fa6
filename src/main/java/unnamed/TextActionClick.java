/*
 * Click handler that calls performAction on TextActivity's editor; what that action does is
 * decided by the editor, not here.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.TextActivity;

public class TextActionClick implements View.OnClickListener
{
	final TextActivity activity;
	
	public TextActionClick (final TextActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		TextActivity.getEditor (activity).performAction ();
	}
}
