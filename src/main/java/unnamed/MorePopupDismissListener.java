/*
 * Dismiss handler for the DetailMenuPopup that sets the owning DetailActivity's mask view to GONE,
 * undoing the VISIBLE set by MoreClickListener.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.evnenor.travel.app.activity.strategy.DetailActivity;

class MorePopupDismissListener implements PopupWindow.OnDismissListener{
	final MoreClickListener owner;
	MorePopupDismissListener(MoreClickListener owner){
		this.owner = owner;
	}
	@Override
	public void onDismiss() { 
		DetailActivity.getMaskView(owner.activity).setVisibility(View.GONE);
	}
}
