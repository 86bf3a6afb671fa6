/*
 * Opens LevelRankingActivity for the user of a relation list row, sending that user's userid as
 * "id".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.relation.ListItem;

public class LevelRankingClickListener2 implements View.OnClickListener {

    final ListItem listItem;

    public LevelRankingClickListener2(ListItem item) {
        listItem = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(listItem.getContext(), LevelRankingActivity.class);
        // The row data must be a NearbyUser; any other type throws ClassCastException.
        intent.putExtra("id", ((NearbyUser)listItem.getData()).userid);
        ListItem.getLevelContext(listItem).startActivity(intent);
    }
}
