/*
 * Shows a product's picture URLs as a swipeable pager with a dot bar for the current page, and
 * hides itself when there are none. The pager's adapter and page-change listener are separate
 * classes that take this view. They reach its pager, dots, data, click listener and PictureItem
 * array through the static accessors. The array is stored through setPictureItems and is not
 * created here.
 */
package com.evnenor.travel.app.view.product;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;
import com.evnenor.travel.widget.switchtab.SwitchDotBar;

import unnamed.PictureAdapter;
import unnamed.PictureChangeListener;
import unnamed.PictureClickListener;
import unnamed.PictureItem;

public class PicturesView extends MRelativeLayout<String[]> {
	@ViewInject
	private ViewPager uvcontainer;
	@ViewInject
	private SwitchDotBar uvdotbar;
	
	/**
	 * Page item views; they may still be null or empty when data is applied, so onApplyData checks
	 * them before use.
	 */
	private PictureItem[] pictureItems;
	/**
	 * Created once with this view and handed out through getClickListener.
	 */
	private OnClickListener clickListener = new PictureClickListener(this);
	private PagerAdapter pagerAdapter = new PictureAdapter(this);
	
	public PicturesView(Context context) {
		super(context);
	}
	public PicturesView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	// Static accessors for the adapter and listener classes outside this package.
	public static ViewPager getContainer(PicturesView view) {
		return view.uvcontainer;
	}
	public static PictureItem[] setPictureItems(PicturesView view, PictureItem[] items) {
		view.pictureItems = items;
		return items;
	}
	public static Context getViewContext(PicturesView view) {
		return view.mContext;
	}
	public static Object getPictures(PicturesView view) {
		return view.mData;
	}
	public static Context getHostContext(PicturesView view) {
		return view.mContext;
	}
	public static Object getPictureUrls(PicturesView view) {
		return view.mData;
	}
	public static Object getUrls(PicturesView view) {
		return view.mData;
	}
	public static PictureItem[] getPictureItems(PicturesView view) {
		return view.pictureItems;
	}
	public static Context getOwnerContext(PicturesView view) {
		return view.mContext;
	}
	public static OnClickListener getClickListener(PicturesView view) {
		return view.clickListener;
	}
	public static Object getPictureData(PicturesView view) {
		return view.mData;
	}
	public static Object getUrlArray(PicturesView view) {
		return view.mData;
	}
	public static Object getPictureArray(PicturesView view) {
		return view.mData;
	}
	public static SwitchDotBar getDotBar(PicturesView view) {
		return view.uvdotbar;
	}
	@Override
	protected int getLayoutResId() {
		return R.layout.view_product_pictures;
	}
	/**
	 * With at least one URL, the dot bar is set up for that count with page 0 selected and the
	 * adapter is attached. If the first item is already built, it gets the first URL directly. A
	 * null or empty array hides the whole view.
	 */
	@Override
	protected void onApplyData() {
		if(mData != null && mData.length > 0){
			uvdotbar.setup(mData.length, 0);
			uvcontainer.setAdapter(pagerAdapter);
			if(pictureItems != null && pictureItems.length > 0){
				if(pictureItems[0] != null){
					pictureItems[0].setPicture(mData[0]);
				}
			}
			setVisibility(View.VISIBLE);
		}else{
			setVisibility(View.GONE);
		}
	}
	@Override
	protected void onBindListener() {
		super.onBindListener();
		uvcontainer.setOnPageChangeListener(new PictureChangeListener(this));
	}
	
}
