/*
 * Click handler that closes the video crop screen by finishing it; nothing is saved here.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;

public class FinishClickListener implements View.OnClickListener {
    final VideoCropActivity activity;

    public FinishClickListener(VideoCropActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }

}
