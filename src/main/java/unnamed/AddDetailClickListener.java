package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;
import java.util.ArrayList;

/**
 * Adds an empty detail paragraph at the end and opens it in the paragraph editor (result 1215).
 */
public class AddDetailClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public AddDetailClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ParagraphData.ParagraphEntity> list = ModelActivity.getEntity(activity).model.details;
        ParagraphData.ParagraphEntity entity = new ParagraphData.ParagraphEntity();
        list.add(entity);
        ModelActivity.showDetails(activity);
        EvaluateEditing.editParagraph(activity, entity, list.size() - 1, 1215, EvaluateEditing.PLAIN);
    }
}
