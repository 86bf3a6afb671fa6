/*
 * Edits a single picture for a publishing flow and saves the result. The path comes from the
 * "picture" extra; when it is empty, the album screen opens with request code 2015 and its result
 * supplies the path. The picture is shown in a crop view with rotate, crop and filter tools.
 * Saving runs resetEditor, then saveBitmap into the photo directory, then compressImage, which
 * shows a blocking dialog while a PictureLoadTask works on its own thread. Listener, handler and
 * task classes reach the private state through the static accessors at the end.
 */
package com.evnenor.travel.app.activity.strategy.publish;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.AlbumActivity;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.external.isseiaoki.CropImageView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import unnamed.BitmapUtil;
import unnamed.FilterMenuPopup;
import unnamed.PictureActionClick;
import unnamed.PictureAlbumClick;
import unnamed.PictureBackClick;
import unnamed.PictureBitmapCallback;
import unnamed.PictureCropToggleClick;
import unnamed.PictureDeleteClick;
import unnamed.PictureFilterClick;
import unnamed.PictureFilterDismissListener;
import unnamed.PictureHandler;
import unnamed.PictureLoadTask;
import unnamed.PictureRotateClick;
import unnamed.ScreenMetrics;
import unnamed.StringUtils;

public class PictureActivity extends BaseActivity {

    @ViewInject
    private TitleBar           titlebar;

    @ViewInject
    private View               toolbar;

    @ViewInject
    private TextView           tvchange;

    @ViewInject
    private TextView           tvdelete;

    @ViewInject
    private ImageView          imgrotate;

    @ViewInject
    private ImageView          imgcrop;

    @ViewInject
    private ImageView          imgfilter;

    @ViewInject
    private CropImageView      imgpicture;

    private String             picturePath;

    private FilterMenuPopup    filterPopup;
    private Dialog             compressDialog;

    /**
     * Upper bounds for the compressed image, set to twice the screen size in pixels, so a 1080 by
     * 1920 screen gives 2160 by 3840. They are only read through the accessors.
     */
    private float              maxWidth     = ScreenMetrics.getInstance().getScreenWidth() * 2;
    private float              maxHeight    = ScreenMetrics.getInstance().getScreenHeight() * 2;
    /**
     * Size limit in bytes: 512 * 1024 = 524288, read through getMaxFileSize.
     */
    private int                maxFileSize  = 512 * 1024;
    /**
     * Bound to this activity so background work can post messages back to the UI thread through
     * getHandler.
     */
    private Handler            mHandler     = new PictureHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // Result of the album screen, launched from onApplyData or through
        // callStartActivityForResult with the same code.
        case 2015:
            if (resultCode == RESULT_OK) {
                Uri result = null;
                // A direct URI in the intent data wins. Otherwise only the first entry of the
                // "albums" list is used, so a result holding two paths keeps the first.
                if (data.getData() != null) {
                    result = data.getData();
                } else if (data.hasExtra("albums")) {
                    ArrayList<String> values = data.getStringArrayListExtra("albums");
                    if (values != null && values.size() > 0) {
                        result = Uri.parse(values.get(0));
                    }
                }
                if (result != null) {
                    picturePath = result.toString();
                    setImageUrl(picturePath);
                }
            } else if (resultCode == 100) {
                if (StringUtils.isEmpty(picturePath)) {
                    finish();
                }
            }
            break;
        }
    }

    private void setImageUrl(String value) {
        imgpicture.setImageUrl(value);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        if (StringUtils.isEmpty(picturePath)) {
            // There is no picture to edit yet, so the album opens first and the picture is shown
            // later from onActivityResult.
            startActivityForResult(AlbumActivity.class, 2015);
        } else {
            setImageUrl(picturePath);
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        titlebar.setLeftClickListener(new PictureBackClick(this));
        titlebar.setRightClickListener(new PictureActionClick(this));

        // Created here rather than in onCreate, so onDestroy expects onBindListener to have run.
        filterPopup = new FilterMenuPopup(this);
        filterPopup.setListener(new PictureBitmapCallback(this));
        filterPopup.setOnDismissListener(new PictureFilterDismissListener(this));

        tvchange.setOnClickListener(new PictureAlbumClick(this));
        tvdelete.setOnClickListener(new PictureDeleteClick(this));
        imgrotate.setOnClickListener(new PictureRotateClick(this));
        imgcrop.setOnClickListener(new PictureCropToggleClick(this));
        imgfilter.setOnClickListener(new PictureFilterClick(this));
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);

        picturePath = intent.getStringExtra("picture");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_picture);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        filterPopup.onDestroy();
    }

    private void saveImage() {
        // Turns crop mode off and calls applyAllEffect before the bitmap is read, so the bitmap is
        // taken after those changes.
        resetEditor();

        Bitmap bitmap = imgpicture.getImageBitmap();
        if (bitmap == null) {
            showToastMessage(R.string.strategy_picture_isempty);
        } else {
            String directory = getSaveDirectory();
            String fileName = newFilterFileName();

            if (!BitmapUtil.saveBitmap(bitmap, directory, fileName)) {
                showToastMessage(R.string.strategy_picture_save_error);
            } else {
                // Joins directory and name with exactly one separator: "/p/photos" and
                // "/p/photos/" both give "/p/photos/" followed by the file name.
                compressImage(directory + (directory.endsWith(File.separator) ? fileName : File.separator + fileName));
            }
        }
    }

    private void resetEditor() {
        imgcrop.setImageResource(R.drawable.picture_crop);

        imgpicture.setCropEnabled(false);
        imgpicture.applyAllEffect();
    }

    private boolean compressImage(String fileName) {
        // The dialog is built once and reused on later saves. Back and outside touches cannot
        // cancel it. Nothing in this class dismisses it; other code reaches it through
        // getCompressDialog.
        if (compressDialog == null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.view_compress, null);

            compressDialog = new Dialog(this, R.style.MDialogStyle);
            compressDialog.setCancelable(false);
            compressDialog.setCanceledOnTouchOutside(false);
            compressDialog.setContentView(dialogView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        compressDialog.show();
        // Compression runs off the UI thread. The method returns true regardless of how the task
        // ends.
        new Thread(new PictureLoadTask(this, fileName))
                .start();

        return true;
    }

    private String getSaveDirectory() {
        // Creates the photo directory on first use; the result of mkdirs is not checked.
        String directory = PhotoChooserActivity.getPhotoDirectory();
        File dir = new File(directory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return directory;
    }

    private String newFilterFileName() {
        Random random = new Random();
        // The pattern ends in six 's' letters, so seconds are zero-padded to six digits. The
        // underscore and a random number from 0 to 99999 make two names from the same second
        // differ unless the random numbers match.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssssss");
        StringBuilder builder = new StringBuilder();
        builder.append("filter").append(format.format(new Date())).append("_").append(random.nextInt(100000)).append(".jpg");

        return builder.toString();
    }

    /**
     * Uses the same scheme as newFilterFileName with the prefix "compress", and is only reached
     * through callNewCompressFileName.
     */
    private String newCompressFileName() {
        Random random = new Random();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssssss");
        StringBuilder builder = new StringBuilder();
        builder.append("compress").append(format.format(new Date())).append("_").append(random.nextInt(100000)).append(".jpg");

        return builder.toString();
    }

    // Accessors for the listener and task classes outside this package.
    public static Dialog getCompressDialog(PictureActivity activity) {
        return activity.compressDialog;
    }

    public static void callStartActivityForResult(PictureActivity activity, Class activityClass, int requestCode) {
        activity.startActivityForResult(activityClass, requestCode);
    }

    public static void callSaveImage(PictureActivity activity) {
        activity.saveImage();
    }

    public static CropImageView getImgpicture(PictureActivity activity) {
        return activity.imgpicture;
    }

    public static ImageView getImgfilter(PictureActivity activity) {
        return activity.imgfilter;
    }

    public static void callResetEditor(PictureActivity activity) {
        activity.resetEditor();
    }

    public static ImageView getImgcrop(PictureActivity activity) {
        return activity.imgcrop;
    }

    public static FilterMenuPopup getFilterPopup(PictureActivity activity) {
        return activity.filterPopup;
    }

    public static View getToolbar(PictureActivity activity) {
        return activity.toolbar;
    }

    public static float getMaxWidth(PictureActivity activity) {
        return activity.maxWidth;
    }

    public static float getMaxHeight(PictureActivity activity) {
        return activity.maxHeight;
    }

    public static int getMaxFileSize(PictureActivity activity) {
        return activity.maxFileSize;
    }

    public static String callGetSaveDirectory(PictureActivity activity) {
        return activity.getSaveDirectory();
    }

    public static String callNewCompressFileName(PictureActivity activity) {
        return activity.newCompressFileName();
    }

    public static Handler getHandler(PictureActivity activity) {
        return activity.mHandler;
    }
}
