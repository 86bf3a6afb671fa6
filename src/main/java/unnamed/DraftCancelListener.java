package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * The stored draft is declined: the editor shows the review it holds, which becomes the draft.
 */
public class DraftCancelListener implements View.OnClickListener {
    final ModelActivity activity;

    public DraftCancelListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ModelActivity.bindEntity(activity);
    }
}
