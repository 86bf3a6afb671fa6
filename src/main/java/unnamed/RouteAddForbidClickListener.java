package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;
import java.util.ArrayList;

/**
 * Adds an empty forbid paragraph at the end and opens it in the paragraph editor (result 1223).
 */
public class RouteAddForbidClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteAddForbidClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ParagraphData.ParagraphEntity> list = RouteActivity.getStrategy(activity).route.forbid;
        ParagraphData.ParagraphEntity entity = new ParagraphData.ParagraphEntity();
        list.add(entity);
        RouteActivity.accessBindForbidList(activity);
        EvaluateEditing.editParagraph(activity, entity, list.size() - 1, 1223, EvaluateEditing.PLACE);
    }
}
