/*
 * Opens LevelRankingActivity for the user behind the list item, passing the userid of the item's
 * UserActivity2 data as the "id" extra; any other data type makes the cast throw.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.strategy.praise.ListItem;

public class PraiseRankingClickListener implements View.OnClickListener {
    final ListItem item;
    public PraiseRankingClickListener(ListItem item){
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(item.getContext(), LevelRankingActivity.class);
        intent.putExtra("id", ((UserActivity2) item.getData()).user.userid);
        item.getContext().startActivity(intent);
    }
}
