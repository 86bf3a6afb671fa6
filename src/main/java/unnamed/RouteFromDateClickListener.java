package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;
import java.util.Calendar;
import java.util.Date;

/**
 * Picks the start date with a date dialog; it is kept in milliseconds and shown as year-month-day.
 */
public class RouteFromDateClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    final RouteActivity activity;

    public RouteFromDateClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    private TextView view;

    @Override
    public void onClick(View v) {
        view = (TextView) v;
        long current = RouteActivity.getStrategy(activity).route.fromdate;
        Calendar c = Calendar.getInstance();
        if (current > 0) {
            c.setTimeInMillis(current);
        }
        new DatePickerDialog(activity, this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        long time = c.getTimeInMillis();
        RouteActivity.getStrategy(activity).route.fromdate = time;
        view.setText(RouteActivity.getDateFormat(activity).format(new Date(time)));
    }
}
