/*
 * Receives the color picked in ColorMenuPopup and sets it as the text color of TextActivity's
 * editor, reached through the owning TextColorClick.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.TextActivity;

class TextColorListener implements ColorMenuPopup.ColorSelectListener
{
	final TextColorClick owner;
	
	TextColorListener (final TextColorClick owner)
	{
		super ();
		this.owner = owner;
	}
	
	@Override
	public void onColorSelected (View view, int color)
	{
		TextActivity.getEditor (owner.activity).setTextColor (color);
	}
}
