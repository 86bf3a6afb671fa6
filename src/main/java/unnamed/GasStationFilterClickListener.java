/*
 * Opens the point-of-interest list for the gas station category on click, by passing the held
 * CityContent to startPoiListOfType.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.nearby.CityView;

public class GasStationFilterClickListener implements View.OnClickListener {

    final CityView.CityContent holder;

    public GasStationFilterClickListener(CityView.CityContent holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CityView.CityContent.startPoiListOfType(holder, PoiCategory.gasstation);
    }
}
