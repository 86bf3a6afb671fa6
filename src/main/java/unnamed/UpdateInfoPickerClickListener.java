/*
 * Click handler that shows the SweptPickerDialog stored on the UpdateInfoActivity. The dialog is
 * created and given UpdateInfoPickerSelectListener only on the first click.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.UpdateInfoActivity;

public class UpdateInfoPickerClickListener implements View.OnClickListener {
    final UpdateInfoActivity activity;

    public UpdateInfoPickerClickListener(UpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Later clicks reuse the stored dialog, so the listener is set once rather than on every
        // click.
        if(UpdateInfoActivity.getSweptDialog(this.activity) == null){
            UpdateInfoActivity.setSweptDialog(this.activity, new SweptPickerDialog(this.activity));
            UpdateInfoActivity.getSweptDialog(this.activity).setListener(new UpdateInfoPickerSelectListener(this));
        }
        UpdateInfoActivity.getSweptDialog(this.activity).show();
    }
}
