/*
 * Click handler for one ad tile that passes the tile's context to the tile's data object, which
 * opens the ad page.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.index.AdsItem;

public class AdsItemClickListener implements View.OnClickListener
{
	final AdsItem item;

	public AdsItemClickListener(AdsItem item)
	{
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		item.getData().gotoAdsPage(item.getContext());
	}
}
