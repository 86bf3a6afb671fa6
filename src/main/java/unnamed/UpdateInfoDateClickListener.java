/*
 * Click handler that opens a DatePickerDialog preset from the first date field.
 * UpdateInfoDateSetListener writes the chosen date back to that field.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.evnenor.travel.app.activity.user.UpdateInfoActivity;

import java.text.ParseException;
import java.util.Date;

public class UpdateInfoDateClickListener implements View.OnClickListener {
    final UpdateInfoActivity activity;

    public UpdateInfoDateClickListener(UpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Date defaultDate = new Date();
        // An empty field, or text the activity's date format cannot parse, leaves today as the
        // preset date.
        if(!StringUtils.isEmpty(UpdateInfoActivity.getFirstDateView(this.activity).getText().toString())){
            try {
                defaultDate = UpdateInfoActivity.getDateFormat(this.activity).parse(UpdateInfoActivity.getFirstDateView(this.activity).getText().toString());
            } catch (ParseException e) {
                defaultDate = new Date();
            }
        }
        // Date.getYear counts from 1900 and getMonth starts at 0, which matches the dialog's
        // arguments. A parsed 1 July 2015 gives 115+1900=2015, month 6, day 1.
        new DatePickerDialog(this.activity, new UpdateInfoDateSetListener(this), defaultDate.getYear()+1900, defaultDate.getMonth(), defaultDate.getDate()).show();
    }
}
