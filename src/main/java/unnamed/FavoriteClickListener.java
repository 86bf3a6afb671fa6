/*
 * Favorite toggle: once UserSession.get().trylogin returns true, an isfav of 1 shows a confirm
 * dialog wired to FavoriteRemoveConfirmListener, and any other value calls
 * DetailActivity.callFavorite directly.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.DetailActivity;

public class FavoriteClickListener implements View.OnClickListener {
	final DetailActivity activity;
	public FavoriteClickListener(DetailActivity act){
		activity = act;
	}
	@Override
	public void onClick(View view) { 
		if(UserSession.get().trylogin(activity)){
			if(DetailActivity.getStrategy(activity).isfav == 1){
				DialogUtils.showAlertDialog(activity,activity.getString(R.string.strategy_fav_removeconfirm),new FavoriteRemoveConfirmListener(this));
			}
			else{
				DetailActivity.callFavorite(activity);
			}
		}
	} 
}
