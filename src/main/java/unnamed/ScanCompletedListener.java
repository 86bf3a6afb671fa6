/*
 * Once the media scanner has indexed a trimmed file, builds a VideoInfo for it and sends it to the
 * crop screen's handler as message 1.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Message;

import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;

import java.io.File;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final TrimFinishCallback outer;
    final int endTime;
    final int startTime;
    final File file;
    final String thumbName;

    ScanCompletedListener(TrimFinishCallback parent, int endTime, int startTime,
            File file, String thumbName) {
        this.outer = parent;
        this.endTime = endTime;
        this.startTime = startTime;
        this.file = file;
        this.thumbName = thumbName;
    }

    public void onScanCompleted(String path, Uri uri) {
        VideoInfo info = new VideoInfo();
        // Duration is the span between the trim points, in the units they were given; for example,
        // 2000 to 7000 gives 5000.
        info.duration = this.endTime - this.startTime;
        info.path = this.file.getAbsolutePath();
        info.name = "";
        // Directory and name are joined with no separator added, so the thumbDir string needs its
        // own trailing separator.
        info.thumb = this.outer.thumbDir + this.thumbName;
        info.size = this.file.length();
        Message msg = VideoCropActivity.getHandler(this.outer.activity).obtainMessage();
        msg.what = 1;
        msg.obj = info;
        VideoCropActivity.getHandler(this.outer.activity).sendMessage(msg);
    }
}
