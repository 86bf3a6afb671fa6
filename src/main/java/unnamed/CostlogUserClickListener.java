/*
 * Click on a cost log row that marks the row read and opens the profile screen for the row's user.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.strategy.costlog.ListItem;

public class CostlogUserClickListener implements View.OnClickListener
{
	final ListItem item;

	public CostlogUserClickListener(ListItem item)
	{
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		// The flag is set and the adapter is notified first, so the list redraws with the row
		// read.
		item.getData().is_read = 1;
		item.notifyDataSetChanged();
		Intent intent = new Intent(item.getContext(), HisInfoActivity.class);
		intent.putExtra("entity", item.getData().user);
		item.getContext().startActivity(intent);
	}
}
