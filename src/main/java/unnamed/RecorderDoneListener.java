/*
 * Click listener that returns the recording to the caller: when a record path exists it puts a
 * file Uri for that path on the activity's own launch intent, sets RESULT_OK with it and finishes,
 * while an empty path makes the click do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.evnenor.travel.activity.VideoRecorderActivity;

import java.io.File;

public class RecorderDoneListener implements View.OnClickListener {

    final VideoRecorderActivity activity;

    public RecorderDoneListener(VideoRecorderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(VideoRecorderActivity.getRecordPath(this.activity))) {
            Intent i = this.activity.getIntent();
            i.setData(Uri.fromFile(new File(VideoRecorderActivity.getRecordPath(this.activity))));
            this.activity.setResult(Activity.RESULT_OK, i);
            this.activity.finish();
        }
    }
}
