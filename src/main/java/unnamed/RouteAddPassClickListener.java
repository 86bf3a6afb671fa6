package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;
import java.util.ArrayList;

/**
 * Adds an empty pass paragraph at the end and opens it in the paragraph editor (result 1215).
 */
public class RouteAddPassClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteAddPassClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ParagraphData.ParagraphEntity> list = RouteActivity.getStrategy(activity).route.pass;
        ParagraphData.ParagraphEntity entity = new ParagraphData.ParagraphEntity();
        list.add(entity);
        RouteActivity.accessBindPassList(activity);
        EvaluateEditing.editParagraph(activity, entity, list.size() - 1, 1215, EvaluateEditing.PLACE);
    }
}
