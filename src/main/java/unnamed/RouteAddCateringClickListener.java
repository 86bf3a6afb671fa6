package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;
import java.util.ArrayList;

/**
 * Adds an empty catering paragraph at the end and opens it in the paragraph editor (result 1219).
 */
public class RouteAddCateringClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteAddCateringClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ParagraphData.ParagraphEntity> list = RouteActivity.getStrategy(activity).route.catering;
        ParagraphData.ParagraphEntity entity = new ParagraphData.ParagraphEntity();
        list.add(entity);
        RouteActivity.accessBindCateringList(activity);
        EvaluateEditing.editParagraph(activity, entity, list.size() - 1, 1219, EvaluateEditing.PLACE);
    }
}
