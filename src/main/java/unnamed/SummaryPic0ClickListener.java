package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * The summarypic picture 0: picks one from the album when empty (result 1208), else opens it to replace or remove (result 1209).
 */
public class SummaryPic0ClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public SummaryPic0ClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateEditing.pickSlotPicture(activity, ModelActivity.getEntity(activity).model.summarypic[0], 1208);
    }
}
