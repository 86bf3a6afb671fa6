/*
 * Opens ZoomImageActivity for the tapped photo. It passes the URLs of every photo in the
 * PictureView's data as a String array, together with the tapped photo's position in that list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.app.view.marker.pic.PictureView;
import com.evnenor.travel.external.amap.PoiItem;

import java.util.ArrayList;

public class PictureViewPhotoClickListener implements PictureView.OnPhotoClickListener {
    final PictureView view;

    public PictureViewPhotoClickListener(PictureView pictureview) {
        this.view = pictureview;
    }

    @Override
    public void onPhotoClick(View view, PoiItem.Photo photo) {
        ArrayList<PoiItem.Photo> data = (ArrayList <PoiItem.Photo>)(this.view.getData());
        // When the data is null, the tap launches nothing.
        if(data != null) {
            ArrayList<String> url = new ArrayList<String>();
            for(PoiItem.Photo temp : data) {
                url.add(temp.url);
            }
            String[] array = new String[url.size()];
            url.toArray(array);
            Intent intent = new Intent(PictureView.getHostContext(this.view), ZoomImageActivity.class);
            intent.putExtra("intent_url", array);
            // indexOf returns the first equal element; for example, with three photos, tapping the
            // second passes 1, and a photo not in the list passes -1.
            intent.putExtra("intent_index", data.indexOf(photo));
            PictureView.getAdapterContext(this.view).startActivity(intent);
        }
    }
}
