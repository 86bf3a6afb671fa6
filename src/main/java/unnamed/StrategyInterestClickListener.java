/*
 * Opens the shared interest menu beside a StrategyItem's button. StrategyMoreMenuActionListener
 * sends the choice back to the item.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.Application;
import com.evnenor.travel.app.view.strategy.base.StrategyItem;

public class StrategyInterestClickListener implements View.OnClickListener {

	final StrategyItem item;

	public StrategyInterestClickListener(StrategyItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		InterestMenu menu = InterestMenu.getInstance();
		menu.setListener(new StrategyMoreMenuActionListener(this));
		// The menu is placed 130dp left of the anchor and raised by the anchor's height minus 8dp,
		// so it sits lower than in the Moments3Item version, which adds 2dp.
		menu.showAsDropDown(v, -DisplayUtils.dpToPx(Application.getInstance(), 130),
				-(v.getHeight() - DisplayUtils.dpToPx(Application.getInstance(), 8)));
	}

}
