/*
 * Click handler that submits the text through TextActivity.callSubmitText for the activity given
 * at construction.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.TextActivity;

public class TextDoneClick implements View.OnClickListener
{
	final TextActivity activity;
	
	public TextDoneClick (final TextActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		TextActivity.callSubmitText (activity);
	}
}
