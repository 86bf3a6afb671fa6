/*
 * Click handler that opens PhotoChooserActivity for a result under request code 1001. Through the
 * "crop", "cropwidth" and "cropheight" extras it asks for the photo to be cropped to 500 by 500.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.app.activity.user.UpdateInfoActivity;

public class UpdateInfoPhotoClickListener implements View.OnClickListener {
    final UpdateInfoActivity activity;

    public UpdateInfoPhotoClickListener(UpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, PhotoChooserActivity.class);
        intent.putExtra("crop", true);
        intent.putExtra("cropwidth", 500);
        intent.putExtra("cropheight", 500);
        this.activity.startActivityForResult(intent, 1001);
    }
}
