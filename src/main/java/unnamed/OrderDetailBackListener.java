package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.order.DetailActivity;

/**
 * Title-bar back of the order page.
 */
public class OrderDetailBackListener implements View.OnClickListener {
    final DetailActivity activity;

    public OrderDetailBackListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
