package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;
import java.util.ArrayList;

/**
 * Adds an empty gasstation paragraph at the end and opens it in the paragraph editor (result 1218).
 */
public class RouteAddGasStationClickListener implements View.OnClickListener {
    final RouteActivity activity;

    public RouteAddGasStationClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ParagraphData.ParagraphEntity> list = RouteActivity.getStrategy(activity).route.gasstation;
        ParagraphData.ParagraphEntity entity = new ParagraphData.ParagraphEntity();
        list.add(entity);
        RouteActivity.accessBindGasStationList(activity);
        EvaluateEditing.editParagraph(activity, entity, list.size() - 1, 1218, EvaluateEditing.PLACE);
    }
}
