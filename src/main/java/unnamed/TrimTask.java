/*
 * Runnable that trims sourceFile between startTime and endTime into outFile, through the shared
 * TrimVideoUtils instance called with a leading true flag.
 */
package unnamed;

import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;
import com.evnenor.travel.external.mp4parser.TrimVideoUtils;

import java.io.File;

public class TrimTask implements Runnable {
    final VideoCropActivity activity;
    final int startTime;
    final int endTime;
    final File sourceFile;
    final File outFile;

    public TrimTask(VideoCropActivity activity, int startTime, int endTime, File sourceFile, File outFile) {
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sourceFile = sourceFile;
        this.outFile = outFile;
    }

    public void run() {
        try {
            TrimVideoUtils.getInstance().startTrim(true, this.startTime, this.endTime, this.sourceFile, this.outFile);
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception, the trace is printed and the shared instance's callback is cleared;
            // no message is sent to the screen from here.
            TrimVideoUtils.getInstance().setTrimCallBack(null);
        }
    }

}
