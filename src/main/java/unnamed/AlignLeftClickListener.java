/*
 * Click handler for the left button of TextAlignMenu: it closes the popup first, then reports left
 * alignment to the listener if one is set.
 */
package unnamed;

import android.view.View;

class AlignLeftClickListener implements View.OnClickListener{
	final TextAlignMenu menu;

	AlignLeftClickListener(TextAlignMenu menu) {
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.dismiss();
		if (menu.listener!=null) {
			menu.listener.onAlignSelected(v, TextAlignMenu.Alignment.left);
		}
	}
}
