/*
 * Click handler for a merge list row's checkbox: it copies the checkbox's checked state into the
 * selected flag of the row's data.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.merge.ListItem;

public class MergeItemCheckListener implements View.OnClickListener {
	final ListItem item;

	public MergeItemCheckListener(ListItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The row's data must be a StrategyItem2, or the cast throws.
		StrategyItem2 data = (StrategyItem2) ListItem.getData(item);
		data.selected = ListItem.getChkselect(item).isChecked();
	}
}
