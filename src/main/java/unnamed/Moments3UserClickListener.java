/*
 * Click on a favourite moments row that opens the profile screen for the strategy's author,
 * passing the user as the entity extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.strategy.fav.Moments3Item;

public class Moments3UserClickListener implements View.OnClickListener
{

	final Moments3Item item;

	public Moments3UserClickListener(Moments3Item item)
	{
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(item.getContext(), HisInfoActivity.class);
		intent.putExtra("entity", item.getData().strategy.user);
		item.getContext().startActivity(intent);
	}
}
