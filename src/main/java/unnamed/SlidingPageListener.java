/*
 * Page listener that turns the sliding menu's page selections into its open and close callbacks.
 */
package unnamed;

import com.evnenor.travel.widget.slidingmenu.CustomViewAbove;
import com.evnenor.travel.widget.slidingmenu.SlidingMenu;

public class SlidingPageListener implements CustomViewAbove.OnPageChangeListener {
    final SlidingMenu menu;

    public SlidingPageListener(SlidingMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 calls the open listener, 1 calls the close listener and 2 calls the secondary
        // open listener; each call is skipped when that listener is null.
        if (position == 0 && SlidingMenu.getOnOpenListener(menu) != null) {
            SlidingMenu.getOnOpenListener(menu).onOpen();
        } else if (position == 1 && SlidingMenu.getOnCloseListener(menu) != null) {
            SlidingMenu.getOnCloseListener(menu).onClose();
        } else if (position == 2 && SlidingMenu.getSecondaryOnOpenListener(menu) != null) {
            SlidingMenu.getSecondaryOnOpenListener(menu).onOpen();
        }
    }

    /**
     * Scroll progress is ignored, so callbacks come only from settled page selections.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
