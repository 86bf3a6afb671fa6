package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * The summarypic picture 1: picks one from the album when empty (result 1210), else opens it to replace or remove (result 1211).
 */
public class OnSummaryPic1ClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnSummaryPic1ClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateEditing.pickSlotPicture(activity, TuningPartsActivity.getData(activity).tuningparts.summarypic[1], 1210);
    }
}
