package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * The panorama picture 2: picks one from the album when empty (result 1206), else opens it to replace or remove (result 1207).
 */
public class OnPanorama2ClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnPanorama2ClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateEditing.pickSlotPicture(activity, TuningPartsActivity.getData(activity).tuningparts.panorama[2], 1206);
    }
}
