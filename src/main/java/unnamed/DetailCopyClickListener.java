/*
 * Click handler for the copy button of StrategyDetailMenu: it calls the listener's onCopy if one
 * is set, then dismisses the popup.
 */
package unnamed;

import android.view.View;

class DetailCopyClickListener implements View.OnClickListener{
	final StrategyDetailMenu menu;

	DetailCopyClickListener(StrategyDetailMenu menu) {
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
