/*
 * Opens NavigatePictureActivity from DetailActivity on click by handing the target class to
 * DetailActivity.callStartActivity, which performs the launch.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigatePictureActivity;
import com.evnenor.travel.app.activity.team.DetailActivity;

public class DetailNavigatePictureClickListener implements View.OnClickListener {

    final DetailActivity activity;

    public DetailNavigatePictureClickListener(DetailActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        DetailActivity.callStartActivity(activity, NavigatePictureActivity.class);

    }

}
