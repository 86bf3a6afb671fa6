package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.message.ListActivity;

/**
 * Title-bar right action: marks every system message read.
 */
public class ListMarkAllListener implements View.OnClickListener {
    final ListActivity activity;

    public ListMarkAllListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ListActivity.triggerLoadMessages(activity);
    }
}
