package unnamed;

import android.view.View;
import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * Picks the place of purchase on the map (result 1011).
 */
public class BuyAddrClickListener implements View.OnClickListener {
    final ModelActivity activity;

    public BuyAddrClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(ChangeActivity.class, 1011);
    }
}
