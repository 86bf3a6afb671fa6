/*
 * Opens the search screen from the city information screen, passing a fresh search condition
 * limited to the current city.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.nearby.CityInfoActivity;
import com.evnenor.travel.app.activity.nearby.SearchActivity;

public class CityInfoSearchListener implements View.OnClickListener {

    final CityInfoActivity activity;

    public CityInfoSearchListener(CityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchCondition condition = new SearchCondition();
        condition.city = CityInfoActivity.getCity(this.activity);
        // The condition uses the 'other' category and is sent to SearchActivity under the 'entity'
        // extra key, so the receiver must read that same key.
        condition.setPoiType(PoiCategory.other);

        Intent intent = new Intent(this.activity, SearchActivity.class);
        intent.putExtra("entity", condition);
        this.activity.startActivity(intent);
    }
}
