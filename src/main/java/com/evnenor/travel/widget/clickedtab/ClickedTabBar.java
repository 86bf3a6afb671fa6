/*
 * A layout bar that finds its tab views from the ids a subclass gives and attaches a
 * TabClickListener built with the bar and each tab's index. selectTab records the index and calls
 * the subclass's selected hook for the matching tab and the deselected hook for every other found
 * tab. The bar holds an OnTabSelectedListener set from outside, which ClickedTabView sets to
 * itself.
 */
package com.evnenor.travel.widget.clickedtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.OnTabSelectedListener;
import unnamed.TabClickListener;

public abstract class ClickedTabBar extends MRelativeLayout<Integer> {
    protected int selectedIndex;
    /**
     * Slot i holds the view for getTabIds()[i], or null when findViewById found none; filled in
     * onBindListener.
     */
    protected View[] tabViews;
    public OnTabSelectedListener tabListener =null;

    @Override
    protected void onApplyData() {

    }

    @Override
    protected void onBindListener() {
        int[] tabIds = getTabIds();
        // A null or empty id array leaves tabViews null, so selectTab then only records the index.
        if(null != tabIds && tabIds.length > 0)
        {
            tabViews = new View[tabIds.length];
            for (int i=0;i<tabIds.length;i++) {
                View tabView = findViewById(tabIds[i]);

                // Stored even when null so that indices stay aligned with the id array.
                tabViews[i] = tabView;

                if (null != tabView) {
                    tabView.setOnClickListener(new TabClickListener(this, i));
                }
            }
        }
    }

    public void selectTab(int tabIndex)
    {
        // Recorded before the loop even when the index matches no tab, in which case every found
        // tab gets onTabDeselected.
        selectedIndex = tabIndex;
        if (tabViews != null)
        {
            for (int i=0;i<tabViews.length;i++) {
                if (tabViews[i] != null) {
                    if (i == tabIndex) {
                        onTabSelected(i, tabViews[i]);
                    } else {
                        onTabDeselected(i, tabViews[i]);
                    }
                }
            }
        }
    }

    public abstract int[] getTabIds();
    public abstract void onTabDeselected(int index, View v);
    public abstract void onTabSelected(int index, View v);

    public ClickedTabBar(Context context) {
        super(context);
    }

    public ClickedTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabListener(OnTabSelectedListener listener)
    {
        this.tabListener = listener;
    }
}
