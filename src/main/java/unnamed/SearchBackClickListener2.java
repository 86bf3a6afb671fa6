/*
 * Closes the search screen when its back control is clicked, using only the activity it was given.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.SearchActivity;

public class SearchBackClickListener2 implements View.OnClickListener {

    final SearchActivity activity;

    public SearchBackClickListener2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
