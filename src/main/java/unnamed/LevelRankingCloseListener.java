/*
 * Click handler that ends its LevelRankingActivity through finish, returning the user to the
 * screen beneath it.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;

public class LevelRankingCloseListener implements View.OnClickListener {

    final LevelRankingActivity activity;
    public LevelRankingCloseListener(final LevelRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
