/*
 * Click handler for the centre button of TextAlignMenu: it closes the popup first, then reports
 * center alignment to the listener if one is set.
 */
package unnamed;

import android.view.View;

class AlignCenterClickListener implements View.OnClickListener{
	final TextAlignMenu menu;

	AlignCenterClickListener(TextAlignMenu menu) {
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.dismiss();
		if (menu.listener!=null) {
			menu.listener.onAlignSelected(v, TextAlignMenu.Alignment.center);
		}
	}
}
