/*
 * Click handler that closes the city information screen by finishing its activity, with no other
 * state change.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.nearby.CityInfoActivity;

public class CityInfoCloseListener implements View.OnClickListener {

    final CityInfoActivity activity;

    public CityInfoCloseListener(CityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
