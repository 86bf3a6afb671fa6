/*
 * Click handler for the visit log button of StrategyDetailMenu: it calls onVisitLog if a listener
 * is set, then dismisses the popup.
 */
package unnamed;

import android.view.View;

class DetailVisitLogClickListener implements View.OnClickListener{
	final StrategyDetailMenu menu;

	DetailVisitLogClickListener(StrategyDetailMenu menu) {
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		if (menu.listener!=null) {
			menu.listener.onVisitLog(v);
		}
		menu.dismiss();
	}
}
