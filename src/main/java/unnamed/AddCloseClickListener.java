/*
 * Click handler for the add-team screen that closes the screen by finishing the activity it was
 * built with.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.AddActivity;

public class AddCloseClickListener implements View.OnClickListener {
    final AddActivity activity;

    public AddCloseClickListener(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }

}
