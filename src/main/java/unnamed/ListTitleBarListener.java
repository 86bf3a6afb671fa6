package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.evaluate.ListActivity;

/**
 * Title-bar back of the review list.
 */
public class ListTitleBarListener implements View.OnClickListener {
    final ListActivity activity;

    public ListTitleBarListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
