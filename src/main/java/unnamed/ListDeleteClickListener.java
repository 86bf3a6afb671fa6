/*
 * Click handler for the delete button of StrategyListMenu: it calls onDelete if a listener is set,
 * then dismisses the dialog.
 */
package unnamed;

import android.view.View;

class ListDeleteClickListener implements View.OnClickListener{
	final StrategyListMenu menu;

	ListDeleteClickListener(StrategyListMenu menu) {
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
