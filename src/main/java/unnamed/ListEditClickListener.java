/*
 * Click handler for the edit button of StrategyListMenu: it calls onEdit if a listener is set,
 * then dismisses the dialog.
 */
package unnamed;

import android.view.View;

class ListEditClickListener implements View.OnClickListener{
	final StrategyListMenu menu;

	ListEditClickListener(StrategyListMenu menu) {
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
