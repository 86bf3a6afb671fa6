/*
 * Receives AMap input tip results and shows them in the search activity's tip list.
 */
package unnamed;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.evnenor.travel.app.activity.nearby.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchTipsListener implements Inputtips.InputtipsListener {
	final SearchActivity activity;
	public SearchTipsListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGetInputtips(List<Tip> data, int rCode) {
		Logger.i("AMap", "inputtip:" + rCode + ",data:" + data.toString());
		// Only result code 1000 updates the list, with the tips copied in order into a new
		// ArrayList; other codes leave the shown tips unchanged.
		if (rCode == 1000) {
			ArrayList<Tip> list = new ArrayList<Tip>();
			for (int i = 0; i < data.size(); i++) {
				list.add(data.get(i));
			}
			SearchActivity.getInputtipList(activity).setData(list);
		}
	}
}
