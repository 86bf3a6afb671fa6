/*
 * Click handler that forwards to MergeActivity.callMergeSelected for the activity given at
 * construction and holds no other state.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MergeActivity;

public class MergeSaveListener implements View.OnClickListener {
	final MergeActivity activity;
	public MergeSaveListener(MergeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		MergeActivity.callMergeSelected(activity);
	}
}
