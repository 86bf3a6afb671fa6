/*
 * Click handler that starts CityActivity for a result from the given StageActivity. The choice
 * comes back to that activity's onActivityResult under request code 1002.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.common.CityActivity;
import com.evnenor.travel.app.activity.user.StageActivity;

public class StageCityClickListener implements View.OnClickListener {
    final StageActivity activity;

    public StageCityClickListener(StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, CityActivity.class);
        this.activity.startActivityForResult(intent, 1002);
    }
}
