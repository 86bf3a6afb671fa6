/*
 * Range bar listener for the crop screen: each change of the selected range restarts playback
 * through the screen's helper, and releasing the bar calls the screen's gotoSuccessful.
 */
package unnamed;

import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;
import com.evnenor.travel.widget.album.VideoBar;

public class VideoBarListener implements VideoBar.OnRangeChangeListener {
    final VideoCropActivity activity;

    public VideoBarListener(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(int newStart, int newEnd) {
        VideoCropActivity.callStartPlayback(this.activity);
    }

    @Override
    public void onRangeReleased() {
        this.activity.gotoSuccessful();
    }

}
