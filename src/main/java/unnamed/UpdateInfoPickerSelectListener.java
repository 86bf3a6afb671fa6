/*
 * Swept listener that stores the chosen EngineSize's value in the activity's UserInfo motoswept
 * field. It also shows the size's toString text in the swept view.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.UpdateInfoActivity;

class UpdateInfoPickerSelectListener implements SweptPickerDialog.OnSweptListener {
    final UpdateInfoPickerClickListener outer;

    UpdateInfoPickerSelectListener(UpdateInfoPickerClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSwept(View picker, EngineSize engineSize) {
        UpdateInfoActivity.getUserInfo(this.outer.activity).motoswept = engineSize.getValue();
        UpdateInfoActivity.getSweptView(this.outer.activity).setText(engineSize.toString());
    }
}
