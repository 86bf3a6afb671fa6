/*
 * Reopens the search screen from the POI list with a copy of the current search whose keyword is
 * cleared, then closes the list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.nearby.PoiListActivity;
import com.evnenor.travel.app.activity.nearby.SearchActivity;

public class PoiListSearchListener implements View.OnClickListener {

    final PoiListActivity activity;

    public PoiListSearchListener(PoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchCondition condition = (SearchCondition) PoiListActivity.getSearchRequest(this.activity).clone();
        condition.setKeyword("");

        Intent intent = new Intent(this.activity, SearchActivity.class);
        intent.putExtra("entity", condition);
        this.activity.startActivity(intent);
        // The list activity finishes right after launching search, so this list instance is not
        // left on the back stack.
        this.activity.finish();
    }
}
