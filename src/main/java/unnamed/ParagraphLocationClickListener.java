package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.activity.strategy.evaluate.ParagraphActivity;

/**
 * Picks the paragraph's place (result 1011).
 */
public class ParagraphLocationClickListener implements View.OnClickListener {
    final ParagraphActivity activity;

    public ParagraphLocationClickListener(ParagraphActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ParagraphActivity.startPageForResult(activity, ChangeActivity.class, 1011);
    }
}
