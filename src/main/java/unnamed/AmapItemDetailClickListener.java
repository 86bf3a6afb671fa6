/*
 * Opens PoiDetailActivity for an AmapListItem when tapped, putting a new PoiItem built from the
 * item's poiitem into the "entity" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.nearby.PoiDetailActivity;
import com.evnenor.travel.app.view.marker.list.AmapListItem;
import com.evnenor.travel.external.amap.PoiItem;

public class AmapItemDetailClickListener implements View.OnClickListener {
    final AmapListItem listItem;

    public AmapItemDetailClickListener(AmapListItem listitem) {
        this.listItem = listitem;
    }

    @Override
    public void onClick(View view) {
        // The intent is built with getItemContext but started through getHostContext of the same
        // list item. If the item data is not a PoiMapItem, the cast below throws
        // ClassCastException.
        Intent intent = new Intent(AmapListItem.getItemContext(this.listItem), PoiDetailActivity.class);
        intent.putExtra("entity", new PoiItem(((PoiMapItem) AmapListItem.getItemData(this.listItem)).poiitem));
        AmapListItem.getHostContext(this.listItem).startActivity(intent);
    }

}
