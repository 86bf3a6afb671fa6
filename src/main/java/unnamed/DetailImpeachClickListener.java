/*
 * Handles the impeach button in DetailMenuPopup: closes the popup, then forwards the tap to its
 * listener if one is set.
 */
package unnamed;

import android.view.View;

class DetailImpeachClickListener implements View.OnClickListener {
	final DetailMenuPopup menu;

	DetailImpeachClickListener(DetailMenuPopup p) {
		this.menu = p;
	}

	@Override
	public void onClick(View v) {
		menu.dismiss();
		if (menu.listener != null) {
			menu.listener.onImpeachClick(v);
		}
	}
}
