/*
 * Click handler for the second photo slot of a StageActivity. If the slot already holds a URL, it
 * opens ZoomImageActivity to view that image. Otherwise it opens PhotoChooserActivity for a result
 * with request code 1022.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.app.activity.user.StageActivity;

public class StagePhotoClickListener2 implements View.OnClickListener {
    final StageActivity activity;

    public StagePhotoClickListener2(StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String imageUrl = StageActivity.getPhotoView2(this.activity).getImageUrl();
        if(!StringUtils.isEmpty(imageUrl)){
            Intent intent = new Intent(this.activity, ZoomImageActivity.class);
            // The viewer receives the URL as a one-element String array under the "intent_url"
            // key.
            intent.putExtra("intent_url", new String[]{imageUrl});
            this.activity.startActivity(intent);
        }else{
            Intent intent = new Intent(this.activity, PhotoChooserActivity.class);
            this.activity.startActivityForResult(intent, 1022);
        }
    }
}
