/*
 * Click handler that closes the member-selection screen by finishing the host activity given to
 * its constructor.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.SelectMemberActivity;

/**
 * 关闭按钮
 *
 */
public class SelectMemberCloseListener implements View.OnClickListener {

	final SelectMemberActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity 宿主Activity
	 */
	public SelectMemberCloseListener(SelectMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
