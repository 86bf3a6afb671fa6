/*
 * Requests AMap input tips as the keyword text changes, reusing one Inputtips instance kept on the
 * search activity.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.evnenor.travel.Application;
import com.evnenor.travel.app.activity.nearby.SearchActivity;

public class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;
	public SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Text is trimmed first, so whitespace-only input counts as empty and clears the tip list
		// through setData(null).
		String newText = s.toString().trim();
		if (StringUtils.isEmpty(newText)) {
			SearchActivity.getInputtipList(activity).setData(null);
		} else {
			// 输入提示
			InputtipsQuery inputquery = new InputtipsQuery(newText, 
					(SearchActivity.getSearchParams(activity).city != null)
					? SearchActivity.getSearchParams(activity).city.code
					: "");
			// The query uses the search params' city code, or an empty string when no city is set,
			// and turns city limiting off.
			inputquery.setCityLimit(false);//不限制在当前城市
			// The Inputtips object and its listener are created on the first non-empty change
			// only; later changes just swap in the new query before each async request.
			if (SearchActivity.getInputtips(activity) == null) {
				SearchActivity.setInputtips(activity, new Inputtips(Application.getInstance(), inputquery));
				SearchActivity.getInputtips(activity).setInputtipsListener(SearchActivity.getInputtipsListener(activity));
			}
            SearchActivity.getInputtips(activity).setQuery(inputquery);
            SearchActivity.getInputtips(activity).requestInputtipsAsyn();
		}
	}
}
