/*
 * Click handler for the delete button of StrategyDetailMenu: it calls onDelete if a listener is
 * set, then dismisses the popup.
 */
package unnamed;

import android.view.View;

class DetailDeleteClickListener implements View.OnClickListener{
	final StrategyDetailMenu menu;

	DetailDeleteClickListener(StrategyDetailMenu menu) {
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		if (menu.listener!=null) {
			menu.listener.onDelete(v);
		}
		menu.dismiss();
	}
}
