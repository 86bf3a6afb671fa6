/*
 * Builds an export picture once AMap delivers a map screenshot. It paints the activity's content
 * layout onto a white bitmap and lays the map screenshot over the map's rectangle. It then saves
 * the result as a JPEG in the cache and stores the file's Uri on the layout's tag before the
 * export step runs. Each failure shows an error toast and calls gotoSuccessful before returning.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;

import com.amap.api.maps.AMap;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;

import java.io.File;

public class NavigateEndMapScreenShotListener implements AMap.OnMapScreenShotListener {

	final NavigateEndActivity activity;

	public NavigateEndMapScreenShotListener(NavigateEndActivity activity) {
		this.activity = activity;
	}

	/**
	 * The single-argument variant is ignored; only the status form below does any work.
	 */
	@Override
	public void onMapScreenShot(Bitmap arg0) {
		// Do nothing
	}

	@Override
	public void onMapScreenShot(Bitmap bitmap, int status) {
		// Any status other than 1 takes the failure path.
		if (status != 1) {
			NavigateEndActivity.toast3(activity, R.string.navigate_exportpic_save_error);
			activity.gotoSuccessful();
			return;
		}

		final int width = NavigateEndActivity.getContentLayout(activity).getMeasuredWidth();
		final int height = NavigateEndActivity.getContentLayout(activity).getMeasuredHeight();
		// createBitmap cannot take a zero size, so a layout that has not been measured stops the
		// export here.
		if (width <= 0 || height <= 0) {
			ToastUtils.showToastMessage(R.string.navigate_exportpic_save_error);
			activity.gotoSuccessful();
			return;
		}

		Bitmap canvasAll = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(canvasAll);
		canvas.drawColor(0xffffffff);
		// draw the whole view component(excluding the map screenshot)
		NavigateEndActivity.getContentLayout(activity).draw(canvas);
		// draw the map screenshot
		RectF mapLoc = NavigateEndActivity.getMapRect(activity);
		// The screenshot is drawn after the layout so that it covers the map area. It is placed
		// unscaled at the rectangle's top-left corner.
		canvas.drawBitmap(bitmap, mapLoc.left, mapLoc.top, null);

		String cachePath = StorageFileUtils.getCachePath() + File.separator + "pic" + File.separator;
		// The millisecond timestamp gives each export its own name, such as "export" followed by
		// the current millis and ".jpg".
		String fileName = "export" + System.currentTimeMillis() + ".jpg";

		boolean suss = BitmapUtil.saveBitmap(canvasAll, cachePath, fileName);
		// The composed bitmap is recycled whether or not saving succeeded, so it must not be used
		// past this point.
		canvasAll.recycle();

		if (!suss) {
			NavigateEndActivity.showToast(activity, R.string.navigate_exportpic_save_error);
			activity.gotoSuccessful();
			return;
		}

		Uri uri = Uri.parse(cachePath + fileName);
		// The Uri of the saved file is left on the content layout's tag, and then the export step
		// runs.
		NavigateEndActivity.getContentLayout(activity).setTag(uri);
		NavigateEndActivity.runExportPicture(activity);
	}

}
