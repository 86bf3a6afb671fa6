/*
 * Feeds keywords recognised from speech into the search activity's keyword search.
 */
package unnamed;

import com.evnenor.travel.app.activity.nearby.SearchActivity;
import com.evnenor.travel.app.view.speech.RecognizeView;

public class SearchSpeechListener implements RecognizeView.KeywordListener {
	final SearchActivity activity;
	public SearchSpeechListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeyword(String keyword) {
		// Empty recognition results are dropped rather than submitted.
		if (!StringUtils.isEmpty(keyword)) {
			SearchActivity.submitKeyword(activity, keyword);
		}
	}
}
