/*
 * Opens the search screen the same way as the plain city search, with a city-scoped condition in
 * the 'other' category, but also asks it to start with voice input.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.nearby.CityInfoActivity;
import com.evnenor.travel.app.activity.nearby.SearchActivity;

public class CityInfoVoiceSearchListener implements View.OnClickListener {

    final CityInfoActivity activity;

    public CityInfoVoiceSearchListener(CityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchCondition condition = new SearchCondition();
        condition.city = CityInfoActivity.getCity(this.activity);
        condition.setPoiType(PoiCategory.other);

        Intent intent = new Intent(this.activity, SearchActivity.class);
        intent.putExtra("entity", condition);
        // The boolean 'voiceinput' extra is the only difference from CityInfoSearchListener; the
        // 'entity' extra is built identically.
        intent.putExtra("voiceinput", true);
        this.activity.startActivity(intent);
    }
}
