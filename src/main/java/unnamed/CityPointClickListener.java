/*
 * Opens the profile screen, HisInfoActivity, for a tapped map point, passing the user attached to
 * that point as "entity".
 */
package unnamed;

import android.content.Intent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.MultiPointItem;
import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.nearby.CityView;

public class CityPointClickListener implements AMap.OnMultiPointClickListener {

    final CityView.CityContent holder;

    public CityPointClickListener(CityView.CityContent holder) {
        this.holder = holder;
    }

    @Override
    public boolean onPointClick(MultiPointItem arg0) {

        // Each MultiPointItem must carry a NearbyUser as its object, or this cast throws.
        NearbyUser user = (NearbyUser) arg0.getObject();
        Intent intent = new Intent(CityView.CityContent.getContext(holder), HisInfoActivity.class);
        intent.putExtra("entity", user);
        CityView.CityContent.getActivity(holder).startActivity(intent);

        // Returning true reports the tap as handled.
        return true;
    }
}
