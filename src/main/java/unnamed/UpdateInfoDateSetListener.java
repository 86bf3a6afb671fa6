/*
 * Date-set listener that formats the picked day with the activity's date format and writes it into
 * the first date field.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evnenor.travel.app.activity.user.UpdateInfoActivity;

import java.util.Date;

class UpdateInfoDateSetListener implements DatePickerDialog.OnDateSetListener {
    final UpdateInfoDateClickListener outer;

    UpdateInfoDateSetListener(UpdateInfoDateClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The Date constructor counts years from 1900, so year 2015, month 6, day 1 becomes
        // Date(115, 6, 1), which is 1 July 2015.
        Date d = new Date(year-1900, monthOfYear, dayOfMonth);
        UpdateInfoActivity.getFirstDateView(this.outer.activity).setText(UpdateInfoActivity.getDateFormat(this.outer.activity).format(d));
    }
}
