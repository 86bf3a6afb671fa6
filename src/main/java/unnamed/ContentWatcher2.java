package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evnenor.travel.app.activity.setting.FeedbackActivity;

/**
 * Keeps the feedback length counter in step with the content typed, e.g. "12 / 500".
 */
public class ContentWatcher2 implements TextWatcher {
    static final int MAX_LENGTH = 500;

    final FeedbackActivity activity;

    public ContentWatcher2(FeedbackActivity activity) {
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
        FeedbackActivity.getLengthView(activity).setText(length + " / " + MAX_LENGTH);
    }
}
