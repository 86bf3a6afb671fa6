/*
 * Supplies pages for a SwitchTabView, as many as its tabBar reports, or 0 without one, each drawn
 * from the owner's tabViews pool. destroyItem leaves views attached, so a pooled view is added to
 * the pager only while it has no parent.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evnenor.travel.widget.switchtab.SwitchTabView;

public class TabPagerAdapter extends PagerAdapter {
    final SwitchTabView owner;

    public TabPagerAdapter(SwitchTabView switchTabView) {
        super();
        owner = switchTabView;
    }

    @Override
    public void destroyItem(View container, int i, Object obj) {
    }

    @Override
    public int getCount() {
        return null != owner.tabBar ? owner.tabBar.getTabCount() : 0;
    }

    @Override
    public Object instantiateItem(View root, int i) {
        // Pool views repeat by index: with 3 views, index 4 gets tabViews[1]. An empty pool throws
        // ArithmeticException.
        View view = owner.tabViews[i % owner.tabViews.length];
        if (view.getParent() == null) {
            ((ViewPager) root).addView(view);
        }
        if (owner.tabAction != null) {
            owner.tabAction.instantiateItem(i, view);
        }
        view.setTag(i);
        return view;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // Each live page has its own pooled view, so the view itself identifies the page.
        return v == obj;
    }
}
