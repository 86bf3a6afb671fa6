/*
 * Tap handling for a ZoomImageLayout, acting on the image view that the current position maps to
 * in the zoomViews pool.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evnenor.travel.widget.zoom.ZoomImageLayout;

public class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ZoomImageLayout owner;

    public ZoomGestureListener(ZoomImageLayout zoom) {
        super();
        owner = zoom;
    }

    /**
     * Passes the mid scale when the current scale differs from it, and twice the mid scale when
     * they are equal, e.g. mid 1.5 at scale 1.5 gives 3.0. The comparison is exact float equality.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        ScalableImage imageResult = owner.zoomViews.get(owner.currentPosition % owner.zoomViews.size());
        if (imageResult != null) {
            float fullScale = imageResult.getMidScale();
            if (imageResult.getScale() != fullScale) {
                imageResult.setMaxScale(fullScale);
            } else {
                imageResult.setMaxScale(2 * fullScale);
            }
        }
        return super.onDoubleTap(e);
    }

    /**
     * Consumes the tap only when a click listener is set. ScalableImage implementations must be
     * Views for the cast.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (owner.clickListener != null) {
            ScalableImage iv = owner.zoomViews.get(owner.currentPosition % owner.zoomViews.size());
            owner.clickListener.onClick((View) iv);
            return true;
        }
        return super.onSingleTapConfirmed(e);
    }

}
