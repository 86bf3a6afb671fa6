/*
 * Opens the city info screen for the city on a StrategyItem, sending the city as the "entity"
 * extra. Nothing happens if the city is missing or its code is empty.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.nearby.CityInfoActivity;
import com.evnenor.travel.app.view.strategy.base.StrategyItem;

public class StrategyCityClickListener implements View.OnClickListener {

	final StrategyItem item;

	public StrategyCityClickListener(StrategyItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The item's data is cast to StrategyItem2, so this listener only fits items bound to that
		// type.
		if (((StrategyItem2) item.getData()).city != null
				&& !StringUtils.isEmpty(((StrategyItem2) item.getData()).city.code)) {
			Intent intent = new Intent(item.getContext(), CityInfoActivity.class);
			intent.putExtra("entity", ((StrategyItem2) item.getData()).city);
			item.getContext().startActivity(intent);
		}
	}

}
