/*
 * Click handler for the on button of InterestMenu: it dismisses the popup, then reports true to
 * any listener.
 */
package unnamed;

import android.view.View;

class InterestOnClickListener implements View.OnClickListener{
	final InterestMenu menu;

	InterestOnClickListener(InterestMenu menu) {
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.dismiss();
		if (menu.listener!=null) {
			menu.listener.onSelected(v, true);
		}
	}
}
