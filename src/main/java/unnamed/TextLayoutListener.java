/*
 * Layout listener that shows or hides TextActivity's speech view when the watched view's bottom
 * edge moves by more than the section height, then sets the editor's bottom margin to the speech
 * view's action height while it is visible, or 0.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.evnenor.travel.app.activity.strategy.publish.TextActivity;

public class TextLayoutListener implements View.OnLayoutChangeListener
{
	final TextActivity activity;
	
	public TextLayoutListener (final TextActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onLayoutChange (View view, int left, int top, int right, int bottom, int leftOld, int topOld, int rightOld, int bottomOld)
	{
		// Zero bottoms are skipped so a first layout is not read as a jump; e.g. with section
		// height 200, a bottom moving from 1800 to 1000 shows the speech view and moving back up
		// hides it.
		if (bottomOld != 0 && bottom != 0 && bottomOld - bottom > TextActivity.getSectionHeight (activity))
		{
			TextActivity.getSpeechView (activity).setVisibility (View.VISIBLE);
		}
		else if (bottomOld != 0 && bottom != 0 && bottom - bottomOld > TextActivity.getSectionHeight (activity))
		{
			TextActivity.getSpeechView (activity).setVisibility (View.GONE);
		}
		// The margin is set on every call, including moves within the threshold.
		RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) TextActivity.getEditor (activity).getLayoutParams ();
		layout.bottomMargin = TextActivity.getSpeechView (activity).getVisibility () == View.VISIBLE ? TextActivity.getSpeechView (activity).getActionHeight ()
			: 0;
		TextActivity.getEditor (activity).setLayoutParams (layout);
	}
}
