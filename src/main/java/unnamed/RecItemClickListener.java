/*
 * Opens DetailActivity for the item of a recommendation row, passing it as the Serializable
 * "entity" extra and starting the activity from the row's owner context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.DetailActivity;
import com.evnenor.travel.app.view.nearby.RecItem;

import java.io.Serializable;

public class RecItemClickListener implements View.OnClickListener {

    final RecItem recItem;

    public RecItemClickListener(RecItem item) {
        recItem = item;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(RecItem.readContext(recItem), DetailActivity.class);
        intent.putExtra("entity", (Serializable) RecItem.readItem(recItem));
        RecItem.readOwnerContext(recItem).startActivity(intent);
    }
}
