/*
 * Forwards a tap on one picture page to the PictureItem's click listener as onPhotoClick with that
 * item's photo; without a listener the tap is ignored.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.pic.PictureItem;
import com.evnenor.travel.external.amap.PoiItem;

public class PictureItemClickListener implements View.OnClickListener {
    final PictureItem listItem;

    public PictureItemClickListener(PictureItem listitem) {
        this.listItem = listitem;
    }
    @Override
    public void onClick(View view) {
        if(PictureItem.getClickListener(this.listItem) != null)
            PictureItem.getClickListener(this.listItem).onPhotoClick(view, (PoiItem.Photo) PictureItem.getItemData(this.listItem));
    }
}
