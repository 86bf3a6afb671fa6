/*
 * Opens the shared DetailMenuPopup under the clicked view and shows the DetailActivity mask. The
 * popup's user item is routed to the listener passed in, and its dismissal hides the mask again.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.DetailActivity;

public class MoreClickListener implements View.OnClickListener {
	final DetailActivity activity;
	final View.OnClickListener listener; 
	public MoreClickListener(DetailActivity activity, View.OnClickListener listener) {
		this.activity = activity;
		this.listener = listener;
	}
	@Override
	public void onClick(View v) {
		DetailMenuPopup popup = DetailMenuPopup.getInstance();
		popup.setListener(new MorePopupListener(this));
		popup.setOnDismissListener(new MorePopupDismissListener(this));
		popup.showAsDropDown(v);
		DetailActivity.getMaskView(activity).setVisibility(View.VISIBLE);
	} 
}
