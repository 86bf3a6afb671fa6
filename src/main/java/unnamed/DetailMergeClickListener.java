/*
 * Click handler for the merge button of StrategyDetailMenu: it calls onMerge if a listener is set,
 * then dismisses the popup.
 */
package unnamed;

import android.view.View;

class DetailMergeClickListener implements View.OnClickListener{
	final StrategyDetailMenu menu;

	DetailMergeClickListener(StrategyDetailMenu menu) {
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
