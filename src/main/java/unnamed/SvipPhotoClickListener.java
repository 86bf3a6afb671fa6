/*
 * Click handler for a SvipActivity's photo. If a URL is already set, it opens ZoomImageActivity to
 * view the image. Otherwise it opens PhotoChooserActivity for a result with request code 1050.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.app.activity.user.SvipActivity;

public class SvipPhotoClickListener implements View.OnClickListener {
    final SvipActivity activity;

    public SvipPhotoClickListener(SvipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String imageUrl = SvipActivity.getPhotoView(this.activity).getImageUrl();
        if(!StringUtils.isEmpty(imageUrl)){
            Intent intent = new Intent(this.activity, ZoomImageActivity.class);
            // The viewer receives the URL as a one-element String array under the "intent_url"
            // key.
            intent.putExtra("intent_url", new String[]{imageUrl});
            this.activity.startActivity(intent);
        }else{
            Intent intent = new Intent(this.activity, PhotoChooserActivity.class);
            this.activity.startActivityForResult(intent, 1050);
        }
    }
}
