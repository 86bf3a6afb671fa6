/*
 * Opens the strategy detail screen for a tapped StrategyItem. It then stores the strategy id in
 * read history and asks the item to redraw.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.DetailActivity;
import com.evnenor.travel.app.view.strategy.base.StrategyItem;

import java.io.Serializable;

public class StrategyClickListener implements View.OnClickListener {

	final StrategyItem item;

	public StrategyClickListener(StrategyItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(item.getContext(), DetailActivity.class);
		// The whole data object is sent as a Serializable extra, so the bound data must implement
		// Serializable.
		intent.putExtra("entity", (Serializable) item.getData());
		item.getContext().startActivity(intent);
		HistoryDao.getInstance().saveStrategyReadHistory(((StrategyItem2) item.getData()).id);
		// Notifying after the history write lets the item rebind with the updated history.
		item.notifyDataSetChanged();
	}

}
