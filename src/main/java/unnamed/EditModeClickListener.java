/*
 * Submit click handler for the add screen: the team info's edit-mode flag picks whether the form
 * is sent as an update of an existing team or as a new creation.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.AddActivity;

public class EditModeClickListener implements View.OnClickListener {
    final AddActivity activity;

    public EditModeClickListener(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AddActivity.getTeamInfo(activity).isEditMode()) {
            AddActivity.invokeSubmitUpdate(activity);
        } else {
            AddActivity.invokeSubmitCreate(activity);
        }
    }

}
