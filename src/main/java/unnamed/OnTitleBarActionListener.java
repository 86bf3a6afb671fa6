package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * Back in the title bar asks before leaving the editor.
 */
public class OnTitleBarActionListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnTitleBarActionListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TuningPartsActivity.confirmExit(activity);
    }
}
