/*
 * Click handler for the copy button of the StrategyListMenu dialog: it calls onCopy if a listener
 * is set, then dismisses it.
 */
package unnamed;

import android.view.View;

class ListCopyClickListener implements View.OnClickListener{
	final StrategyListMenu menu;

	ListCopyClickListener(StrategyListMenu menu) {
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		if (menu.listener!=null) {
			menu.listener.onCopy(v);
		}
		menu.dismiss();
	}
}
