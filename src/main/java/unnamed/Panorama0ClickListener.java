package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * The panorama picture 0: picks one from the album when empty (result 1202), else opens it to replace or remove (result 1203).
 */
public class Panorama0ClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public Panorama0ClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateEditing.pickSlotPicture(activity, ModelActivity.getEntity(activity).model.panorama[0], 1202);
    }
}
