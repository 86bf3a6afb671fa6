/*
 * Click handler for the cost log button of StrategyDetailMenu: it calls onCostLog if a listener is
 * set, then dismisses the popup.
 */
package unnamed;

import android.view.View;

class DetailCostLogClickListener implements View.OnClickListener{
	final StrategyDetailMenu menu;

	DetailCostLogClickListener(StrategyDetailMenu menu) {
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		if (menu.listener!=null) {
			menu.listener.onCostLog(v);
		}
		menu.dismiss();
	}
}
