package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.navigate.DetailActivity;
import com.evnenor.travel.app.view.navigate.ListItem;

/**
 * Tap on a trip in My trips: opens the trip detail. Opened from an activity it is started for
 * result 1005, so a trip deleted there is dropped from the list on return.
 */
public class NavigateItemClick implements View.OnClickListener {

    final ListItem item;

    public NavigateItemClick(ListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Object data = ListItem.getItemData(item);
        if (!(data instanceof Navigation)) {
            return;
        }
        Context context = ListItem.getItemContext(item);
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("entity", (Navigation) data);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1005);
        } else {
            context.startActivity(intent);
        }
    }
}
