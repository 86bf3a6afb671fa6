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
		// An id of -0x80000000 goes to the listener. Any other image opens the zoom viewer on its
		// single file at index 0.
		if (((AlbumImage) AlbumItem.getItemData(item)).id == -0x80000000) {
			if (item.listener != null) {
				item.listener.onImageClicked(view);
			}
		} else {
			String[] files = { ((AlbumImage) AlbumItem.getItemDataRef(item)).filePath };
			Intent intent = new Intent(AlbumItem.getItemContext(item), ZoomImageActivity.class);
			intent.putExtra("intent_url", files);
			intent.putExtra("intent_index", 0);
			AlbumItem.getItemContextRef(item).startActivity(intent);
		}
	}

}
