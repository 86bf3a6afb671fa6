/*
 * Click listener that opens the screen matching the navigation currently held by the shared
 * NavigateManager.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.MainActivity;
import com.evnenor.travel.app.activity.navigate.NavigateRandomActivity;
import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;
import com.evnenor.travel.app.activity.team.DetailActivity;
import com.evnenor.travel.external.amap.NavigateManager;

public class MainNavigateClickListener implements View.OnClickListener {

    final MainActivity activity;

    public MainNavigateClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Navigation entity = NavigateManager.get().getNavigateEntity();
        // The entity's type picks the target: random opens NavigateRandomActivity, team opens
        // DetailActivity with the team id, and any other type opens NavigateStartActivity with the
        // whole entity.
        if (entity.type == Navigation.NavigateType.random.getValue()) {
            Intent intent = new Intent(this.activity, NavigateRandomActivity.class);
            this.activity.startActivity(intent);
        } else if (entity.type == Navigation.NavigateType.team.getValue()) {
            String teamid = entity.teamid;
            // A team navigation with no team id has no detail screen to open, so the navigation is
            // cancelled instead.
            if (!StringUtils.isEmpty(teamid)) {
                Intent intent = new Intent(this.activity, DetailActivity.class);
                intent.putExtra("id", teamid);
                this.activity.startActivity(intent);
            } else {
                NavigateManager.get().cancelNavigate();
            }

        } else {
            Intent intent = new Intent(this.activity, NavigateStartActivity.class);
            // This putExtra overload only compiles because Navigation is Serializable or
            // Parcelable, and the receiver reads it back under the "entity" key.
            intent.putExtra("entity", entity);
            this.activity.startActivity(intent);
        }
    }
}
