/*
 * Turns smooth animation progress into equal steps, one per unit of the view's rotateCount.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.evnenor.travel.widget.RotateView;

/**
 * 旋转对象插值器
 *
 */
public class RotateInterpolator implements Interpolator {

    final RotateView rotateView;

    public RotateInterpolator(RotateView rotateView) {
        this.rotateView = rotateView;
    }

    @Override
    public float getInterpolation(float input) {
        // E.g. rotateCount 4 and input 0.6 give floor(2.4) = 2, so 0.5; output stays flat until
        // the next quarter, and input 1 gives 1.
        float result = (float) Math.floor(rotateView.rotateCount * input) / rotateView.rotateCount;
        return result;
    }
}
