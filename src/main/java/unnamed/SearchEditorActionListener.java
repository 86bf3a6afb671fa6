/*
 * Keyboard action handler for the search box: the search action runs the screen's search.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evnenor.travel.app.activity.team.SearchActivity;

/**
 * 搜索框编辑器动作回调
 *
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity 宿主Activity
	 */
	public SearchEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The search action returns false, so the text view may still apply its default handling;
		// every other action returns true and is treated as consumed.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			SearchActivity.doSearch(activity);
			return false;
		}
		return true;
	}

}
