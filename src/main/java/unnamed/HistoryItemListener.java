/*
 * Reacts to the navigation history list. Deleting one entry or clearing all goes through the
 * history DAO and then reloads the list. Tapping an entry reuses its start and end points and
 * requests a new route.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;
import com.evnenor.travel.app.view.navigate.history.ListView;

public class HistoryItemListener implements ListView.ClickListener {
	final NavigateStartActivity activity;

	public HistoryItemListener(NavigateStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemDelete(View view, TripFilter item) {
		// Entries are deleted by their time value, which serves as the key.
		HistoryDao.getInstance().deleteNavigateHistory(item.time);
		NavigateStartActivity.loadHistoryFrom(activity);
	}

	@Override
	public void onItemClick(View view, TripFilter item) {
		NavigateStartActivity.setStartPoint(activity, item.from);
		NavigateStartActivity.setEndPoint(activity, item.to);
		// Both points are set before the labels are refreshed and the route is requested, so all
		// three steps use the tapped entry.
		NavigateStartActivity.refreshStartPointFrom(activity);
		NavigateStartActivity.refreshEndPointFrom(activity);
		NavigateStartActivity.requestRouteFrom(activity);

	}

	@Override
	public void onClearAll(View view) {
		HistoryDao.getInstance().clearNavigateHistory();
		NavigateStartActivity.loadHistoryFrom(activity);
	}

}
