/*
 * Passes the interest menu's choice to the item listener of the card whose button opened the menu.
 * The card's strategy data and the interested flag go with it.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.base.Moments3Item;

class MoreMenuActionListener implements InterestMenu.InterestMenuListener {

	final InterestClickListener clickListener;

	MoreMenuActionListener(InterestClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onSelected(View action, boolean interested) {
		// If the card has no listener, the choice is dropped.
		if (clickListener.item.listener != null) {
			clickListener.item.listener.onStrategyClick(action, (StrategyItem2) clickListener.item.getData(),
					interested);
		}
	}

}
