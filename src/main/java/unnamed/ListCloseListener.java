package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.message.ListActivity;

public class ListCloseListener implements View.OnClickListener {
    final ListActivity activity;

    public ListCloseListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
