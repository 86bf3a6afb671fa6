package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.initdata.LabelActivity;

/**
 * "Next" button of LabelActivity: goes on to the suggested riders of the chosen labels.
 */
public class LabelClickListener implements View.OnClickListener {

    final LabelActivity activity;

    public LabelClickListener(LabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LabelActivity.startUserPage(activity);
    }
}
