/*
 * Opens the city info screen for the city attached to a comment row, passing the city object as
 * the entity extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.nearby.CityInfoActivity;
import com.evnenor.travel.app.view.strategy.comment.ListItem;

public class CityClickListener2 implements View.OnClickListener
{
	final ListItem item;

	public CityClickListener2(ListItem item)
	{
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		// A missing city or an empty city code makes the click do nothing.
		if (item.getData().city == null
				|| StringUtils.isEmpty(item.getData().city.code))
		{
			return;
		}
		Intent i = new Intent(item.getContext(), CityInfoActivity.class);
		i.putExtra("entity", item.getData().city);
		item.getContext().startActivity(i);
	}
}
