/*
 * Handler that drives the VideoRecorderActivity screen by message code: 0 reports elapsed
 * recording time and reschedules itself, 1 calls callStartRecording, 2 calls callStopRecording,
 * and 3 sets the progress bar from arg1. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.evnenor.travel.activity.VideoRecorderActivity;

public class RecorderHandler extends Handler {

    final VideoRecorderActivity activity;

    public RecorderHandler(VideoRecorderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 0://记时

                long interval = 0;
                interval = SystemClock.elapsedRealtime() - VideoRecorderActivity.getRecordStartTime(this.activity);
                // Elapsed milliseconds are capped at 29000 once 29 whole seconds have passed, e.g.
                // 31500 becomes 29000, so the progress never goes past that limit.
                if (interval / 1000 >= 29) {
                    // 录制时间上限为29秒
                    interval = 29 * 1000;
                }
                VideoRecorderActivity.callAnimateProgress(this.activity, (int) interval);
                // Posts message 0 again one second later, so each tick schedules the next one.
                VideoRecorderActivity.getHandler(this.activity).sendEmptyMessageDelayed(0, 1000);
                break;

            case 1: //录制结束
                VideoRecorderActivity.callStartRecording(this.activity);
                break;

            case 2://重播
                VideoRecorderActivity.callStopRecording(this.activity);
                break;
            case 3://进度
                VideoRecorderActivity.getProgressBar(this.activity).setProgress(msg.arg1);
                break;
            default:
        }
    }
}
