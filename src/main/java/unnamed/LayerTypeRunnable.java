/*
 * Runnable that applies one view layer type to the sliding menu's content, its menu and, when
 * present, its secondary menu, and logs whether that type is hardware.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.evnenor.travel.widget.slidingmenu.SlidingMenu;

public class LayerTypeRunnable implements Runnable {
    final SlidingMenu menu;
    final int layerType;

    public LayerTypeRunnable(SlidingMenu menu, int layerType) {
        this.menu = menu;
        this.layerType = layerType;
    }

    @Override
    public void run() {
        Log.v(SlidingMenu.getLogTag(), "changing layerType. hardware? " + (layerType == View.LAYER_TYPE_HARDWARE));
        menu.getContent().setLayerType(layerType, null);
        menu.getMenu().setLayerType(layerType, null);
        // The secondary menu is optional, so only it is null-checked; content and menu are used
        // directly.
        if (menu.getSecondaryMenu() != null) {
            menu.getSecondaryMenu().setLayerType(layerType, null);
        }
    }
}
