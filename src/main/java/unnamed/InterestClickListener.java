/*
 * Shows the shared interest drop-down menu under a strategy card's button. MoreMenuActionListener
 * sends the choice back to the card's item listener.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.Application;
import com.evnenor.travel.app.view.strategy.base.Moments3Item;

public class InterestClickListener implements View.OnClickListener {

	final Moments3Item item;

	public InterestClickListener(Moments3Item item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		InterestMenu menu = InterestMenu.getInstance();
		// There is one shared menu instance, so each tap replaces its listener with one bound to
		// this card.
		menu.setListener(new MoreMenuActionListener(this));
		// The menu is placed 130dp left of the anchor and raised by the anchor's height plus 2dp.
		menu.showAsDropDown(v, -DisplayUtils.dpToPx(Application.getInstance(), 130),
				-(v.getHeight() + DisplayUtils.dpToPx(item.getContext(), 2)));
	}

}
