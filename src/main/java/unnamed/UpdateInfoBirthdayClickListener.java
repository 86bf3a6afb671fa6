/*
 * Click handler that opens a DatePickerDialog preset from the birthday field.
 * UpdateInfoBirthdayDateSetListener writes the chosen date back to that field.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.evnenor.travel.app.activity.user.UpdateInfoActivity;

import java.text.ParseException;
import java.util.Date;

public class UpdateInfoBirthdayClickListener implements View.OnClickListener {
    final UpdateInfoActivity activity;

    public UpdateInfoBirthdayClickListener(UpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Date defaultDate = new Date();
        // An empty field, or text the activity's date format cannot parse, leaves today as the
        // preset date.
        if(!StringUtils.isEmpty(UpdateInfoActivity.getBirthdayView(this.activity).getText().toString())){
            try {
                defaultDate = UpdateInfoActivity.getDateFormat(this.activity).parse(UpdateInfoActivity.getBirthdayView(this.activity).getText().toString());
            } catch (ParseException e) {
                defaultDate = new Date();
            }
        }
        // Date.getYear counts from 1900 and getMonth starts at 0, which matches the dialog's
        // arguments. A parsed 15 March 1990 gives 90+1900=1990, month 2, day 15.
        new DatePickerDialog(this.activity, new UpdateInfoBirthdayDateSetListener(this), defaultDate.getYear()+1900, defaultDate.getMonth(), defaultDate.getDate()).show();
    }
}
