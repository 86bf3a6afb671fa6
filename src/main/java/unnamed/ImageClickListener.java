/*
 * Handles taps on an album image tile. An item whose id equals -0x80000000 goes to the tile
 * listener's onImageClicked, and any other opens ZoomImageActivity showing just that file.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.widget.album.AlbumItem;

public class ImageClickListener implements View.OnClickListener {

	final AlbumItem item;

	public ImageClickListener(AlbumItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		if (((AlbumImage) item.getData()).id == -0x80000000) {
			if (item.listener != null) {
				item.listener.onImageClicked(view);
			}
		} else {
			// The viewer gets a one-element path array and starting index 0.
			String[] files = { ((AlbumImage) item.getData()).filePath };
			Intent intent = new Intent(item.getContext(), ZoomImageActivity.class);
			intent.putExtra("intent_url", files);
			intent.putExtra("intent_index", 0);
			item.getContext().startActivity(intent);
		}
	}

}
