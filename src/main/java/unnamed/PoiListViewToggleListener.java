/*
 * Toggles the POI list screen between grid and list display, keeping the stored mode, the toggle
 * icon and the list view's visibility in step.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.nearby.PoiListActivity;

import java.util.ArrayList;

public class PoiListViewToggleListener implements View.OnClickListener {
	final PoiListActivity activity;
	public PoiListViewToggleListener(PoiListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
    	if (PoiListActivity.getDisplayMode(activity) == PoiListActivity.DisplayMode.grid) {
    		// 切换 list OR grid
    		PoiListActivity.setDisplayMode(activity, PoiListActivity.DisplayMode.list);
    		// In list mode the toggle shows bar_grid, and in grid mode it shows bar_list.
    		PoiListActivity.getShowTypeView(activity).setImageResource(R.drawable.bar_grid);
    		// The grid's current data is copied into the list view on each switch to list, so both
    		// show the same POIs.
    		ArrayList<Poi> list = (ArrayList<Poi>) PoiListActivity.getGridView(activity).getData();
    		PoiListActivity.getListView(activity).setData(list);
    		PoiListActivity.getListView(activity).setVisibility(View.VISIBLE);
    	} else {
    		// 切换 list OR grid
    		PoiListActivity.setDisplayMode(activity, PoiListActivity.DisplayMode.grid);
    		PoiListActivity.getShowTypeView(activity).setImageResource(R.drawable.bar_list);
    		PoiListActivity.getListView(activity).setVisibility(View.GONE);
    	}
    }

}
