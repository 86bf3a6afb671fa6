/*
 * Date-set listener that formats the picked day with the activity's date format and writes it into
 * the birthday field.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evnenor.travel.app.activity.user.UpdateInfoActivity;

import java.util.Date;

class UpdateInfoBirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final UpdateInfoBirthdayClickListener outer;

    UpdateInfoBirthdayDateSetListener(UpdateInfoBirthdayClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The Date constructor counts years from 1900, so year 1990, month 2, day 15 becomes
        // Date(90, 2, 15), which is 15 March 1990.
        Date d = new Date(year-1900, monthOfYear, dayOfMonth);
        UpdateInfoActivity.getBirthdayView(this.outer.activity).setText(UpdateInfoActivity.getDateFormat(this.outer.activity).format(d));
    }
}
