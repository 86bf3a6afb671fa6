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
		// Without a city, or with an empty city code, nothing opens; otherwise the city goes to
		// CityInfoActivity as "entity".
		if (ListItem.getCityCheckComment(item).city == null
				|| StringUtils.isEmpty(ListItem.getCityCodeComment(item).city.code))
		{
			return;
		}
		Intent i = new Intent(ListItem.getContextForIntent(item), CityInfoActivity.class);
		i.putExtra("entity", ListItem.getCityExtraComment(item).city);
		ListItem.getActivity(item).startActivity(i);
	}
}
