package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * The panorama picture 1: picks one from the album when empty (result 1204), else opens it to replace or remove (result 1205).
 */
public class OnPanorama1ClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnPanorama1ClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateEditing.pickSlotPicture(activity, TuningPartsActivity.getData(activity).tuningparts.panorama[1], 1204);
    }
}
