package com.evnenor.travel.external.isseiaoki;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evnenor.travel.widget.imageview.MThumbImageView;

/**
 * 可裁剪的图片控件：在图片上画一个裁剪框(可拖动、可拉角调整大小，按CropMode限定比例)，
 * getCroppedBitmap取框内的图像；rotateImage旋转图像；关闭裁剪后applyAllEffect把最后的
 * 裁剪框应用到图像上。裁剪框以位图坐标保存。
 */
public class CropImageView extends MThumbImageView {

	public enum CropMode {
		FIT_IMAGE(0), RATIO_4_3(1), RATIO_3_4(2), SQUARE(3), RATIO_16_9(4), RATIO_9_16(5), FREE(6), CUSTOM(7), CIRCLE(8), CIRCLE_SQUARE(9);

		private final int id;

		CropMode(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}

	public enum RotateDegrees {
		ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270), ROTATE_M90D(-90), ROTATE_M180D(-180), ROTATE_M270D(-270);

		private final int value;

		RotateDegrees(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	private static final float INITIAL_FRAME_SCALE = 0.8f;
	private static final float HANDLE_TOUCH_DP = 24f;
	private static final float MIN_FRAME_DP = 40f;

	private boolean cropEnabled;
	private CropMode cropMode = CropMode.FREE;
	private float customRatioX = 1f;
	private float customRatioY = 1f;

	/** 裁剪框，位图坐标 */
	private RectF cropRect;
	/** 关闭裁剪时留下、等待applyAllEffect应用的裁剪区域，位图坐标 */
	private Rect pendingCrop;

	private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int touchArea; // 0 none, 1 move, 2 LT, 3 RT, 4 LB, 5 RB
	private float lastX;
	private float lastY;

	public CropImageView(Context context) {
		super(context);
		initPaints();
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public CropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	private void initPaints() {
		setScaleType(ScaleType.FIT_CENTER);
		overlayPaint.setColor(0xBB000000);
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		handlePaint.setColor(Color.WHITE);
	}

	@Override
	protected boolean defaultEnabledTapToLoad() {
		return false;
	}

	/* ---------------- image ---------------- */

	public Bitmap getImageBitmap() {
		Drawable d = getDrawable();
		if (d instanceof BitmapDrawable) {
			return ((BitmapDrawable) d).getBitmap();
		}
		return null;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		Bitmap old = getImageBitmap();
		super.setImageDrawable(drawable);
		Bitmap now = getImageBitmap();
		if (now == null || old == null || old.getWidth() != now.getWidth() || old.getHeight() != now.getHeight()) {
			cropRect = null;
			pendingCrop = null;
			if (cropEnabled) {
				initCropRect();
			}
		}
		invalidate();
	}

	/**
	 * Turns the image by the given angle (a new bitmap replaces the old one).
	 */
	public void rotateImage(RotateDegrees degrees, boolean animate) {
		Bitmap src = getImageBitmap();
		if (src == null) {
			return;
		}
		Matrix m = new Matrix();
		m.postRotate(degrees.getValue());
		Bitmap rotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
		cropRect = null;
		pendingCrop = null;
		setImageBitmap(rotated);
		if (cropEnabled && cropRect == null) {
			initCropRect();
		}
	}

	/**
	 * The part of the image inside the crop frame; the whole image when cropping is off.
	 */
	public Bitmap getCroppedBitmap() {
		Bitmap src = getImageBitmap();
		if (src == null) {
			return null;
		}
		if (!cropEnabled || cropRect == null) {
			return src;
		}
		Rect r = bitmapCropRect();
		if (r.width() <= 0 || r.height() <= 0) {
			return src;
		}
		Bitmap cropped = Bitmap.createBitmap(src, r.left, r.top, r.width(), r.height());
		if (cropMode == CropMode.CIRCLE) {
			Bitmap out = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(out);
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			c.drawOval(new RectF(0, 0, r.width(), r.height()), p);
			p.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
			c.drawBitmap(cropped, 0, 0, p);
			return out;
		}
		return cropped;
	}

	/**
	 * Applies what was set while editing: the last crop frame becomes the image.
	 */
	public void applyAllEffect() {
		Bitmap src = getImageBitmap();
		if (src == null || pendingCrop == null) {
			pendingCrop = null;
			return;
		}
		Rect r = pendingCrop;
		pendingCrop = null;
		if (r.width() > 0 && r.height() > 0 && (r.width() < src.getWidth() || r.height() < src.getHeight())) {
			setImageBitmap(Bitmap.createBitmap(src, r.left, r.top, r.width(), r.height()));
		}
	}

	private Rect bitmapCropRect() {
		Bitmap src = getImageBitmap();
		Rect r = new Rect(Math.round(cropRect.left), Math.round(cropRect.top), Math.round(cropRect.right), Math.round(cropRect.bottom));
		if (src != null) {
			r.intersect(0, 0, src.getWidth(), src.getHeight());
		}
		return r;
	}

	/* ---------------- crop frame ---------------- */

	public boolean getCropEnabled() {
		return cropEnabled;
	}

	public void setCropEnabled(boolean enabled) {
		if (cropEnabled == enabled) {
			return;
		}
		cropEnabled = enabled;
		if (enabled) {
			pendingCrop = null;
			initCropRect();
		} else if (cropRect != null) {
			pendingCrop = bitmapCropRect();
			cropRect = null;
		}
		invalidate();
	}

	public void setCropMode(CropMode mode) {
		cropMode = mode == null ? CropMode.FREE : mode;
		if (cropEnabled) {
			initCropRect();
			invalidate();
		}
	}

	public CropMode getCropMode() {
		return cropMode;
	}

	public void setCustomRatio(int ratioX, int ratioY) {
		if (ratioX > 0 && ratioY > 0) {
			customRatioX = ratioX;
			customRatioY = ratioY;
			setCropMode(CropMode.CUSTOM);
		}
	}

	/**
	 * The frame, in image pixels; null while cropping is off.
	 */
	public RectF getCropRect() {
		return cropRect == null ? null : new RectF(cropRect);
	}

	public void setCropRect(RectF rect) {
		Bitmap src = getImageBitmap();
		if (rect == null || src == null) {
			return;
		}
		cropRect = new RectF(rect);
		cropRect.intersect(0, 0, src.getWidth(), src.getHeight());
		invalidate();
	}

	/** width / height, or 0 for any */
	private float ratio(Bitmap src) {
		switch (cropMode) {
		case FIT_IMAGE:
			return (float) src.getWidth() / src.getHeight();
		case RATIO_4_3:
			return 4f / 3f;
		case RATIO_3_4:
			return 3f / 4f;
		case SQUARE:
		case CIRCLE:
		case CIRCLE_SQUARE:
			return 1f;
		case RATIO_16_9:
			return 16f / 9f;
		case RATIO_9_16:
			return 9f / 16f;
		case CUSTOM:
			return customRatioX / customRatioY;
		default:
			return 0f;
		}
	}

	private void initCropRect() {
		Bitmap src = getImageBitmap();
		if (src == null) {
			cropRect = null;
			return;
		}
		float w = src.getWidth() * INITIAL_FRAME_SCALE;
		float h = src.getHeight() * INITIAL_FRAME_SCALE;
		float r = ratio(src);
		if (r > 0) {
			if (w / h > r) {
				w = h * r;
			} else {
				h = w / r;
			}
		}
		float cx = src.getWidth() / 2f;
		float cy = src.getHeight() / 2f;
		cropRect = new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
	}

	/** image pixels -> view coordinates */
	private Matrix toView() {
		Matrix m = new Matrix(getImageMatrix());
		m.postTranslate(getPaddingLeft(), getPaddingTop());
		return m;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!cropEnabled || cropRect == null) {
			return;
		}
		RectF frame = new RectF();
		toView().mapRect(frame, cropRect);
		canvas.save();
		Path hole = new Path();
		if (cropMode == CropMode.CIRCLE) {
			hole.addOval(frame, Path.Direction.CW);
		} else {
			hole.addRect(frame, Path.Direction.CW);
		}
		canvas.clipPath(hole, Region.Op.DIFFERENCE);
		canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);
		canvas.restore();
		canvas.drawRect(frame, framePaint);
		// Guides at the thirds.
		float tw = frame.width() / 3f;
		float th = frame.height() / 3f;
		for (int i = 1; i < 3; i++) {
			canvas.drawLine(frame.left + tw * i, frame.top, frame.left + tw * i, frame.bottom, framePaint);
			canvas.drawLine(frame.left, frame.top + th * i, frame.right, frame.top + th * i, framePaint);
		}
		float hr = 6 * getResources().getDisplayMetrics().density;
		canvas.drawCircle(frame.left, frame.top, hr, handlePaint);
		canvas.drawCircle(frame.right, frame.top, hr, handlePaint);
		canvas.drawCircle(frame.left, frame.bottom, hr, handlePaint);
		canvas.drawCircle(frame.right, frame.bottom, hr, handlePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!cropEnabled || cropRect == null) {
			return super.onTouchEvent(event);
		}
		Matrix inverse = new Matrix();
		if (!toView().invert(inverse)) {
			return super.onTouchEvent(event);
		}
		float[] pt = new float[] { event.getX(), event.getY() };
		inverse.mapPoints(pt);
		float x = pt[0];
		float y = pt[1];
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchArea = hitTest(event.getX(), event.getY());
			lastX = x;
			lastY = y;
			if (touchArea != 0 && getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return touchArea != 0 || super.onTouchEvent(event);
		case MotionEvent.ACTION_MOVE:
			if (touchArea != 0) {
				moveFrame(x - lastX, y - lastY);
				lastX = x;
				lastY = y;
				invalidate();
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (touchArea != 0) {
				touchArea = 0;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	private int hitTest(float vx, float vy) {
		RectF frame = new RectF();
		toView().mapRect(frame, cropRect);
		float d = HANDLE_TOUCH_DP * getResources().getDisplayMetrics().density;
		if (near(vx, vy, frame.left, frame.top, d)) {
			return 2;
		}
		if (near(vx, vy, frame.right, frame.top, d)) {
			return 3;
		}
		if (near(vx, vy, frame.left, frame.bottom, d)) {
			return 4;
		}
		if (near(vx, vy, frame.right, frame.bottom, d)) {
			return 5;
		}
		return frame.contains(vx, vy) ? 1 : 0;
	}

	private static boolean near(float x, float y, float px, float py, float d) {
		return Math.abs(x - px) <= d && Math.abs(y - py) <= d;
	}

	private void moveFrame(float dx, float dy) {
		Bitmap src = getImageBitmap();
		if (src == null) {
			return;
		}
		float bw = src.getWidth();
		float bh = src.getHeight();
		if (touchArea == 1) {
			dx = Math.max(-cropRect.left, Math.min(bw - cropRect.right, dx));
			dy = Math.max(-cropRect.top, Math.min(bh - cropRect.bottom, dy));
			cropRect.offset(dx, dy);
			return;
		}
		float min = MIN_FRAME_DP * getResources().getDisplayMetrics().density;
		Matrix inverse = new Matrix();
		if (toView().invert(inverse)) {
			min = inverse.mapRadius(min);
		}
		RectF r = new RectF(cropRect);
		if (touchArea == 2 || touchArea == 4) {
			r.left = Math.max(0, Math.min(r.right - min, r.left + dx));
		} else {
			r.right = Math.min(bw, Math.max(r.left + min, r.right + dx));
		}
		if (touchArea == 2 || touchArea == 3) {
			r.top = Math.max(0, Math.min(r.bottom - min, r.top + dy));
		} else {
			r.bottom = Math.min(bh, Math.max(r.top + min, r.bottom + dy));
		}
		float ratio = ratio(src);
		if (ratio > 0) {
			// Keep the ratio: the height follows the width, anchored at the fixed corner.
			float h = r.width() / ratio;
			if (touchArea == 2 || touchArea == 3) {
				r.top = r.bottom - h;
			} else {
				r.bottom = r.top + h;
			}
			if (r.top < 0 || r.bottom > bh) {
				return;
			}
		}
		cropRect.set(r);
	}
}
