package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;
import java.util.ArrayList;

/**
 * Adds an empty after-fitting paragraph at the end and opens it in the paragraph editor (result 1217).
 */
public class OnAddAfterClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnAddAfterClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ParagraphData.ParagraphEntity> list = TuningPartsActivity.getData(activity).tuningparts.after;
        ParagraphData.ParagraphEntity entity = new ParagraphData.ParagraphEntity();
        list.add(entity);
        TuningPartsActivity.refreshAfter(activity);
        EvaluateEditing.editParagraph(activity, entity, list.size() - 1, 1217, EvaluateEditing.PLAIN);
    }
}
