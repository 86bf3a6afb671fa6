/*
 * Opens the navigation start screen toward the location of a favourite moments row's strategy,
 * passed under the key to.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;
import com.evnenor.travel.app.view.strategy.fav.Moments3Item;

public class Moments3NavigateClickListener implements View.OnClickListener
{
	final Moments3Item item;

	public Moments3NavigateClickListener(Moments3Item item)
	{
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		// When the location reports itself empty there is no route, so the click does nothing.
		if (!item.getData().strategy.location.isEmpty())
		{
			Navigation.TrackPoint to = new Navigation.TrackPoint();
			to.lat = item.getData().strategy.location.lat;
			to.lng = item.getData().strategy.location.lng;
			// Name and addr both take the location's addr.
			to.name = item.getData().strategy.location.addr;
			to.addr = item.getData().strategy.location.addr;
			Intent intent = new Intent(item.getContext(),
					NavigateStartActivity.class);
			intent.putExtra("to", to);
			item.getContext().startActivity(intent);
		}
	}
}
