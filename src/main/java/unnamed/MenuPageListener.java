/*
 * Page listener that enables or disables the children of the behind view as the above view settles
 * on a page.
 */
package unnamed;

import com.evnenor.travel.widget.slidingmenu.CustomViewAbove;

public class MenuPageListener extends CustomViewAbove.SimpleOnPageChangeListener {
    final CustomViewAbove above;

    public MenuPageListener(CustomViewAbove above) {
        this.above = above;
    }

    @Override
    public void onPageSelected(int position) {
        // With no behind view attached, page changes are ignored.
        if (CustomViewAbove.getCustomViewBehind(above) != null) {
            // Positions 0 and 2 enable the behind view's children and position 1 disables them;
            // any other position leaves them unchanged.
            switch (position) {
                case 0:
                case 2:
                    CustomViewAbove.getCustomViewBehind(above).setChildrenEnabled(true);
                    break;
                case 1:
                    CustomViewAbove.getCustomViewBehind(above).setChildrenEnabled(false);
                    break;
            }
        }
    }
}
