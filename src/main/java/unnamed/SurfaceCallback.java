/*
 * When the crop screen's surface is created, extracts a frame from the source video, stores it on
 * the screen and draws it at the top left as a still preview. Size changes and destruction do
 * nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;

public class SurfaceCallback implements SurfaceHolder.Callback {
    final VideoCropActivity activity;

    public SurfaceCallback(VideoCropActivity activity) {
        this.activity = activity;
    }

    public void surfaceChanged(SurfaceHolder holder, int arg1, int arg2, int arg3) {
    }

    public void surfaceCreated(SurfaceHolder holder) {
        VideoCropActivity.setFrameBitmap(this.activity, VideoCropActivity.callExtractVideoFrame(this.activity, VideoCropActivity.getVideoEntity(this.activity).path));
        if (VideoCropActivity.getFrameBitmap(this.activity) != null) {
            Canvas canvas = holder.lockCanvas();
            // lockCanvas can return null, for instance when the surface is not ready; then nothing
            // is drawn or posted.
            if (canvas != null) {
                canvas.drawBitmap(VideoCropActivity.getFrameBitmap(this.activity), 0.0f, 0.0f, null);
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }

}
