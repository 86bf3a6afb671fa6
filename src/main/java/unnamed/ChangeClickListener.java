/*
 * On click, hides the soft keyboard and then opens the change screen for a result under request
 * code 1011, through a static helper of the add screen.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.activity.team.AddActivity;

public class ChangeClickListener implements View.OnClickListener {
    final AddActivity activity;

    public ChangeClickListener(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UiUtils.hideKeyboard(this.activity);
        AddActivity.startForResult(this.activity, ChangeActivity.class, 1011);
    }

}
