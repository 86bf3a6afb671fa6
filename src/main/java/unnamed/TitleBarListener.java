package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * Back in the title bar asks before leaving the editor.
 */
public class TitleBarListener implements View.OnClickListener {
    final ModelActivity activity;

    public TitleBarListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ModelActivity.confirmExit(activity);
    }
}
