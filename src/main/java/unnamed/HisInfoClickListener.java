/*
 * Opens the profile screen for the user bound to a list item. The item's data is passed as the
 * serializable "entity" extra. The intent is built with getItemContext and started through
 * getItemContextC.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.city.lastuser.ListItem;

import java.io.Serializable;

public class HisInfoClickListener implements View.OnClickListener {

    final ListItem item;

    public HisInfoClickListener(ListItem item){
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(ListItem.getItemContext(item),HisInfoActivity.class);
        intent.putExtra("entity", (Serializable) ListItem.getItemData(item));
        ListItem.getItemContextC(item).startActivity(intent);
    }
}
