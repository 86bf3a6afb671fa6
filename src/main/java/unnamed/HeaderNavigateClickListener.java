/*
 * Starts navigation from the profile header to the user's store, building a track point from the
 * stored coordinates and address.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;
import com.evnenor.travel.app.view.strategy.his.ListHeader;

public class HeaderNavigateClickListener implements View.OnClickListener
{

	final ListHeader header;

	public HeaderNavigateClickListener(ListHeader header) {
		this.header = header;
	}

	/**
	 * Both storelat and storelng must be non-zero; if either one is 0 the click does nothing.
	 */
	@Override
	public void onClick(View v)
	{
		// 开始导航
		if (ListHeader.getStoreLatCheckUser(header).storelat != 0 && ListHeader.getStoreLngCheckUser(header).storelng != 0)
		{
			// The track point takes both name and addr from storeaddr and reaches the navigation
			// start screen under the key to.
			Navigation.TrackPoint to = new Navigation.TrackPoint();
			to.lat = ListHeader.getStoreLatUser(header).storelat;
			to.lng = ListHeader.getStoreLngUser(header).storelng;
			to.name = ListHeader.getStoreNameUser(header).storeaddr;
			to.addr = ListHeader.getStoreAddrUser(header).storeaddr;
			Intent intent = new Intent(ListHeader.getNavigateIntentContext(header), NavigateStartActivity.class);
			intent.putExtra("to", to);
			ListHeader.getNavigateStarter(header).startActivity(intent);
		}
	}
}
