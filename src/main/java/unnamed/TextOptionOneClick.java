/*
 * Click handler that calls applyOptionOne on TextActivity's editor; the option's effect lives in
 * the editor.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.TextActivity;

public class TextOptionOneClick implements View.OnClickListener
{
	final TextActivity activity;
	
	public TextOptionOneClick (final TextActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		TextActivity.getEditor (activity).applyOptionOne ();
	}
}
