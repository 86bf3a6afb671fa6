/*
 * Starts route planning from the POI detail screen to the POI that screen displays.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;
import com.evnenor.travel.app.activity.nearby.PoiDetailActivity;

public class PoiDetailNavigateListener implements View.OnClickListener {

    final PoiDetailActivity activity;

    public PoiDetailNavigateListener(PoiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Continues only when trylogin returns true; otherwise nothing is launched here. The
        // destination POI is converted to a TrackPoint and passed under the 'to' extra.
        if (UserSession.get().trylogin(this.activity)) {
            Intent intent = new Intent(this.activity, NavigateStartActivity.class);
            intent.putExtra("to", Navigation.TrackPoint.fromAmapPoiItem(PoiDetailActivity.getPoiItem(this.activity)));
            this.activity.startActivity(intent);
        }
    }
}
