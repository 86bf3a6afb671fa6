/*
 * Click handler that shows the ColorMenuPopup below TextActivity's color button, first giving it a
 * new TextColorListener tied to this handler.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.TextActivity;

public class TextColorClick implements View.OnClickListener
{
	final TextActivity activity;
	
	public TextColorClick (final TextActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		// The popup comes from getInstance, so each click replaces its listener before showing it.
		ColorMenuPopup.getInstance ().setListener (new TextColorListener (this));
		ColorMenuPopup.getInstance ().showAsDropDown (TextActivity.getImgcolor (activity), 0, 0);
	}
}
