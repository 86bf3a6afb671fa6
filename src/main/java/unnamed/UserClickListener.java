/*
 * Opens the profile screen for the author of a Moments3Item card, passing the strategy's user as
 * the "entity" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.strategy.base.Moments3Item;

public class UserClickListener implements View.OnClickListener {

	final Moments3Item item;

	public UserClickListener(Moments3Item item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens while the card reports that actions are disabled.
		if (item.isActionEnabled()) {
			Intent intent = new Intent(item.getContext(), HisInfoActivity.class);
			intent.putExtra("entity", ((StrategyItem2) item.getData()).user);
			item.getContext().startActivity(intent);
		}
	}

}
