package com.evnenor.travel.external.zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.evnenor.travel.activity.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码界面基类：不断从取景源取一帧图像，用ZXing解码，解出后回调onDecodeFinish。
 * 摄像头是设备，这里的取景源是可替换的FrameSource(测试或启动命令设置)，没有取景源时不出结果。
 * 子类给出布局、预览视图和取景框视图的id。
 */
public abstract class ZXingCaptureActivity extends BaseActivity {

	/**
	 * 取景源：每次返回当前一帧，没有画面时返回null
	 */
	public interface FrameSource {
		public Bitmap nextFrame();
	}

	private static final long FRAME_INTERVAL = 200L; // ms

	private static FrameSource frameSource;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final MultiFormatReader reader = new MultiFormatReader();
	private boolean scanning;
	private boolean decoded;
	private Bitmap lastFrame;

	private final Runnable frameTask = new Runnable() {
		@Override
		public void run() {
			if (!scanning || decoded) {
				return;
			}
			FrameSource source = frameSource;
			Bitmap frame = source != null ? source.nextFrame() : null;
			if (frame != null) {
				showFrame(frame);
				decodeFrame(frame);
			}
			if (scanning && !decoded) {
				handler.postDelayed(this, FRAME_INTERVAL);
			}
		}
	};

	/**
	 * Sets where frames come from (the camera stand-in); null stops frames.
	 */
	public static void setFrameSource(FrameSource source) {
		frameSource = source;
	}

	public static FrameSource getFrameSource() {
		return frameSource;
	}

	protected abstract int getLayoutResId();

	protected abstract int getPreviewViewResId();

	protected abstract int getFinderViewResId();

	/**
	 * 解码成功
	 *
	 * @param result 解码结果
	 * @param barcode 被解码的那一帧
	 */
	protected abstract void onDecodeFinish(Result result, Bitmap barcode);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		reader.setHints(hints);
		setContentView(getLayoutResId());
		View finder = findViewById(getFinderViewResId());
		if (finder != null && finder.getBackground() == null) {
			ShapeDrawable frame = new ShapeDrawable(new RectShape());
			frame.getPaint().setColor(Color.GREEN);
			frame.getPaint().setStyle(Paint.Style.STROKE);
			frame.getPaint().setStrokeWidth(3 * getResources().getDisplayMetrics().density);
			finder.setBackground(frame);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		startScan();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopScan();
	}

	protected void startScan() {
		if (!scanning) {
			scanning = true;
			handler.post(frameTask);
		}
	}

	protected void stopScan() {
		scanning = false;
		handler.removeCallbacks(frameTask);
	}

	/**
	 * Scans again after a result (the next frames are decoded).
	 */
	public void restartScan() {
		decoded = false;
		stopScan();
		startScan();
	}

	public Bitmap getLastFrame() {
		return lastFrame;
	}

	private void showFrame(Bitmap frame) {
		lastFrame = frame;
		View preview = findViewById(getPreviewViewResId());
		if (preview instanceof ImageView) {
			((ImageView) preview).setImageBitmap(frame);
		}
	}

	/**
	 * Decodes one picture; on success the result goes to onDecodeFinish.
	 *
	 * @return the result, or null when no code is found
	 */
	public Result decodeFrame(Bitmap frame) {
		Result result = decode(frame);
		if (result != null && !decoded) {
			decoded = true;
			stopScan();
			onDecodeFinish(result, frame);
		}
		return result;
	}

	/**
	 * Reads a barcode from a bitmap, or null when there is none.
	 */
	public Result decode(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
		try {
			return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (NotFoundException e) {
			return null;
		} catch (ReaderException e) {
			return null;
		} finally {
			reader.reset();
		}
	}

	/**
	 * Draws a code picture scaled onto a white square, for sources that hand over bare codes.
	 */
	public static Bitmap onWhite(Bitmap code, int size) {
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(out);
		c.drawColor(Color.WHITE);
		float scale = Math.min(size * 0.8f / code.getWidth(), size * 0.8f / code.getHeight());
		c.translate((size - code.getWidth() * scale) / 2f, (size - code.getHeight() * scale) / 2f);
		c.scale(scale, scale);
		c.drawBitmap(code, 0, 0, null);
		return out;
	}

	@Override
	protected void onDestroy() {
		stopScan();
		super.onDestroy();
	}
}
