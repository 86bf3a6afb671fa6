/*
 * Long press on a favourite moments row that opens a remove confirmation dialog, whose confirm
 * button acts on this row.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.fav.Moments3Item;

public class Moments3RemoveLongClickListener implements View.OnLongClickListener
{

	final Moments3Item item;

	public Moments3RemoveLongClickListener(Moments3Item item)
	{
		this.item = item;
	}

	@Override
	public boolean onLongClick(View v)
	{
		DialogUtils.showAlertDialog(
				item.getContext(),
				item.getContext().getString(
						R.string.strategy_fav_removeconfirm),
				new Moments3RemoveConfirmListener(this));
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

}
