/*
 * Turns an AMap screenshot into an export image: the detail layout is drawn onto a white bitmap of
 * its measured size, the screenshot is painted over it, and the result is saved under the cache
 * pic folder. Success stores the file's Uri as the layout's tag and prepares sharing; each failure
 * toasts and calls gotoSuccessful.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;

import com.amap.api.maps.AMap;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.DetailActivity;

import java.io.File;

public class MapScreenShotListener implements AMap.OnMapScreenShotListener {
	final DetailActivity activity;
	
	public MapScreenShotListener(DetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only the status variant below does any work.
	 */
	@Override
	public void onMapScreenShot(Bitmap bitmap) {
	}

	@Override
	public void onMapScreenShot(Bitmap bitmap, int status) {
		// Only status 1 counts as a usable screenshot.
		if (status == 1) {	
			int width = DetailActivity.getContentLayout(activity).getMeasuredWidth();
			int height = DetailActivity.getContentLayout(activity).getMeasuredHeight();
			// An unmeasured layout reports zero size, which Bitmap.createBitmap rejects, so it is
			// treated as a save error.
			if (width > 0 && height > 0) {
				final Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				final Canvas canvas = new Canvas(output);
				canvas.drawColor(0xFFFFFFFF);
				DetailActivity.getContentLayout(activity).draw(canvas);
				
				// place the map screenshot over the drawn layout at the map's position
				final RectF rect = DetailActivity.getMapRect(activity);
				canvas.drawBitmap(bitmap, rect.left, rect.top, null);
				
				String dir = StorageFileUtils.getCachePath() + File.separator + "pic" + File.separator;
				String name = "export" + System.currentTimeMillis() + ".jpg";
				boolean succ = BitmapUtil.saveBitmap(output, dir, name);
				output.recycle();
				if (!succ) {
					DetailActivity.showAlertToast(activity, R.string.navigate_exportpic_save_error);
					activity.gotoSuccessful();
				} else {
					Uri uri = Uri.parse(dir + name);
					DetailActivity.getContentLayout(activity).setTag(uri);
					DetailActivity.prepareShare(activity);
				}
			} else {
				ToastUtils.showToastMessage(R.string.navigate_exportpic_save_error);
				activity.gotoSuccessful();
			}
		} else {
			DetailActivity.showErrorToast(activity, R.string.navigate_exportpic_save_error);
			activity.gotoSuccessful();
		}
	}
}
