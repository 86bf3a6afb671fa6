/*
 * Click handler that calls applyOptionFour on TextActivity's editor; the option's effect lives in
 * the editor.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.TextActivity;

public class TextOptionFourClick implements View.OnClickListener
{
	final TextActivity activity;
	
	public TextOptionFourClick (final TextActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		TextActivity.getEditor (activity).applyOptionFour ();
	}
}
