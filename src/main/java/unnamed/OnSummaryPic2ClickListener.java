package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * The summarypic picture 2: picks one from the album when empty (result 1212), else opens it to replace or remove (result 1213).
 */
public class OnSummaryPic2ClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnSummaryPic2ClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateEditing.pickSlotPicture(activity, TuningPartsActivity.getData(activity).tuningparts.summarypic[2], 1212);
    }
}
