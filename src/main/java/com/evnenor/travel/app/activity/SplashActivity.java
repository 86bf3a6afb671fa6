/*
 * Splash screen. It shows a cached banner image when one exists and starts a countdown by posting
 * a message to SplashCountdownHandler. It also requests a new splash and registers a location
 * listener. The back key is swallowed, and a return after a pause restarts the countdown. Listener
 * classes reach the countdown text, the handler and startActivity through the static accessors.
 * onDestroy recycles the shown bitmap and drops pending messages.
 */
package com.evnenor.travel.app.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.external.amap.LocationManager;
import com.evnenor.travel.utils.ViewInject;

import unnamed.Banner;
import unnamed.BitmapUtil;
import unnamed.SplashAdClickListener;
import unnamed.SplashCountdownHandler;
import unnamed.SplashLocationListener;
import unnamed.SplashManager;

/**
 * 闪屏界面
 * 
 */
public class SplashActivity extends BaseActivity {

	/**
	 * Handed to outside listeners through handlerOf.
	 */
	private Handler mHandler = new SplashCountdownHandler(this);
	
	@ViewInject
	private ImageView	imgbg;
	@ViewInject
	private TextView	tvtime;

	/**
	 * Set in onPause so that onResume reloads only after a real pause, not on the first resume.
	 */
	private boolean paused;

	// 以下静态方法供外部监听器调用
	public static TextView timeViewOf(SplashActivity activity) {
		return activity.tvtime;
	}

	public static void startActivityOf(SplashActivity activity, Class c) {
		activity.startActivity(c);
	}

	public static Handler handlerOf(SplashActivity activity) {
		return activity.mHandler;
	}

	private void loadSplashImage() {
		// The message carries what = 0, the countdown value in arg1, and arg2 = 1 only when a
		// cached banner was shown.
		Message msg = mHandler.obtainMessage();
		msg.what = 0;
		int countdownTime = 0;

		Banner banner = SplashManager.getCachedSplash();
		if (banner != null) {
			imgbg.setImageBitmap(BitmapUtil.loadBitmap(Application.getInstance(), SplashManager.getSplashImagePath(banner.picture)));
			countdownTime = banner.display;
			msg.arg2 = 1;
		}

		// Example: a banner with display 5 gives arg1 5; no banner, or a display of 0 or less,
		// gives the default of 3.
		msg.arg1 = countdownTime > 0 ? countdownTime : 3;
		mHandler.sendMessage(msg);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 拦截返回键
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Every back event is reported as handled, so it never reaches the activity.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();

		// 预加载启动页
		loadSplashImage();
		SplashManager.requestSplash();

		LocationManager.get().registLocationListener(new SplashLocationListener(this));
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		imgbg.setOnClickListener(new SplashAdClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);
	}

	@Override
	protected void onDestroy() {
		// 回收图片资源
		if (imgbg != null) {
			Drawable d = imgbg.getDrawable();
			if (d != null) {
				// The callback is cleared and the bitmap is recycled only if it is not already
				// recycled. Then the drawable is removed from the view so that nothing draws the
				// recycled bitmap.
				d.setCallback(null);
				if (d instanceof BitmapDrawable) {
					Bitmap b = ((BitmapDrawable) d).getBitmap();
					if (b != null && !b.isRecycled()) {
						b.recycle();
					}
				}
			}
			imgbg.setImageDrawable(null);
		}

		// Drops every pending countdown message so none is handled after the screen is destroyed,
		// and this happens before super.onDestroy.
		mHandler.removeCallbacksAndMessages(null);

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (paused) {
			paused = false;
			// Restarts the countdown from its full value rather than resuming where it left off.
			loadSplashImage();
		}
	}

}
