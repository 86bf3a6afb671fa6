/*
 * Click handler that shows the TextAlignMenu below TextActivity's align button, first giving it a
 * new TextAlignListener tied to this handler.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.TextActivity;

public class TextAlignClick implements View.OnClickListener
{
	final TextActivity activity;
	
	public TextAlignClick (final TextActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		// The menu comes from getInstance, so each click replaces its listener before showing it.
		TextAlignMenu.getInstance ().setListener (new TextAlignListener (this));
		TextAlignMenu.getInstance ().showAsDropDown (TextActivity.getImgalign (activity), 0, 0);
	}
}
