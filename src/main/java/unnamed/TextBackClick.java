/*
 * Click handler that closes the TextActivity given at construction by calling finish on it.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.TextActivity;

public class TextBackClick implements View.OnClickListener
{
	final TextActivity activity;
	
	public TextBackClick (final TextActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		activity.finish ();
	}
}
