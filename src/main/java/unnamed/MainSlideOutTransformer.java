/*
 * Sliding-menu canvas transformer that shrinks the drawn view from full size to 80% as the menu
 * opens, the mirror of MainSlideInTransformer.
 */
package unnamed;

import android.graphics.Canvas;

import com.evnenor.travel.app.activity.MainActivity;
import com.evnenor.travel.widget.slidingmenu.SlidingMenu;

public class MainSlideOutTransformer extends SlidingMenu.CanvasTransformer {

    final MainActivity activity;

    public MainSlideOutTransformer(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void transformCanvas(Canvas canvas, float percentOpen) {
        // Scale runs from 1.0 when closed down to 0.8 when fully open; at percentOpen 0.25 it is
        // 0.95.
        float scale = (float) (0.8F + (1 - percentOpen) * 0.2F);
        float scaleY = (float) (0.8F + (1 - percentOpen) * 0.2F);
        canvas.scale(scale, scaleY, canvas.getWidth() / 2.0F, canvas.getHeight() / 2.0F);
        // At scale 0.95 a 1000-unit-wide canvas shifts 25 units, to the left when the scroll
        // direction is negative.
        int left = MainActivity.slidingMenuOf(this.activity).getScrollDirection() < 0 ? -1 : 1;
        canvas.translate(left * canvas.getWidth() * (1 - scale) / 2, 0);
    }
}
