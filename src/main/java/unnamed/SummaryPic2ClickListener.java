package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * The summarypic picture 2: picks one from the album when empty (result 1212), else opens it to replace or remove (result 1213).
 */
public class SummaryPic2ClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public SummaryPic2ClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateEditing.pickSlotPicture(activity, ModelActivity.getEntity(activity).model.summarypic[2], 1212);
    }
}
