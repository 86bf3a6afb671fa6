/*
 * Click handler that closes the search screen by finishing the host activity given to its
 * constructor.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.SearchActivity;

/**
 * Close按钮点击事件
 */
public class SearchCloseClickListener implements android.view.View.OnClickListener {

	final SearchActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity 宿主Activity
	 */
	public SearchCloseClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
