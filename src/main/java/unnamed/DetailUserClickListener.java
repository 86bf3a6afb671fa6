/*
 * Handles the user button in DetailMenuPopup by closing it and, when a listener is set, calling
 * onUserClick with the tapped view.
 */
package unnamed;

import android.view.View;

class DetailUserClickListener implements View.OnClickListener {
	final DetailMenuPopup menu;

	DetailUserClickListener(DetailMenuPopup p) {
		this.menu = p;
	}

	@Override
	public void onClick(View v) {
		menu.dismiss();
		if (menu.listener != null) {
			menu.listener.onUserClick(v);
		}
	}
}
