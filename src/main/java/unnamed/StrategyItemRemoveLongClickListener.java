/*
 * Long press on a favourite strategy row that opens a remove confirmation dialog, whose confirm
 * button acts on this row.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.fav.StrategyItem;

public class StrategyItemRemoveLongClickListener implements View.OnLongClickListener
{

	final StrategyItem item;

	public StrategyItemRemoveLongClickListener(StrategyItem item)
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
				new StrategyItemRemoveConfirmListener(this));
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

}
