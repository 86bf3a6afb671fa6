/*
 * Opens HisInfoActivity for the user shown in a relation list row, sending the row data as the
 * Serializable "entity" extra and starting the activity from the row's own context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.relation.ListItem;

import java.io.Serializable;

public class FollowerClickListener implements View.OnClickListener {

    final ListItem listItem;

    public FollowerClickListener(ListItem item) {
        listItem = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(listItem.getContext(), HisInfoActivity.class);
        intent.putExtra("entity", (Serializable) listItem.getData());
        listItem.getContext().startActivity(intent);
    }
}
