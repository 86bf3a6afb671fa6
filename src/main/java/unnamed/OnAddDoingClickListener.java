package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;
import java.util.ArrayList;

/**
 * Adds an empty fitting step paragraph at the end and opens it in the paragraph editor (result 1216).
 */
public class OnAddDoingClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnAddDoingClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ParagraphData.ParagraphEntity> list = TuningPartsActivity.getData(activity).tuningparts.doing;
        ParagraphData.ParagraphEntity entity = new ParagraphData.ParagraphEntity();
        list.add(entity);
        TuningPartsActivity.refreshDoing(activity);
        EvaluateEditing.editParagraph(activity, entity, list.size() - 1, 1216, EvaluateEditing.PLAIN);
    }
}
