/*
 * Runs a keyword search when the soft keyboard's search action fires in the keyword field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.nearby.SearchActivity;

public class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
	final SearchActivity activity;
	public SearchEditorActionListener2(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The result is true for every action other than IME_ACTION_SEARCH and for an empty
		// keyword; it is false only after a keyword is submitted.
		boolean handled = true;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String keyword = SearchActivity.getKeywordEdit(activity).getText().toString().trim();
			if (StringUtils.isEmpty(keyword)) {
				// A blank or whitespace-only entry shows a please-input toast and reopens the
				// keyboard on the field.
				SearchActivity.showToast(activity, activity.getString(R.string.verifyinput_plsinput, activity.getString(R.string.strategy_search_keyword)));
				UiUtils.showSoftInput(activity, SearchActivity.getKeywordEdit(activity));
			} else {
				SearchActivity.submitKeyword(activity, keyword);
				handled = false;
			}
		}
		return handled;
	}

}
