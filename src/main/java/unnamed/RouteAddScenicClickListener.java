package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;
import java.util.ArrayList;

/**
 * Adds an empty scenic paragraph at the end and opens it in the paragraph editor (result 1221).
 */
public class RouteAddScenicClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteAddScenicClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ParagraphData.ParagraphEntity> list = RouteActivity.getStrategy(activity).route.scenic;
        ParagraphData.ParagraphEntity entity = new ParagraphData.ParagraphEntity();
        list.add(entity);
        RouteActivity.accessBindScenicList(activity);
        EvaluateEditing.editParagraph(activity, entity, list.size() - 1, 1221, EvaluateEditing.PLACE);
    }
}
