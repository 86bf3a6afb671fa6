/*
 * Opens the navigation picture screen and attaches the latest navigation fix when one exists.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigatePictureActivity;
import com.evnenor.travel.app.activity.navigate.NavigatingActivity;

public class NavigatePictureListener implements View.OnClickListener {

    final NavigatingActivity activity;

    public NavigatePictureListener(NavigatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, NavigatePictureActivity.class);
        // Without a last location the picture screen still opens, just with no 'entity' extra, so
        // the receiver must cope with its absence.
        if (NavigatingActivity.getLastNaviLocation(this.activity) != null) {
            // Copies latitude and longitude from the location's coordinate, then time, altitude
            // and speed, into a GpsPoint sent as the 'entity' extra.
            GpsPoint point = new GpsPoint(NavigatingActivity.getLastNaviLocation(this.activity).getCoord().getLatitude(),
                    NavigatingActivity.getLastNaviLocation(this.activity).getCoord().getLongitude());
            point.time = NavigatingActivity.getLastNaviLocation(this.activity).getTime();
            point.altitude = NavigatingActivity.getLastNaviLocation(this.activity).getAltitude();
            point.speed = NavigatingActivity.getLastNaviLocation(this.activity).getSpeed();
            intent.putExtra("entity", point);
        }
        this.activity.startActivity(intent);
    }
}
