/*
 * Sizes the crop screen's surface view to fit the video inside its container while keeping the
 * aspect ratio. The size comes from the media player or, failing that, from an extracted frame.
 * Once the container has a measured size, the size is scaled down if needed and handed to
 * LayoutApplier through the screen's handler. Any exception is printed and the resize is dropped.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;

class VideoSizeRunnable implements Runnable {
    final VideoCropPreparedListener outer;
    final MediaPlayer player;

    VideoSizeRunnable(VideoCropPreparedListener listener, MediaPlayer player) {
        outer = listener;
        this.player = player;
    }

    public void run() {
        try {
            int videoWidth = player.getVideoWidth();
            int videoHeight = player.getVideoHeight();
            // The player reports 0 when it has no size yet; the frame bitmap is then used, and it
            // is extracted here only if none is stored already.
            if (videoWidth <= 0 || videoHeight <= 0) {
                if (VideoCropActivity.getFrameBitmap(outer.activity) == null) {
                    VideoCropActivity.setFrameBitmap(outer.activity,
                            VideoCropActivity.callExtractVideoFrame(outer.activity, VideoCropActivity.getVideoEntity(outer.activity).path));
                }
                if (VideoCropActivity.getFrameBitmap(outer.activity) != null) {
                    videoWidth = VideoCropActivity.getFrameBitmap(outer.activity).getWidth();
                    videoHeight = VideoCropActivity.getFrameBitmap(outer.activity).getHeight();
                }
            }
            // With no size from either source, the surface keeps its current params.
            if (videoWidth <= 0 || videoHeight <= 0) {
                return;
            }

            int maxWidth = VideoCropActivity.getVideoContainer(outer.activity).getMeasuredWidth()
                    - VideoCropActivity.getVideoContainer(outer.activity).getPaddingLeft()
                    - VideoCropActivity.getVideoContainer(outer.activity).getPaddingRight();
            int maxHeight = VideoCropActivity.getVideoContainer(outer.activity).getMeasuredHeight()
                    - VideoCropActivity.getVideoContainer(outer.activity).getPaddingTop()
                    - VideoCropActivity.getVideoContainer(outer.activity).getPaddingBottom();
            // wait until the container has been laid out
            while (maxWidth <= 0 || maxHeight <= 0) {
                // Polls every 100 ms with no limit, so this thread stays blocked until the
                // container's size minus padding is positive.
                Thread.sleep(100);
                maxWidth = VideoCropActivity.getVideoContainer(outer.activity).getMeasuredWidth()
                        - VideoCropActivity.getVideoContainer(outer.activity).getPaddingLeft()
                        - VideoCropActivity.getVideoContainer(outer.activity).getPaddingRight();
                maxHeight = VideoCropActivity.getVideoContainer(outer.activity).getMeasuredHeight()
                        - VideoCropActivity.getVideoContainer(outer.activity).getPaddingTop()
                        - VideoCropActivity.getVideoContainer(outer.activity).getPaddingBottom();
            }

            // Only oversized videos shrink, never grow, and the larger overflow ratio sets the
            // scale. For example, 1920x1080 in a 960x720 container gives ratios 2.0 and 1.5, so
            // the size is divided by 2.0 to 960x540.
            if (videoWidth > maxWidth || videoHeight > maxHeight) {
                float ratio = Math.max((float) videoWidth / maxWidth, (float) videoHeight
                        / maxHeight);
                videoWidth = (int) Math.ceil((float) videoWidth / ratio);
                videoHeight = (int) Math.ceil((float) videoHeight / ratio);
            }
            // The params object returned by the view is edited in place and applied later through
            // LayoutApplier.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) VideoCropActivity.getSurfaceView(outer.activity).getLayoutParams();
            params.width = videoWidth;
            params.height = videoHeight;
            VideoCropActivity.getHandler(outer.activity).post(new LayoutApplier(this, params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
