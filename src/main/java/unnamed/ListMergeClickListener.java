/*
 * Click handler for the merge button of StrategyListMenu: it calls onMerge if a listener is set,
 * then dismisses the dialog.
 */
package unnamed;

import android.view.View;

class ListMergeClickListener implements View.OnClickListener{
	final StrategyListMenu menu;

	ListMergeClickListener(StrategyListMenu menu) {
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		if (menu.listener!=null) {
			menu.listener.onMerge(v);
		}
		menu.dismiss();
	}
}
