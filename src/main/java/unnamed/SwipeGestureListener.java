/*
 * Sets SwipeMenuLayout's flung flag for its touch handler. onDown clears it at each gesture start.
 * onFling sets it when horizontal travel exceeds minFlingDistance and the x velocity is below
 * minFlingVelocity, which is negative, so only fast right-to-left flings count.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SwipeMenuLayout owner;

    SwipeGestureListener(SwipeMenuLayout layout) {
        super();
        owner = layout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        owner.flung = false;
        return true;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float horizontalVelocity, float verticalVelocity) {
        if ((Math.abs(start.getX() - end.getX()) > owner.minFlingDistance) && (horizontalVelocity < owner.minFlingVelocity)) {
            owner.flung = true;
        }
        return super.onFling(start, end, horizontalVelocity, verticalVelocity);
    }
}
