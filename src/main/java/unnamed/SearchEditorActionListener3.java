/*
 * Starts a search when the keyboard's search action fires.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evnenor.travel.app.activity.strategy.SearchActivity;

public class SearchEditorActionListener3 implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    public SearchEditorActionListener3(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                SearchActivity.invokeSearch(activity);
                // Returning false leaves the search action unconsumed, so the default editor
                // handling still runs after the search.
                return false;
            default:
                // Any other action is reported as handled and triggers no search.
                return true;
        }
    }
}
