/*
 * Receives a recognized voice keyword, puts it in the search box and runs the search; empty
 * keywords are ignored.
 */
package unnamed;

import com.evnenor.travel.app.activity.team.SearchActivity;
import com.evnenor.travel.app.view.speech.RecognizeView;

/**
 * 语音搜索回调
 *
 */
public class SpeechResultListener implements RecognizeView.KeywordListener {

	final SearchActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity 宿主Activity
	 */
	public SpeechResultListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeyword(String keyword) {
		if (StringUtils.isEmpty(keyword)) {
			return;
		}
		SearchActivity.getSearchInput(activity).setText(keyword);
		// The cursor goes after the text: a 4-character keyword puts it at index 4.
		SearchActivity.getSearchInput(activity).setSelection(keyword.length());
		SearchActivity.doSearch(activity);
	}
}
