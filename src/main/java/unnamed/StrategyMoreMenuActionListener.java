/*
 * Sends the interest menu's choice to the item listener of the StrategyItem that opened the menu,
 * with its strategy data and the interested flag.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.base.StrategyItem;

class StrategyMoreMenuActionListener implements InterestMenu.InterestMenuListener {

	final StrategyInterestClickListener clickListener;

	StrategyMoreMenuActionListener(StrategyInterestClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onSelected(View action, boolean interested) {
		// If the item has no listener, the choice is dropped.
		if (clickListener.item.listener != null) {
			clickListener.item.listener.onStrategyClick(action, (StrategyItem2) clickListener.item.getData(),
					interested);
		}
	}

}
