/*
 * Confirm button of the remove dialog. It reaches the row through the long-click listener that
 * opened the dialog. It reports the row's data to the row's item-action listener, if one is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.fav.Moments3Item;

class Moments3RemoveConfirmListener implements View.OnClickListener
{
	final Moments3RemoveLongClickListener listener;

	Moments3RemoveConfirmListener(Moments3RemoveLongClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(View v)
	{
		if (Moments3Item.getClickListener(listener.item) != null)
		{
			Moments3Item.getClickListener(listener.item).onItemAction(v,
					listener.item.getData());
		}
	}
}
