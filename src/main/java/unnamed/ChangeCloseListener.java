package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ChangeActivity;

/**
 * Back button of the place picker: closes it without a result.
 */
public class ChangeCloseListener implements View.OnClickListener {

    final ChangeActivity activity;

    public ChangeCloseListener(ChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
