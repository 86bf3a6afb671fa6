package com.evnenor.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.zoom.ZoomImageLayout;

import unnamed.ZoomCloseListener;
import unnamed.ZoomSaveListener;

/**
 * 查看大图：左右翻页、缩放，可保存当前图片。
 * Extras: "intent_url" the pictures (urls or paths, String[]), "intent_index" the one shown first.
 * A tap on a picture closes the viewer.
 */
public class ZoomImageActivity extends BaseActivity {

	private ZoomImageLayout zoomimagelayout;
	private View imgdownload;

	private String[] urls;
	private int index;

	// 以下静态方法供外部监听器调用
	public static ZoomImageLayout getZoomView(ZoomImageActivity activity) {
		return activity.zoomimagelayout;
	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zoomimage);
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		urls = intent.getStringArrayExtra("intent_url");
		if (urls == null)
			urls = new String[0];
		index = intent.getIntExtra("intent_index", 0);
		if (index < 0 || index >= urls.length)
			index = 0;
	}

	@Override
	protected void onFindView() {
		super.onFindView();
		zoomimagelayout = (ZoomImageLayout) findViewById(R.id.zoomimagelayout);
		imgdownload = findViewById(R.id.imgdownload);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		zoomimagelayout.setOnImageClickListener(new ZoomCloseListener(this));
		imgdownload.setOnClickListener(new ZoomSaveListener(this));
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		zoomimagelayout.onResult(urls);
		if (urls.length > 0)
			zoomimagelayout.selectPage(index);
	}
}
