package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.nearby.CityView;

public class ParkingFilterClick implements View.OnClickListener {

    final CityView.CityContent holder;

    public ParkingFilterClick(CityView.CityContent holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Opens the POI list filtered to the parking category.
        CityView.CityContent.startPoiListOfType(holder, PoiCategory.parking);
    }
}
