/*
 * Runnable that VideoSizeRunnable posts to the crop screen's handler, so the computed layout
 * params are set on the surface view on the handler's thread rather than inside the sizing loop.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;

class LayoutApplier implements Runnable {
    final VideoSizeRunnable parent;
    final RelativeLayout.LayoutParams params;

    LayoutApplier(VideoSizeRunnable runnable, RelativeLayout.LayoutParams params) {
        parent = runnable;
        this.params = params;
    }

    public void run() {
        VideoCropActivity.getSurfaceView(parent.outer.activity).setLayoutParams(this.params);
    }
}
