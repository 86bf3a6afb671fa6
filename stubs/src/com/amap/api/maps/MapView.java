// Stand-in for AMap's 3D map SDK: the map view (a FrameLayout) that holds the renderer stand-in AMap, forwards its lifecycle, draws the map's plain picture and turns taps into clicks.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private final AMap map;

	public MapView(Context context) {
		this(context, (AttributeSet) null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setWillNotDraw(false);
		map = new AMap(this);
	}

	public MapView(Context context, AMapOptions options) {
		this(context, (AttributeSet) null);
	}

	public AMap getMap() {
		return map;
	}

	public void onCreate(Bundle savedInstanceState) {
		map.onCreate(savedInstanceState);
	}

	public void onResume() {
		map.onResume();
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.onDestroy();
	}

	public void onSaveInstanceState(Bundle outState) {
		map.onSaveInstanceState(outState);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		map.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			map.onTap(event.getX(), event.getY());
		}
		return true;
	}
}
