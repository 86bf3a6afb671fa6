/*
 * Click handler that finishes the MergeActivity passed at construction; saving goes through
 * MergeSaveListener instead.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MergeActivity;

public class MergeBackListener implements View.OnClickListener {
	final MergeActivity activity;
	public MergeBackListener(MergeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
