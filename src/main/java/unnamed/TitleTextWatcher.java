package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evnenor.travel.app.activity.strategy.publish.TitleActivity;

/**
 * Keeps the guide title's length counter in step with the text, e.g. "12 / 30". It counts and
 * does not cut.
 */
public class TitleTextWatcher implements TextWatcher {
    static final int MAX_LENGTH = 30;

    final TitleActivity activity;

    public TitleTextWatcher(TitleActivity activity) {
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
        TitleActivity.getLengthView(activity).setText(length + " / " + MAX_LENGTH);
    }
}
