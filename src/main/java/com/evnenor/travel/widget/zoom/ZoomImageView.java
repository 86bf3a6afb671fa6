package com.evnenor.travel.widget.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.imageview.MZoomImageView;
import com.evnenor.travel.widget.layoutview.MFrameLayout;
import com.evnenor.travel.widget.progressbar.CircleProgressBar;

import unnamed.ScalableImage;
import unnamed.ZoomImageLoadListener;

/**
 * 大图浏览中的一页：可缩放的图片(MZoomImageView)加一个加载进度浮层。
 * 缩放值都以"适应宽度"的基础比例为1来计。
 */
public class ZoomImageView extends MFrameLayout<String> implements ScalableImage {

	protected MZoomImageView imageView;

	public CircleProgressBar progressView;

	private float minScale = 0f;
	private float midScale = 1f;
	private float maxScale = Float.MAX_VALUE;
	private boolean zoomEnabled = true;

	public ZoomImageView(Context context) {
		super(context);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.widget_zoomimageview;
	}

	@Override
	protected void onFindView() {
		imageView = (MZoomImageView) findViewById(R.id.zoomimageview_imageview);
		progressView = (CircleProgressBar) findViewById(R.id.zoomimageview_floatlayer);
		if (imageView != null) {
			imageView.setStatusListener(new ZoomImageLoadListener(this));
		}
	}

	@Override
	protected void onApplyData() {
		if (imageView == null) {
			return;
		}
		String url = data;
		boolean local = !TextUtils.isEmpty(url) && (url.startsWith("/") || url.startsWith("file:"));
		imageView.setImageUrl(url, local);
	}

	@Override
	public void setGestureDetector(GestureDetector gs) {
		if (imageView != null) {
			imageView.setGestureDetector(gs);
		}
	}

	@Override
	public Bitmap getImageBitmap() {
		if (imageView == null) {
			return null;
		}
		Drawable d = imageView.getDrawable();
		if (d instanceof BitmapDrawable) {
			return ((BitmapDrawable) d).getBitmap();
		}
		return null;
	}

	private float base() {
		return imageView != null && imageView.getBaseScale() > 0 ? imageView.getBaseScale() : 1f;
	}

	@Override
	public void setMinScale(float minScale) {
		this.minScale = minScale;
		if (imageView != null) {
			imageView.setMinScale(minScale * base());
		}
	}

	@Override
	public void setMidScale(float midScale) {
		this.midScale = midScale;
	}

	@Override
	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
		if (imageView != null) {
			imageView.setMaxScale(maxScale * base());
		}
	}

	/**
	 * A page that is not the current one (true) goes back to its fitted size, so it shows whole
	 * when it is swiped in.
	 */
	@Override
	public void setZoomEnabled(boolean b) {
		zoomEnabled = b;
		if (b && imageView != null) {
			imageView.setScale(imageView.getBaseScale());
		}
	}

	public boolean isZoomEnabled() {
		return zoomEnabled;
	}

	@Override
	public void setDataSource(String url) {
		if (url == null ? data == null : url.equals(data)) {
			return;
		}
		onResult(url);
	}

	@Override
	public float getScale() {
		return imageView != null ? imageView.getScale() / base() : 1f;
	}

	@Override
	public float getMidScale() {
		return midScale;
	}

	@Override
	public void setScale(float scale) {
		if (imageView != null) {
			imageView.setScale(scale * base());
		}
	}
}
