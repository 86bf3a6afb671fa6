/*
 * Two-tab bar for the index screen that restyles a tab's TextView when the tab is selected or
 * deselected. Both handlers map the same index to an icon and differ only in using the focus or
 * the unfocus colour and drawable.
 */
package com.evnenor.travel.app.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.clickedtab.ClickedTabBar;

/**
 * 切换标题栏的切换工具条,来自clickedTab的工具条
 * 主要用于改变UI
 */
public class IndexTabBar extends ClickedTabBar {

	public IndexTabBar(Context context) {
		super(context);
	}

	public IndexTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_index_tabbar;
	}

	@Override
	public void onTabSelected(int index, View tab) {
		// Each tab view must be a TextView, or this cast throws ClassCastException.
		TextView tv = (TextView) tab;
		
		// Any index other than 0 or 1 keeps icon at 0, which clears the top drawable while the
		// colour still changes.
		int icon = 0;
		
		switch (index) {
		case 0:
			icon = R.drawable.index_strategy_focus;
			break;
		case 1:
			icon = R.drawable.index_nearby_focus;
			break;
		default:
			break;
		}
		
		tv.setTextColor(getResources().getColor(R.color.widget_tabbar_focus_fg));
		// Only the top slot gets an icon; passing 0 for the left, right and bottom slots removes
		// any drawable there.
		tv.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
	}

	@Override
	public void onTabDeselected(int index, View tab) {
		TextView tv = (TextView)tab;
		
		int icon = 0;
		
		switch (index) {
		case 0:
			icon = R.drawable.index_strategy_unfocus;
			break;
		case 1:
			icon = R.drawable.index_nearby_unfocus;
			break;
		default:
			break;
		}
		
		tv.setTextColor(getResources().getColor(R.color.widget_tabbar_unfocus_fg));
		tv.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
	}

	@Override
	public int[] getTabIds() {
		// The array order sets the indexes: tab01 is 0 and tab02 is 1, which matches the switch
		// cases above.
		return new int[] { R.id.tab01, R.id.tab02};
	}

}
