/*
 * Relays ViewPager page events from a SwitchTabView to the listeners in its pageChangeListeners
 * list, in list order; a null list forwards nothing. A page selection also calls the owner's
 * selectTab with the new index.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.evnenor.travel.widget.switchtab.SwitchTabView;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final SwitchTabView owner;

    public TabPageChangeListener(SwitchTabView switchTabView) {
        super();
        owner = switchTabView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (owner.pageChangeListeners != null) {
            for (int i = 0; i < owner.pageChangeListeners.size(); i++) {
                owner.pageChangeListeners.get(i).onPageScrollStateChanged(state);
            }
        }
    }

    @Override
    public void onPageScrolled(int index, float f, int i1) {
        if (owner.pageChangeListeners != null) {
            for (int i = 0; i < owner.pageChangeListeners.size(); i++) {
                owner.pageChangeListeners.get(i).onPageScrolled(index, f, i1);
            }
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Runs before the listeners, so the tab selection is already updated when they are told of
        // the new page.
        owner.selectTab(i);
        if (owner.pageChangeListeners != null) {
            for (int idx = 0; idx < owner.pageChangeListeners.size(); idx++) {
                owner.pageChangeListeners.get(idx).onPageSelected(i);
            }
        }
    }
}
