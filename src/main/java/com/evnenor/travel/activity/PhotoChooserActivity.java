package com.evnenor.travel.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.evnenor.travel.R;

import java.io.File;

import unnamed.BitmapUtil;
import unnamed.PhotoChooserHandler;
import unnamed.PhotoUriResolveRunnable;
import unnamed.StorageFileUtils;

/**
 * 选择图片：拍照或从相册选取，可选裁剪。
 * <p>
 * Extras: "action" 0 shows the camera/album buttons, 1 opens the album and 2 the camera at once;
 * "crop" asks for a crop to "cropwidth" x "cropheight" pixels (the crop app's answer is used as is;
 * without a crop app the picked picture is returned). The picture is copied, scaled down and
 * compressed into the photo folder, and its file Uri is returned under the "data" extra with
 * result code 1 (not RESULT_OK). A cancel returns RESULT_CANCELED.
 */
public class PhotoChooserActivity extends BaseActivity implements View.OnClickListener {

	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_ALBUM = 2;
	private static final int REQUEST_CROP = 3;
	/** Largest side of a returned picture, in pixels. */
	private static final int MAX_SIDE = 1280;
	/** Largest size of a returned picture, in bytes. */
	private static final int MAX_SIZE = 512 * 1024;

	public ProgressDialog progressDialog;
	public Handler mHandler = new PhotoChooserHandler(this);

	private View rootView;
	private Button cameraButton, albumButton, cancelButton;
	private int action;
	private boolean crop;
	private int cropWidth, cropHeight;
	private Uri cameraUri;
	private Uri cropUri;
	private boolean restored;

	// 以下静态方法供外部界面读取结果

	/** The picture returned by this screen, or null. */
	public static Uri getPhotoUri(Context context, Intent data) {
		if (data == null)
			return null;
		Uri uri = data.getParcelableExtra("data");
		return uri != null ? uri : data.getData();
	}

	public static Uri getResultUri(Context context, Intent data) {
		return getPhotoUri(context, data);
	}

	public static Uri getPickedUri(Context context, Intent data) {
		return getPhotoUri(context, data);
	}

	public static Uri b(Context context, Intent data) {
		return getPhotoUri(context, data);
	}

	/** The folder the chosen, cropped and compressed pictures go to (created when missing). */
	public static String getPhotoDirectory() {
		File dir = new File(StorageFileUtils.getCachePath(), "photo");
		if (!dir.exists())
			dir.mkdirs();
		return dir.getAbsolutePath();
	}

	private static File newPhotoFile(String prefix) {
		return new File(getPhotoDirectory(), prefix + System.currentTimeMillis() + ".jpg");
	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			restored = true;
			cameraUri = savedInstanceState.getParcelable("cameraUri");
			cropUri = savedInstanceState.getParcelable("cropUri");
		}
		setContentView(R.layout.activity_photochooser);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("cameraUri", cameraUri);
		outState.putParcelable("cropUri", cropUri);
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		action = intent.getIntExtra("action", 0);
		crop = intent.getBooleanExtra("crop", false);
		cropWidth = intent.getIntExtra("cropwidth", 0);
		cropHeight = intent.getIntExtra("cropheight", 0);
	}

	@Override
	protected void onFindView() {
		super.onFindView();
		rootView = findViewById(R.id.container);
		cameraButton = (Button) findViewById(R.id.btncamera);
		albumButton = (Button) findViewById(R.id.btnalbum);
		cancelButton = (Button) findViewById(R.id.btncancel);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		cameraButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		if (action == 1) {
			rootView.setVisibility(View.GONE);
			if (!restored)
				openAlbum();
		} else if (action == 2) {
			rootView.setVisibility(View.GONE);
			if (!restored)
				openCamera();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btncamera)
			openCamera();
		else if (id == R.id.btnalbum)
			openAlbum();
		else
			finishWithCancel();
	}

	/** A touch outside the buttons cancels. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)
			finishWithCancel();
		return true;
	}

	protected void openCamera() {
		cameraUri = Uri.fromFile(newPhotoFile("camera"));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		try {
			startActivityForResult(intent, REQUEST_CAMERA);
		} catch (RuntimeException e) {
			showToastMessage("无法打开相机");
			if (action != 0)
				finishWithCancel();
		}
	}

	protected void openAlbum() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			startActivityForResult(intent, REQUEST_ALBUM);
		} catch (ActivityNotFoundException e) {
			showToastMessage("无法打开相册");
			if (action != 0)
				finishWithCancel();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			// With the buttons hidden there is nothing left to do; otherwise they stay for a retry.
			if (action != 0 || requestCode == REQUEST_CROP)
				finishWithCancel();
			return;
		}
		switch (requestCode) {
		case REQUEST_CAMERA:
			onPicked(cameraUri);
			break;
		case REQUEST_ALBUM:
			onPicked(data != null ? data.getData() : null);
			break;
		case REQUEST_CROP:
			Uri cropped = cropUri;
			if ((cropped == null || StorageFileUtils.getFileLength(cropped.getPath()) <= 0) && data != null)
				cropped = data.getData();
			resolveInBackground(cropped);
			break;
		}
	}

	private void onPicked(Uri uri) {
		if (uri == null) {
			showToastMessage("未能读取图片");
			if (action != 0)
				finishWithCancel();
			return;
		}
		if (crop && startCrop(uri))
			return;
		resolveInBackground(uri);
	}

	/** Starts the system crop screen; false when there is none. */
	private boolean startCrop(Uri uri) {
		cropUri = Uri.fromFile(newPhotoFile("crop"));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		if (cropWidth > 0 && cropHeight > 0) {
			intent.putExtra("aspectX", cropWidth);
			intent.putExtra("aspectY", cropHeight);
			intent.putExtra("outputX", cropWidth);
			intent.putExtra("outputY", cropHeight);
		}
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			startActivityForResult(intent, REQUEST_CROP);
			return true;
		} catch (RuntimeException e) {
			cropUri = null;
			return false;
		}
	}

	private void resolveInBackground(Uri uri) {
		if (uri == null) {
			finishWithCancel();
			return;
		}
		progressDialog = ProgressDialog.show(this, null, "正在处理图片…", true, false);
		new Thread(new PhotoUriResolveRunnable(this, uri)).start();
	}

	/**
	 * Runs on a worker thread: decodes the picture (scaled to at most MAX_SIDE, turned upright),
	 * crops it to the asked size when no crop screen did, and saves it as a JPEG of at most
	 * MAX_SIZE bytes in the photo folder. Null when the picture cannot be read.
	 */
	public Uri resolveUri(Context context, Uri uri) {
		Bitmap bitmap = BitmapUtil.decodeBitmap(context, uri, MAX_SIDE, MAX_SIDE);
		if (bitmap == null)
			return null;
		if (crop && cropWidth > 0 && cropHeight > 0 && cropUri == null) {
			Bitmap c = centerCrop(bitmap, cropWidth, cropHeight);
			if (c != bitmap)
				bitmap.recycle();
			bitmap = c;
		}
		File out = newPhotoFile("photo");
		Uri result = BitmapUtil.compressBitmap(bitmap, MAX_SIZE, out.getParent(), out.getName());
		bitmap.recycle();
		return result;
	}

	/** The centre of the bitmap with the aspect of w x h, scaled to w x h. */
	private static Bitmap centerCrop(Bitmap src, int w, int h) {
		float scale = Math.max((float) w / src.getWidth(), (float) h / src.getHeight());
		int cw = Math.min(src.getWidth(), Math.round(w / scale));
		int ch = Math.min(src.getHeight(), Math.round(h / scale));
		int x = (src.getWidth() - cw) / 2;
		int y = (src.getHeight() - ch) / 2;
		Bitmap part = Bitmap.createBitmap(src, x, y, cw, ch);
		Bitmap scaled = Bitmap.createScaledBitmap(part, w, h, true);
		if (part != scaled && part != src)
			part.recycle();
		return scaled;
	}

	public void finishWithResult(Intent data) {
		setResult(1, data);
		finish();
	}

	protected void finishWithCancel() {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
