/*
 * Sliding-menu canvas transformer that grows the drawn view from 80% to full size as the menu
 * opens.
 */
package unnamed;

import android.graphics.Canvas;

import com.evnenor.travel.app.activity.MainActivity;
import com.evnenor.travel.widget.slidingmenu.SlidingMenu;

public class MainSlideInTransformer extends SlidingMenu.CanvasTransformer {

    final MainActivity activity;

    public MainSlideInTransformer(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void transformCanvas(Canvas canvas, float percentOpen) {

        // Scale runs linearly from 0.8 when closed to 1.0 when fully open, about the canvas
        // centre; at percentOpen 0.5 it is 0.9.
        float scale = (float) (0.8F + 0.2F * percentOpen);
        float scaleY = (float) (0.8F + 0.2F * percentOpen);
        canvas.scale(scale, scaleY, canvas.getWidth() / 2.0F, canvas.getHeight() / 2.0F);
        // Shifts by half the shrunk width, e.g. a 1000-unit-wide canvas at scale 0.9 moves 50
        // units, to the left when the scroll direction is negative.
        int left = MainActivity.slidingMenuOf(this.activity).getScrollDirection() < 0 ? -1 : 1;
        canvas.translate(left * canvas.getWidth() * (1 - scale) / 2, 0);
    }
}
