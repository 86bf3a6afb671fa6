/*
 * Hosts the ad banner: a ViewPager of ad pages, a dot bar, timed auto-scrolling through a Handler,
 * and a root block whose height follows the screen width. onApplyData takes the ad list and either
 * hides the block or shows it, resets the dots and adapter, and restarts the timer. The adapter,
 * handler and page-change listener are separate classes that reach this view's fields through the
 * static accessors, sharing the ad list and the adsItems array.
 */
package com.evnenor.travel.app.view.strategy.index;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MLinearLayout;
import com.evnenor.travel.widget.switchtab.SwitchNaviBar;

import java.util.ArrayList;

import unnamed.AdEntity;
import unnamed.AdsPageChangeListener;
import unnamed.AdsPagerAdapter;
import unnamed.AutoScrollHandler;
import unnamed.ScreenMetrics;

public class AdsView extends MLinearLayout<ArrayList<AdEntity>> {

	@ViewInject
	private ViewPager uvcontainer;
	@ViewInject
	private SwitchNaviBar uvdotbar;
	@ViewInject
	private View rlroot;
	@ViewInject
	private View vwsep;
	@ViewInject
	private View vwsep2;
	
	private PagerAdapter pagerAdapter=new AdsPagerAdapter(this);
	private Handler mHandler=new AutoScrollHandler(this);
	
	/**
	 * Holds the page views, stored through setAdsItems; onApplyData binds index 0 when it already
	 * exists, so the first page shows the new ad at once.
	 */
	private AdsItem[] adsItems;
	
	// Accessors for the pager, handler and listener classes in unnamed.
	public static ViewPager getPager(AdsView view) {
		return view.uvcontainer;
	}

	public static SwitchNaviBar getNaviBar(AdsView view) {
		return view.uvdotbar;
	}

	public static Handler getHandler(AdsView view) {
		return view.mHandler;
	}

	public static AdsItem[] getItems(AdsView view) {
		return view.adsItems;
	}

	public static AdsItem[] setAdsItems(AdsView view, AdsItem[] items) {
		return view.adsItems = items;
	}

	public static Context getViewContext(AdsView view) {
		return view.mContext;
	}

	// The ads shown, under the names the pager classes use.
	public static ArrayList<AdEntity> getItemsSource(AdsView view) {
		return view.data;
	}

	public static Object getListData(AdsView view) {
		return view.data;
	}

	public static Object getHeaderData(AdsView view) {
		return view.data;
	}

	public static Object getTabData(AdsView view) {
		return view.data;
	}

	public static Object getNaviData(AdsView view) {
		return view.data;
	}

	public static Object getSlotData(AdsView view) {
		return view.data;
	}

	public AdsView(Context context) {
		super(context);
	}
	
	public AdsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void initView(Context context) {
		super.initView(context);
		
		setOrientation(MLinearLayout.VERTICAL);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.view_strategy_ads;
	}
	
	@Override
	protected void onApplyData() {
		if (data!=null&&data.size()>0){
			
			adjustHeight();
			
			setVisibility(View.VISIBLE);
			uvdotbar.updateDots(data.size(),0);
			uvcontainer.setAdapter(pagerAdapter);
			
			if (adsItems!=null&&adsItems.length>0&&adsItems[0]!=null)
				adsItems[0].setData(data.get(0));
			
			// Clearing first leaves only one pending message, so repeated data sets do not stack
			// timers; the first scroll comes 5000 ms after the data is applied.
			mHandler.removeCallbacksAndMessages(null);
			mHandler.sendEmptyMessageDelayed(0, 5*1000);
		}else{
			setVisibility(View.GONE);
			mHandler.removeCallbacksAndMessages(null);
		}
	}
	
	private void adjustHeight(){
		LinearLayout.LayoutParams layoutParams=(LayoutParams) rlroot.getLayoutParams();
		// The height is the screen width times 0.46296, truncated to int: a 1080-pixel-wide screen
		// gives 499.9968, so 499.
		layoutParams.height=(int) (ScreenMetrics.getInstance().getScreenWidth()*0.46296F);
		rlroot.setLayoutParams(layoutParams);
		rlroot.requestLayout();
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		
		uvcontainer.setOnPageChangeListener(new AdsPageChangeListener(this));
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops pending scroll messages so the handler stops posting once the view has left the
		// window.
		mHandler.removeCallbacksAndMessages(null);
	}
	
	@Override
	public void setVisibility(int visibility) {
		rlroot.setVisibility(visibility);
		vwsep.setVisibility(visibility);
		vwsep2.setVisibility(visibility);
	}
}
