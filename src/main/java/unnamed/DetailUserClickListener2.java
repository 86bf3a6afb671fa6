/*
 * Opens HisInfoActivity for the user of the strategy shown in DetailActivity, passing that user as
 * the "entity" extra. While the user is still null, it shows the strategy_get_unfinish string
 * instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.DetailActivity;
import com.evnenor.travel.app.activity.user.HisInfoActivity;

public class DetailUserClickListener2 implements OnClickListener {

    final DetailActivity activity;

    public DetailUserClickListener2(DetailActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (DetailActivity.getStrategy(activity).user == null) {
            DetailActivity.showToastRes(activity, R.string.strategy_get_unfinish);
        } else {
            Intent intent = new Intent(activity, HisInfoActivity.class);
            // putExtra only compiles here if the user's type is Parcelable or Serializable.
            intent.putExtra("entity", DetailActivity.getStrategy(activity).user);
            activity.startActivity(intent);
        }
    }
}
