/*
 * Click listener that sets result code 100 on the album activity and then finishes it, so the
 * result is in place before the activity closes.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.AlbumActivity;

public class AlbumCancelListener implements View.OnClickListener {
    final AlbumActivity activity;

    public AlbumCancelListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.setResult(100);
        this.activity.finish();
    }
}
