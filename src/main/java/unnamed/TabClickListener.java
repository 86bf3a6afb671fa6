package unnamed;

import android.view.View;

import com.evnenor.travel.widget.clickedtab.ClickedTabBar;

/**
 * Click handler for one tab. It hands the tab's index to the tab bar's listener when one is set,
 * and otherwise selects the tab directly.
 */
public class TabClickListener implements View.OnClickListener {
	final ClickedTabBar tabBar;
	final int index;

	public TabClickListener(ClickedTabBar _tabBar, int _index) {
		tabBar = _tabBar;
		index = _index;
	}

	@Override
	public void onClick(View v) {
		// When a listener is set, this code does not change the bar. The listener decides what
		// selection means.
		if (tabBar.tabListener != null) {
			tabBar.tabListener.onTabSelected(index);
		} else {
			tabBar.selectTab(index);
		}
	}
}
