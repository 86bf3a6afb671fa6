/*
 * Opens the level ranking screen for the user bound to a list item, passing that user's userid as
 * the "id" extra. The intent is built with getItemContextD and started through getItemContextF.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.city.lastuser.ListItem;

public class LevelRankingClickListener implements View.OnClickListener {

    final ListItem item;

    public LevelRankingClickListener(ListItem item){
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(ListItem.getItemContextD(item), LevelRankingActivity.class);
        intent.putExtra("id", ((NearbyUser) ListItem.getItemDataE(item)).userid);
        ListItem.getItemContextF(item).startActivity(intent);
    }
}
