/*
 * Shows a pageable image viewer inside a ViewPager found in the inflated layout, with a
 * page-change listener and an adapter that both hold this layout. Only three ScalableImage views
 * are created, and they are reused across pages. All three share one GestureDetector, and each is
 * given the same zoom limits. Applying new data only refreshes the adapter. The three views are
 * created only when the ViewPager is found.
 */
package com.evnenor.travel.widget.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.layoutview.MFrameLayout;

import java.util.ArrayList;

import unnamed.ScalableImage;
import unnamed.ZoomPageChangeListener;
import unnamed.ZoomPagerAdapter;
import unnamed.ZoomGestureListener;

public class ZoomImageLayout extends MFrameLayout<String[]> {

	protected ViewPager viewPager;

	private ViewPager.OnPageChangeListener pageChangeListener = new ZoomPageChangeListener(
			this);

	private PagerAdapter pagerAdapter = new ZoomPagerAdapter(this);

	/**
	 * Stored by setOnImageClickListener; this class never invokes it itself.
	 */
	public OnClickListener clickListener;

	protected GestureDetector gestureDetector;

	public ArrayList<ScalableImage> zoomViews;// 本Layout存放着3个ZoomImageView,本类会对他们做循环调度，这样可以节约内存

	public int currentPosition;

	public ZoomImageLayout(Context context) {
		super(context);
	}

	public ZoomImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZoomImageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.widget_zoomimagelayout;
	}

	@Override
	protected void onFindView() {
		viewPager = (ViewPager) findViewById(R.id.zoomimagelayout_viewpager);
	}

	@Override
	protected void onBindListener() {
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(pageChangeListener);
			viewPager.setAdapter(pagerAdapter);
			initZoomViews();
		}
	}

	@Override
	protected void onApplyData() {
		pagerAdapter.notifyDataSetChanged();
	}

	public void selectPage(int index) {
		// Changing the page here also notifies pageChangeListener, which was attached in
		// onBindListener.
		viewPager.setCurrentItem(index);
	}

	public Bitmap getCurrentBitmap() {
		// Page n is held by view n % 3; for example, page 7 maps to view 1.
		int index = viewPager.getCurrentItem() % 3;
		return zoomViews.get(index).getImageBitmap();
	}

	public void setOnImageClickListener(OnClickListener listener) {
		clickListener = listener;
	}

	protected void initZoomViews() {
		// Creates one detector only, and all three zoom views share it.
		if (gestureDetector == null) {
			gestureDetector = new GestureDetector(new ZoomGestureListener(this));
		}
		// This guard stops repeated binding from creating more than three views.
		if (zoomViews == null) {
			zoomViews = new ArrayList<ScalableImage>();
			for (int i = 0; i < 3; i++) {
				ScalableImage view = createZoomView();
				configureZoomView(view);
				view.setGestureDetector(gestureDetector);
				zoomViews.add(view);
			}
		}
	}

	protected void configureZoomView(ScalableImage zoomView) {
		// Sets the zoom limits before the initial scale, so the scale of 1 lies between the
		// minimum of 0.1 and the middle scale of 5.
		zoomView.setMidScale(5f);
		zoomView.setMinScale(0.1f);
		zoomView.setScale(1f);
	}

	protected ScalableImage createZoomView() {
		return new ZoomImageView(getContext());
	}
}
