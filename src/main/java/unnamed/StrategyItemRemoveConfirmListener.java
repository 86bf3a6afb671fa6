/*
 * Confirm button of the remove dialog. It reaches the row through the long-click listener that
 * opened the dialog. It reports the row's data to the row's item-action listener, if one is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.fav.StrategyItem;

class StrategyItemRemoveConfirmListener implements View.OnClickListener
{
	final StrategyItemRemoveLongClickListener listener;

	StrategyItemRemoveConfirmListener(StrategyItemRemoveLongClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(View v)
	{
		if (StrategyItem.getClickListener(listener.item) != null)
		{
			StrategyItem.getClickListener(listener.item).onItemAction(v,
					listener.item.getData());
		}
	}
}
