/*
 * Click handler for the off button of InterestMenu: it dismisses the popup, then reports false to
 * any listener.
 */
package unnamed;

import android.view.View;

class InterestOffClickListener implements View.OnClickListener{
	final InterestMenu menu;

	InterestOffClickListener(InterestMenu menu) {
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.dismiss();
		if (menu.listener!=null) {
			menu.listener.onSelected(v, false);
		}
	}
}
