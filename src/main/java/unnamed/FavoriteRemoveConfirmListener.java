/*
 * Confirm-button handler for the remove-favorite dialog; it reaches the DetailActivity through its
 * owning FavoriteClickListener and calls callUnfavorite.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.DetailActivity;

class FavoriteRemoveConfirmListener implements View.OnClickListener{
	final FavoriteClickListener owner;
	FavoriteRemoveConfirmListener(FavoriteClickListener owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) { 
		DetailActivity.callUnfavorite(owner.activity);
	}
}
