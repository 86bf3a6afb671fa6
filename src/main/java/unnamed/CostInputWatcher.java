/*
 * Watches text edits. As soon as the Tvother field holds any text, it unchecks all six preset
 * amount boxes, so a typed amount and a preset are not both selected.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evnenor.travel.app.activity.strategy.CostActivity;

public class CostInputWatcher implements TextWatcher {

    final CostActivity activity;

    public CostInputWatcher(CostActivity a) {
        activity = a;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field through the activity rather than from s. An empty field leaves the boxes
        // as they are, so the option listeners can clear it without undoing their own check.
        if (CostActivity.getTvother(activity).getText().toString().length() > 0) {
            CostActivity.getChk1(activity).setChecked(false);
            CostActivity.getChk2(activity).setChecked(false);
            CostActivity.getChk3(activity).setChecked(false);
            CostActivity.getChk5(activity).setChecked(false);
            CostActivity.getChk10(activity).setChecked(false);
            CostActivity.getChk20(activity).setChecked(false);
        }
    }
}
