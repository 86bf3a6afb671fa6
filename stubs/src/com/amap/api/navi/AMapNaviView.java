// Stand-in for AMap's navigation SDK: the navigation view (a FrameLayout) with a back and a settings button, forwarding their clicks and its lifecycle to the AMapNaviViewListener (loaded after onCreate; back asks onNaviBackClick, and if that leaves it to the SDK, a confirm dialog leads to onNaviCancel).
package com.amap.api.navi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AMapNaviView extends FrameLayout {

	static final int DAY = 0xFFEFEFEF;
	static final int NIGHT = 0xFF1D2634;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapNaviViewOptions options = new AMapNaviViewOptions();
	private AMapNaviViewListener listener;
	private final TextView back;
	private final TextView settings;
	private boolean created;
	private boolean loadDelivered;

	public AMapNaviView(Context context) {
		this(context, null);
	}

	public AMapNaviView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		back = new TextView(context);
		back.setText("返回");
		back.setContentDescription("navi_back");
		back.setPadding(24, 24, 24, 24);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				performNaviBackClick();
			}
		});
		addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
		settings = new TextView(context);
		settings.setText("设置");
		settings.setContentDescription("navi_setting");
		settings.setPadding(24, 24, 24, 24);
		settings.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AMapNaviViewListener l = listener;
				if (l != null) {
					l.onNaviSetting();
				}
			}
		});
		addView(settings, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
		applyOptions();
	}

	public AMapNaviViewOptions getViewOptions() {
		return options;
	}

	public void setViewOptions(AMapNaviViewOptions options) {
		if (options != null) {
			this.options = options;
		}
		applyOptions();
	}

	private void applyOptions() {
		setBackgroundColor(options.isNaviNight() ? NIGHT : DAY);
		setKeepScreenOn(options.isScreenAlwaysBright());
		settings.setVisibility(options.isSettingMenuEnabled() ? VISIBLE : GONE);
	}

	public void setAMapNaviViewListener(AMapNaviViewListener listener) {
		this.listener = listener;
		if (created) {
			postLoaded();
		}
	}

	private void postLoaded() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				AMapNaviViewListener l = listener;
				if (l != null && created && !loadDelivered) {
					loadDelivered = true;
					l.onNaviViewLoaded();
				}
			}
		});
	}

	/** The back button: the listener may take it over; otherwise the SDK asks to quit, and yes means onNaviCancel. */
	public void performNaviBackClick() {
		AMapNaviViewListener l = listener;
		if (l == null || l.onNaviBackClick()) {
			return;
		}
		new AlertDialog.Builder(getContext()).setMessage("确定退出导航?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AMapNaviViewListener current = listener;
						if (current != null) {
							current.onNaviCancel();
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	public void onCreate(Bundle savedInstanceState) {
		created = true;
		postLoaded();
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		created = false;
		handler.removeCallbacksAndMessages(null);
	}

	public void onSaveInstanceState(Bundle outState) {
	}
}
