/*
 * Click listener that saves the bitmap currently shown in the zoom view to the cache path, asks
 * the media scanner to index the file, and toasts the saved location; a null bitmap gets a failure
 * toast and nothing is written.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.evnenor.travel.activity.ZoomImageActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ZoomSaveListener implements View.OnClickListener {

    final ZoomImageActivity activity;

    public ZoomSaveListener(ZoomImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap tempBmp = ZoomImageActivity.getZoomView(this.activity).getCurrentBitmap();
        if (tempBmp == null) {
            this.activity.showToastMessage("图片为空，保存失败");
        } else {
            String savePath = StorageFileUtils.getCachePath();
            // The name is a 14-digit timestamp down to the second plus .jpg, so two saves within
            // the same second produce the same name.
            String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            //将图片保存到文件
            BitmapUtil.saveBitmap(tempBmp, StorageFileUtils.getCachePath(), fileName);
            BitmapUtil.notifyMediaScanner(savePath + File.separator + fileName);
            this.activity.showToastMessage("图片已保存至[" + savePath + File.separator + fileName);
        }
    }
}
