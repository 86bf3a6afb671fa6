package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * Leaving confirmed: the editor closes, the draft stays stored.
 */
public class ExitConfirmListener implements View.OnClickListener {
    final ModelActivity activity;

    public ExitConfirmListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
