/*
 * Opens HisInfoActivity with the user object of the item's UserActivity2 data as the "entity"
 * extra, so the target screen receives the whole user rather than an id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.strategy.praise.ListItem;

public class PraiseUserClickListener implements View.OnClickListener {
    final ListItem item;
    public PraiseUserClickListener(ListItem item){
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(item.getContext(), HisInfoActivity.class);
        intent.putExtra("entity", ((UserActivity2) item.getData()).user);
        item.getContext().startActivity(intent);
    }
}
