package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * The panorama picture 0: picks one from the album when empty (result 1202), else opens it to replace or remove (result 1203).
 */
public class OnPanorama0ClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnPanorama0ClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateEditing.pickSlotPicture(activity, TuningPartsActivity.getData(activity).tuningparts.panorama[0], 1202);
    }
}
