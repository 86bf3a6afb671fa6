package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evnenor.travel.app.activity.strategy.ImpeachActivity;

/**
 * Keeps the report's length counter in step with the reason typed, e.g. "12 / 200".
 */
public class ImpeachContentWatcher implements TextWatcher {
    static final int MAX_LENGTH = 200;

    final ImpeachActivity activity;

    public ImpeachContentWatcher(ImpeachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s != null ? s.length() : 0;
        ImpeachActivity.getLengthView(activity).setText(length + " / " + MAX_LENGTH);
    }
}
