package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;
import java.util.ArrayList;

/**
 * Adds an empty danger paragraph at the end and opens it in the paragraph editor (result 1222).
 */
public class RouteAddDangerClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteAddDangerClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ParagraphData.ParagraphEntity> list = RouteActivity.getStrategy(activity).route.danger;
        ParagraphData.ParagraphEntity entity = new ParagraphData.ParagraphEntity();
        list.add(entity);
        RouteActivity.accessBindDangerList(activity);
        EvaluateEditing.editParagraph(activity, entity, list.size() - 1, 1222, EvaluateEditing.PLACE);
    }
}
