package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * The panorama picture 2: picks one from the album when empty (result 1206), else opens it to replace or remove (result 1207).
 */
public class Panorama2ClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public Panorama2ClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateEditing.pickSlotPicture(activity, ModelActivity.getEntity(activity).model.panorama[2], 1206);
    }
}
