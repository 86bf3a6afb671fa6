/*
 * Click handler for the right button of TextAlignMenu: it closes the popup first, then reports
 * right alignment to the listener if one is set.
 */
package unnamed;

import android.view.View;

class AlignRightClickListener implements View.OnClickListener{
	final TextAlignMenu menu;

	AlignRightClickListener(TextAlignMenu menu) {
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.dismiss();
		if (menu.listener!=null) {
			menu.listener.onAlignSelected(v, TextAlignMenu.Alignment.right);
		}
	}
}
