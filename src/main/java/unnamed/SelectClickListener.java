/*
 * Sends a tap on an album tile's select control to the tile listener as onCheckClicked, passing
 * the tile's checkbox and its AlbumImage data.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.widget.album.AlbumItem;

public class SelectClickListener implements View.OnClickListener {

	final AlbumItem item;

	public SelectClickListener(AlbumItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		if (item.listener != null) {
			item.listener.onCheckClicked(item.checkBox, (AlbumImage) item.getData());
		}
	}
	
}
