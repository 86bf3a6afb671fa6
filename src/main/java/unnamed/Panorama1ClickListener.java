package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * The panorama picture 1: picks one from the album when empty (result 1204), else opens it to replace or remove (result 1205).
 */
public class Panorama1ClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public Panorama1ClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateEditing.pickSlotPicture(activity, ModelActivity.getEntity(activity).model.panorama[1], 1204);
    }
}
