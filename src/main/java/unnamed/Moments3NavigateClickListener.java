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
		// An empty location makes the click do nothing.
		if (!Moments3Item.getPayload(item).strategy.location.isEmpty())
		{
			NavigateInfo.T_POI to = new NavigateInfo.T_POI();
			to.lat = Moments3Item.getRecord(item).strategy.location.lat;
			to.lng = Moments3Item.getSource(item).strategy.location.lng;
			// The location address fills both name and addr of the destination.
			to.name = Moments3Item.getBinding(item).strategy.location.addr;
			to.addr = Moments3Item.getModel(item).strategy.location.addr;
			Intent intent = new Intent(Moments3Item.getViewContext(item),
					NavigateStartActivity.class);
			// The destination goes under the "to" extra, as in the header navigate listener.
			intent.putExtra("to", to);
			Moments3Item.getRootContext(item).startActivity(intent);
		}
	}
}
