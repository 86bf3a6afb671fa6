package unnamed;

import android.view.View;
import android.widget.TextView;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;
import java.util.Calendar;

/**
 * Picks the year of the bike (choices of hint key StrategyEvaluateTuningPartsYear, else the last 30 years) from a list.
 */
public class OnYearClickListener implements View.OnClickListener, OptionPicker.OnOptionPickedListener {
    final TuningPartsActivity activity;

    public OnYearClickListener(TuningPartsActivity activity) {
        this.activity = activity;
    }

    private TextView view;

    @Override
    public void onClick(View v) {
        view = (TextView) v;
        String[] values = TuningPartsActivity.getHintValues(activity, "StrategyEvaluateTuningPartsYear");
        if (values == null || values.length == 0) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            values = new String[30];
            for (int i = 0; i < values.length; i++) {
                values[i] = String.valueOf(year - i);
            }
        }
        new OptionPicker(activity).show(values, (TextView) v, this);
    }

    @Override
    public void onOptionPicked(int index, String value) {
        // the number the choice starts with, e.g. 3 for "3 月"
        String digits = value.trim().replaceAll("\\D.*$", "");
        if (digits.length() > 0) {
            int number = Integer.parseInt(digits);
            TuningPartsActivity.getData(activity).tuningparts.year = number;
            view.setText(String.valueOf(number));
        }
    }
}
