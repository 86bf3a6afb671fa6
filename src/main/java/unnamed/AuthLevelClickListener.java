package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.activity.user.AuthActivity;

/**
 * Level text or icon of AuthActivity: the level ranking.
 */
public class AuthLevelClickListener implements View.OnClickListener {

    final AuthActivity activity;

    public AuthLevelClickListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AuthActivity.gotoPage(activity, LevelRankingActivity.class);
    }
}
