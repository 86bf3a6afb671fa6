/*
 * Receives the choice from TextAlignMenu and applies left, center or right alignment to
 * TextActivity's editor, reached through the owning TextAlignClick's activity field.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.TextActivity;

class TextAlignListener implements TextAlignMenu.TextAlignListener
{
	final TextAlignClick owner;
	
	TextAlignListener (final TextAlignClick owner)
	{
		super ();
		this.owner = owner;
	}
	
	@Override
	public void onAlignSelected (View view, TextAlignMenu.Alignment align)
	{
		// Any other value, including null, falls through every branch and changes nothing.
		if (align == TextAlignMenu.Alignment.left)
		{
			TextActivity.getEditor (owner.activity).alignLeft ();
		}
		else if (align == TextAlignMenu.Alignment.center)
		{
			TextActivity.getEditor (owner.activity).alignCenter ();
		}
		else if (align == TextAlignMenu.Alignment.right)
		{
			TextActivity.getEditor (owner.activity).alignRight ();
		}
	}
}
