/*
 * Menu handler for DetailMenuPopup: the user item delegates to the listener held by
 * MoreClickListener, and the report item starts ImpeachActivity with the current strategy's id
 * under the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.DetailActivity;
import com.evnenor.travel.app.activity.strategy.ImpeachActivity;

class MorePopupListener implements DetailMenuPopup.DetailMenuListener{
	final MoreClickListener owner; 
	MorePopupListener(MoreClickListener owner){
		this.owner = owner;
	}
	@Override
	public void onUserClick(View v) {
		owner.listener.onClick(v);
	} 	
	@Override
	public void onImpeachClick(View v) {
		Intent i = new Intent(owner.activity, ImpeachActivity.class);
		i.putExtra("id", DetailActivity.getStrategy(owner.activity).id);
		owner.activity.startActivity(i);
	}
}
