package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.nearby.CityView;

public class QuarterFilterClick implements View.OnClickListener {

    final CityView.CityContent holder;

    public QuarterFilterClick(CityView.CityContent holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Opens the POI list filtered to the quarter (lodging) category.
        CityView.CityContent.startPoiListOfType(holder, PoiCategory.quarter);
    }
}
