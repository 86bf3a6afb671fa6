/*
 * Click listener that hides the bucket list of the album activity it was built with, through that
 * activity's static helper.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.AlbumActivity;

public class AlbumBrowseListener implements View.OnClickListener {
    final AlbumActivity activity;

    public AlbumBrowseListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        AlbumActivity.hideBucket(this.activity);
    }
}
