package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * The summarypic picture 1: picks one from the album when empty (result 1210), else opens it to replace or remove (result 1211).
 */
public class SummaryPic1ClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public SummaryPic1ClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateEditing.pickSlotPicture(activity, ModelActivity.getEntity(activity).model.summarypic[1], 1210);
    }
}
