/*
 * Default handler for actions on strategy list items. It turns a tapped place into a navigation
 * target, and it keeps or drops a strategy after an interest choice. It also routes a tap on a
 * nearby user according to the follow relation.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;
import com.evnenor.travel.app.view.strategy.base.ListView;

public class DefaultItemListener implements ListView.ItemListener {

	final ListView listView;

	public DefaultItemListener(ListView listView) {
		this.listView = listView;
	}

	@Override
	public void onPicClick(View action, Place place) {
		// Places whose isEmpty() is true are ignored. The address fills both the name and the addr
		// of the track point.
		if (!place.isEmpty()) {
			Navigation.TrackPoint point = new Navigation.TrackPoint();
			point.lat = place.lat;
			point.lng = place.lng;
			point.name = place.addr;
			point.addr = place.addr;
			Intent intent = new Intent(ListView.getListContext(listView),
					NavigateStartActivity.class);
			intent.putExtra("to", point);
			ListView.getListViewContext(listView).startActivity(intent);
		}
	}

	@Override
	public void onStrategyClick(View action, StrategyItem2 strategy, boolean interested) {
		// If the user is interested, the item stays and is refreshed by its id. Otherwise the item
		// is removed from the list first, and then data is loaded using the same id.
		if (interested) {
			listView.refreshData(strategy.id);
		} else {
			listView.removeItem(strategy);
			listView.loadData(strategy.id);
		}
	}

	@Override
	public void onSectionClick(View action, NearbyUser item) {
		if (item != null) {
			// No relation, or being followed only, goes to onSectionClick. Following them, or
			// following each other, goes to onSectionLongClick. Any other relation value does
			// nothing.
			if (item.relation == UserRelation.norelation.getValue()
					|| item.relation == UserRelation.followedbyhe.getValue()) {
				listView.onSectionClick(item);
			} else if (item.relation == UserRelation.followhe.getValue()
					|| item.relation == UserRelation.eachother.getValue()) {
				listView.onSectionLongClick(item);
			}
		}
	}

}
