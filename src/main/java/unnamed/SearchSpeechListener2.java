/*
 * Puts a recognized spoken keyword into the search box and runs the search straight away.
 */
package unnamed;

import com.evnenor.travel.app.activity.strategy.SearchActivity;
import com.evnenor.travel.app.view.speech.RecognizeView;

public class SearchSpeechListener2 implements RecognizeView.KeywordListener {
    final SearchActivity activity;

    public SearchSpeechListener2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyword(String keyword) {
        // Empty keywords are ignored, so a recognition that yields nothing leaves the current
        // input untouched.
        if (!StringUtils.isEmpty(keyword)) {
            SearchActivity.getKeywordInput(activity).setText(keyword);
            // Moves the cursor to the end of the inserted text; for "museum" it sits at index 6.
            SearchActivity.getKeywordInput(activity).setSelection(keyword.length());
            SearchActivity.invokeSearch(activity);
        }
    }
}
