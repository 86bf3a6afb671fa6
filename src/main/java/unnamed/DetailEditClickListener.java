/*
 * Click handler for the edit button of StrategyDetailMenu: it calls onEdit if a listener is set,
 * then dismisses the popup.
 */
package unnamed;

import android.view.View;

class DetailEditClickListener implements View.OnClickListener{
	final StrategyDetailMenu menu;

	DetailEditClickListener(StrategyDetailMenu menu) {
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		if (menu.listener!=null) {
			menu.listener.onEdit(v);
		}
		menu.dismiss();
	}
}
