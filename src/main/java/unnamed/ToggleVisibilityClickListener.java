/*
 * Toggles the recommend section: if its label view is GONE, it asks the start activity to expand
 * it, otherwise to collapse it, so each click flips the state.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;

/**
 * 展开；折叠
 */
public class ToggleVisibilityClickListener implements View.OnClickListener {

	final NavigateStartActivity activity;

	public ToggleVisibilityClickListener(NavigateStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(NavigateStartActivity.getTvrecommend(activity).getVisibility() == View.GONE){
			NavigateStartActivity.setRecommendExpandedFrom(activity, true);
		}else{
			NavigateStartActivity.setRecommendExpandedFrom(activity, false);
		}
	}

}
