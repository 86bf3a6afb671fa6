/*
 * Receives item actions from favourite list rows and asks the owning ListView to load the chosen
 * strategy feed.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.fav.ListView;

public class FavListForwarder implements ListView.OnItemActionListener
{

	final ListView view;

	public FavListForwarder(ListView view)
	{
		this.view = view;
	}

	@Override
	public void onItemAction(View v, StrategyFeed favItem)
	{
		this.view.loadStrategy(favItem);
	}
}
