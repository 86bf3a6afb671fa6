/*
 * Finishes the search activity when its back view is clicked, closing the search screen.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.nearby.SearchActivity;

public class SearchBackClickListener implements View.OnClickListener {
	final SearchActivity activity;
	public SearchBackClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
