/*
 * Click handler for the cost log button of StrategyListMenu: it calls onCostLog if a listener is
 * set, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

class ListCostLogClickListener implements View.OnClickListener{
	final StrategyListMenu menu;

	ListCostLogClickListener(StrategyListMenu menu) {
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
