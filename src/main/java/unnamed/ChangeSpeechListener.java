package unnamed;

import android.widget.EditText;

import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.view.speech.RecognizeView;

/**
 * Puts the recognised words into the keyword box (cursor at the end); the keyword watcher then
 * searches them.
 */
public class ChangeSpeechListener implements RecognizeView.KeywordListener {

    final ChangeActivity activity;

    public ChangeSpeechListener(ChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyword(String keyword) {
        if (keyword == null) {
            return;
        }
        EditText input = ChangeActivity.getKeywordInput(activity);
        input.setText(keyword);
        input.setSelection(keyword.length());
    }
}
