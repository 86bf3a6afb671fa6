/*
 * Click on a cost log row that marks the row read and opens the strategy detail screen with the
 * row's strategy.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.DetailActivity;
import com.evnenor.travel.app.view.strategy.costlog.ListItem;

public class CostlogStrategyClickListener implements View.OnClickListener
{
	final ListItem item;

	public CostlogStrategyClickListener(ListItem item)
	{
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		// The read flag is set and the adapter is notified before leaving, so the list redraws
		// with the changed flag.
		item.getData().is_read = 1;
		item.notifyDataSetChanged();
		Intent intent = new Intent(item.getContext(), DetailActivity.class);
		intent.putExtra("entity", item.getData().strategy);
		item.getContext().startActivity(intent);
	}
}
