package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evnenor.travel.app.activity.user.UpdateInfoActivity;

import java.util.Date;

/**
 * Fills the next trip's end date field from the date dialog, using the activity's date format.
 */
class UpdateInfoDateListener implements DatePickerDialog.OnDateSetListener {

	final UpdateInfoDateClickListener2 holder;
	
	UpdateInfoDateListener(UpdateInfoDateClickListener2 holder) {
		this.holder = holder;
	}
	
	/**
	 * Month is zero-based in both DatePicker and Date, so it passes through unchanged: 1990, 4, 12
	 * becomes Date(90, 4, 12), which is 12 May 1990.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// java.util.Date counts years from 1900
		Date dt = new Date(year-1900, monthOfYear, dayOfMonth);
		UpdateInfoActivity.getSecondDateView(holder.activity).setText(UpdateInfoActivity.getDateFormat(holder.activity).format(dt));
	}
}
