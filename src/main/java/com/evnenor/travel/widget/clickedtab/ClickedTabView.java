/*
 * Hosts tab pages inside a container, creating each page only when first needed, and keeps a
 * ClickedTabBar found by id in step with the selection. The first onApplyData sizes the page array
 * from getTabCount and selects the initial index. onTabSelected creates the page if needed, then
 * either switches to it or reports a reselect, and finally tells the bar to mark it. A page is
 * added to the container on its first switch, after which it is only shown or hidden and never
 * removed.
 */
package com.evnenor.travel.widget.clickedtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.OnTabSelectedListener;
import unnamed.ScreenMetrics;
import unnamed.UiUtils;

public abstract class ClickedTabView extends MRelativeLayout<Void>  implements OnTabSelectedListener{
    protected ViewGroup tabContainer;
    protected ClickedTabBar tabBar;
    /**
     * One slot per tab, null until switchTab has added that tab's page to the container.
     */
    protected View[] tabViews;
    /**
     * -1 means no page is shown yet, so the first selection always goes through switchTab.
     */
    protected int currentIndex;

    public abstract int getTabBarId();
    public abstract int getTabContainerId();
    public abstract int getTabCount();
    public abstract View createTabView(int tabIndex);

    @Override
    protected void onInjectView() {
        super.onInjectView();

        tabContainer =(ViewGroup) findViewById(getTabContainerId());
        tabBar =(ClickedTabBar) findViewById(getTabBarId());
    }

    protected int getInitializeTabIndex()
    {
        return 0;
    }

    @Override
    public void onApplyData() {
        // tabViews doubles as a first-time flag, so later calls keep the existing pages and the
        // current selection.
        if(tabViews == null) {
            tabViews = new View[getTabCount()];
            currentIndex = -1;
            onTabSelected(getInitializeTabIndex());
        }
    }

    @Override
    public void onBindListener() {
        super.onBindListener();
        if(tabBar != null)
        {
            tabBar.setTabListener(this);
        }
    }

    public void onTabReselected(int index, View v)
    {

    }

    @Override
    public void onTabSelected(int index)
    {
        // Indices at or above getTabCount are ignored entirely, including the bar update.
        if (index < getTabCount()) {
            View tabView = null;
            // A newly created page is not stored here; switchTab stores it and adds it to the
            // container.
            if (tabViews[index] == null) {
                tabView = createTabView(index);
            } else {
                tabView = tabViews[index];
            }

            // Example: selecting 1 while currentIndex is already 1 calls onTabReselected and skips
            // switchTab.
            if (currentIndex != index) {
                switchTab(index, tabView);
            } else {
                onTabReselected(index, tabView);
            }
            if (tabBar != null) {
                tabBar.selectTab(index);
            }
        }
    }

    protected void switchTab(int index, View tabView)
    {
        // This runs before a new page is stored, so a freshly created page is neither shown nor
        // hidden here; it is only added below.
        for (int i=0;i<tabViews.length;i++) {
            if (tabViews[i] != null) {
                if (i == index) {
                    showTab(tabViews[i]);
                } else {
                    hideTab(tabViews[i]);
                }
            }
        }

        if (tabViews[index] == null) {
            // tabContainer must have been found in onInjectView by this point, or addView fails.
            tabContainer.addView(tabView);
            tabViews[index] = tabView;
        }

        currentIndex = index;
    }

    // Control status
    protected void showTab(final View v)
    {
        // From Honeycomb on, pages stay visible and hideTab moves them off-screen by the screen
        // width; this moves them back to zero.
        if (UiUtils.isHoneycombOrLater()) {
            v.setTranslationX(0.0f);
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }

    protected void hideTab(final View v)
    {
        if (UiUtils.isHoneycombOrLater()) {
            v.setTranslationX(ScreenMetrics.getInstance().getScreenWidth());
        } else {
            v.setVisibility(View.GONE);
        }
    }

    // ========= Constructors ========//

    public ClickedTabView(Context context) {
        super(context);
    }

    public ClickedTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
