/*
 * Passes a tap on a card's location to the card's item listener as a picture click, along with the
 * strategy's location.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.base.Moments3Item;

public class LocationClickListener implements View.OnClickListener {

	final Moments3Item item;

	public LocationClickListener(Moments3Item item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Without a listener the tap is ignored.
		if (item.listener != null) {
			item.listener.onPicClick(v, ((StrategyItem2) item.getData()).location);
		}
	}

}
