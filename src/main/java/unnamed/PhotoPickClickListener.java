/*
 * Opens the photo chooser for the team logo with cropping enabled at 500 by 500. The result is
 * expected back in the add screen under request code 1001.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.app.activity.team.AddActivity;

public class PhotoPickClickListener implements View.OnClickListener {
    final AddActivity activity;

    public PhotoPickClickListener(AddActivity activity) {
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
