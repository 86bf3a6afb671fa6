/*
 * Receives the trimmer's result for the crop screen. A successful trim gets a thumbnail saved to
 * thumbDir from a frame extracted from the output, and the output is then media-scanned. After the
 * scan, ScanCompletedListener reports the file as message 1.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.evnenor.travel.Application;
import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;
import com.evnenor.travel.external.mp4parser.TrimVideoUtils;

import java.io.File;

public class TrimFinishCallback implements TrimVideoUtils.TrimFileCallBack {
    final VideoCropActivity activity;
    final String sourcePath;
    final String thumbDir;

    public TrimFinishCallback(VideoCropActivity activity, String sourcePath, String thumbDir) {
        this.activity = activity;
        this.sourcePath = sourcePath;
        this.thumbDir = thumbDir;
    }

    public void trimCallback(boolean succ, int startTime, int endTime, File outputFile) {
        // The thumbnail name is derived from the source path rather than the output file, through
        // the screen's jpg-extension helper.
        String thumbName = VideoCropActivity.callReplaceExtensionWithJpg(this.activity, this.sourcePath);
        Bitmap bitmap = succ ? VideoCropActivity.callExtractVideoFrame(this.activity, outputFile.getAbsolutePath()) : null;
        // A failed trim, or one without a readable frame, saves and scans nothing, and the handler
        // is sent the failure message.
        if (bitmap != null) {
            BitmapUtil.saveBitmap(bitmap, this.thumbDir, thumbName);
            // The listener carries the trim span, output file and thumbnail name so it can build
            // the video info once the scan finishes.
            ScanCompletedListener listener = new ScanCompletedListener(this, endTime, startTime, outputFile, thumbName);
            MediaScannerConnection.scanFile(Application.getInstance(), new String[]{outputFile.getAbsolutePath()}, new String[]{"video/mp4"}, listener);
        } else {
            VideoCropActivity.getHandler(this.activity).sendEmptyMessage(2);
        }
    }

    /**
     * A trim error sends the same message 2 as a failed trim; the progress value is not used.
     */
    public void trimError(int progress) {
        VideoCropActivity.getHandler(this.activity).sendEmptyMessage(2);
    }

}
