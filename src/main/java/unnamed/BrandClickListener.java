package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.common.BrandActivity;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * Picks the brand of the bike (result 1201).
 */
public class BrandClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public BrandClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(BrandActivity.class, 1201);
    }
}
