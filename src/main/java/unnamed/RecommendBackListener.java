package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.nearby.RecommendActivity;

/**
 * Title-bar back of the recommendations screen: closes it.
 */
public class RecommendBackListener implements View.OnClickListener {

    final RecommendActivity activity;

    public RecommendBackListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
