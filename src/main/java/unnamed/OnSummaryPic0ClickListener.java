package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * The summarypic picture 0: picks one from the album when empty (result 1208), else opens it to replace or remove (result 1209).
 */
public class OnSummaryPic0ClickListener implements View.OnClickListener {
    final TuningPartsActivity activity;

    public OnSummaryPic0ClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateEditing.pickSlotPicture(activity, TuningPartsActivity.getData(activity).tuningparts.summarypic[0], 1208);
    }
}
