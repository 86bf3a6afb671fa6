/*
 * Click on a favourite moments row that opens the strategy detail screen, passing the row's
 * strategy as the entity extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.DetailActivity;
import com.evnenor.travel.app.view.strategy.fav.Moments3Item;

public class Moments3DetailClickListener implements View.OnClickListener
{

	final Moments3Item item;

	public Moments3DetailClickListener(Moments3Item item)
	{
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(item.getContext(), DetailActivity.class);
		intent.putExtra("entity", item.getData().strategy);
		item.getContext().startActivity(intent);
	}
}
