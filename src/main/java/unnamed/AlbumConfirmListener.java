/*
 * Confirm-button listener for the album activity: it reads the selected images from the album view
 * and asks that view to compress them.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.AlbumActivity;

import java.util.ArrayList;

public class AlbumConfirmListener implements View.OnClickListener {
    final AlbumActivity activity;

    public AlbumConfirmListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ArrayList<AlbumImage> selectedImages = AlbumActivity.getAlbumView(this.activity).getSelectedItems();
        // With no selection, whether null or empty, a toast is shown and compression is never
        // started.
        if (selectedImages == null || selectedImages.size() < 1) {
            this.activity.showToastMessage(R.string.widget_album_isempty);
            return;
        }
        AlbumActivity.getAlbumView(this.activity).compressSelected();
    }
}
