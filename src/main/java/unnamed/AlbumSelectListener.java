/*
 * Reacts to taps in the album grid. Checkbox clicks update the selected flag and selection number
 * of the AlbumImage items in the grid data, then report progress to the view's callback. Image
 * clicks start camera capture into a new file. Single mode (selectMode at most 1) keeps one item
 * checked, while larger modes cap the checked count at selectMode.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;

import com.evnenor.travel.widget.album.AlbumItem;
import com.evnenor.travel.widget.album.AlbumView;

import java.io.File;
import java.util.ArrayList;

// 图片选中的回调
public class AlbumSelectListener implements AlbumItem.Listener {

	final AlbumView albumView;

	public AlbumSelectListener(AlbumView view) {
		albumView = view;
	}

	@Override
	public void onCheckClicked(CheckBox view, AlbumImage item) {
		ArrayList<AlbumImage> datas = albumView.gridView.getData();
		
		if (datas == null) {
			return;
		}
		
		// Single mode: the tapped item takes the checkbox state and index 1, every other item is
		// cleared, and progress is reported as 1 or 0.
		if (albumView.selectMode <= 1) {
			
			for (int i = 0; i < datas.size(); i++) {
				if (datas.get(i) == item) {
					datas.get(i).selected = view.isChecked();
					datas.get(i).index = 1;
				} else {
					datas.get(i).selected = false;
					datas.get(i).index = 0;
				}
			}
			int count = 0;
			if (view.isChecked()) {
				count = 1;
			}
			if (albumView.callback != null) {
				albumView.callback.onProgress(count, albumView.selectMode);
			}
			
		} else {
			item.selected = view.isChecked();
			int index = 0;
			
			for (int i = 0; i < datas.size(); i++) {
				if (datas.get(i).selected) {
					index += 1;
				}
			}
			if (view.isChecked()) {
				item.index = index;
			} else {
				item.index = 0;
			}
			
			if (index > albumView.selectMode) {
				
				item.selected = false;
				item.index = 0;
				
				if (albumView.callback != null) {
					albumView.callback.onProgress(albumView.selectMode, albumView.selectMode);
					albumView.callback.onCountChanged(albumView.selectMode);
				}
				
			} else {
				
				if (albumView.callback != null) {
					albumView.callback.onProgress(index, albumView.selectMode);
				}
			}
		}
		
		// Redraws the grid so checkboxes and numbers match the changed flags.
		albumView.gridView.notifyDataSetChanged();
	}

	@Override
	public void onImageClicked(View view) {
		try {
			// selectedUri is set before launching so CameraResultTask can read the captured file
			// from it; request code 1 marks this capture in the activity result, and getContext
			// must be an Activity.
			File file = new File(albumView.getPhotoDir(), albumView.createPictureFileName());
			albumView.selectedUri = Uri.fromFile(file);
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, albumView.selectedUri);
			((Activity)albumView.getContext()).startActivityForResult(camera, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
