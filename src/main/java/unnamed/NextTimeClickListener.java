package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;
import java.util.Calendar;
import java.util.Date;

/**
 * Picks the date of the next plan with a date dialog; it is kept in milliseconds and shown as year-month-day.
 */
public class NextTimeClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    final ModelActivity activity;

    public NextTimeClickListener(ModelActivity activity) {
        this.activity = activity;
    }

    private TextView view;

    @Override
    public void onClick(View v) {
        view = (TextView) v;
        long current = ModelActivity.getEntity(activity).model.next != null ? ModelActivity.getEntity(activity).model.next.time : 0;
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
        ParagraphData entity = ModelActivity.getEntity(activity);
        if (entity.model.next == null) {
            entity.model.next = new ParagraphData.ParagraphEntity();
        }
        entity.model.next.time = time;
        view.setText(ModelActivity.getDateFormat(activity).format(new Date(time)));
        ModelActivity.showNext(activity);
    }
}
