/*
 * Interface for a tab-indexed paged view that accepts a page-change listener.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public interface TabView {
    void selectTab(int index);

    int getCurrentItem();

    void reset();

    void setOnPageChangeListener(ViewPager.OnPageChangeListener l);
}
