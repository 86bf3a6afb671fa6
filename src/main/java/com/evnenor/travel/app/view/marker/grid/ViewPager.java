/*
 * Shows a list of Poi entries one page at a time inside the injected uvcontainer pager, and keeps
 * the same entry on screen when the list is replaced. onResult reads the id of the entry on the
 * current page, passes the new list to the base class, then pages to the entry with that id in the
 * new list, or to page 0. onApplyData attaches the shared adapter only when the list has entries,
 * and onBindListener attaches the page-change listener. The static accessors at the bottom let
 * outside code read or replace the four marker arrays and read the data, context, page listener
 * and marker callback.
 */
package com.evnenor.travel.app.view.marker.grid;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MLinearLayout;
import com.evnenor.travel.widget.viewpager.AutoFitViewPager;

import java.util.ArrayList;

import unnamed.Poi;
import unnamed.MarkerActionListener;
import unnamed.MarkerGridPagerAdapter;
import unnamed.MarkerGridPageChangeListener;
import unnamed.StringUtils;

/**
 * 这个只是用于Grid中的分栏器
 */
public class ViewPager extends MLinearLayout<ArrayList<Poi>> {

	/**
	 * Built once with this view and reused; it is attached only in onApplyData, and only when the
	 * list has at least one entry.
	 */
	private PagerAdapter pagerAdapter = new MarkerGridPagerAdapter(ViewPager.this);
	private android.support.v4.view.ViewPager.OnPageChangeListener mOnPageChangeListener = new MarkerGridPageChangeListener(this);
	
	/**
	 * Receives the index of the page now shown; the instance is stored by setPageListener and
	 * handed out by getPageListener.
	 */
	public interface OnIndexChangeListener{
		void onIndexChanged(int index);
	}
	
	/**标记操作回调*/
	private MarkerActionListener markerSource;
	
	/**
	 * The marker arrays are filled from outside through the static setters; an array may be null
	 * and so may any slot in it, and notifyDataSetChanged skips both cases.
	 */
	private UserMarker[] userMarkers;
	private StageMarker[] stageMarkers;
	private ClubMarker[] clubMarkers;
	private AmapMarker[] amapMarkers;
	
	private OnIndexChangeListener pageListener;
	
	@ViewInject
	private AutoFitViewPager uvcontainer;
	
	public ViewPager(Context context) {
		super(context);
	}
	
	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**设置标记的数据层对象*/
	public void setMarkerSource(MarkerActionListener source){
	 markerSource=source;
	}
	
	/**设置当前显示的页码更改监听器*/
	public void setPageListener(OnIndexChangeListener listener){
	pageListener=listener;	
	}
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.view_marker_grid;
	}

	@Override
	public void onResult(ArrayList<Poi> data) {
		// 这个存在一个意义上的问题。如果插入的新值改变了老的现有的值，那么用户当前选中的手动或由GPS自动选定的实体对象将被丢失（由于重新生成了实体
		// 对应的index顺序被打乱了）。所以这里需要一个临时变量保存一下当前选择的具体项，然后重新载入后定位到最新的相同项目上
		ArrayList<Poi> old = getData();
		// Stays 0 when there is no old list, the shown entry has an empty id, or that id is not in
		// the new list, so the pager falls back to the first page.
		int index = 0;
		if ( old != null && old.size() > 0 ){
			// Must be read before super.onResult replaces the list. Example: old [A,B,C] showing
			// page 1 (B), new [D,B] gives index 1, so B stays on screen.
			String id = old.get(uvcontainer.getCurrentItem()).id;
			if ( !StringUtils.isEmpty(id)){
				for ( int i = 0; i < data.size(); i ++ ){
					if ( id.equals(data.get(i).id )){
						index = i;
						break;
					}
				}
			}
		}
		
		// Runs only after the search, because getData() returns the new list from here on.
		super.onResult(data);
		
		// 定位到之前选中的相同项目上
		setIndex(index);
		
	}
	
	/**通知数据集发生改变了*/
	@Override
	public void notifyDataSetChanged(){
		
		// Each of the four arrays is handled the same way: a null array is skipped, and so is each
		// null slot.
		if ( userMarkers != null ){
			for ( int i = 0; i < userMarkers.length; i ++ ){
				if ( userMarkers[i] != null ){
					userMarkers[i].notifyDataSetChanged();
				}
			}
		}
		
		if ( stageMarkers != null ){
			for ( int i = 0; i < stageMarkers.length; i ++ ){
				if ( stageMarkers[i] != null ){
					stageMarkers[i].notifyDataSetChanged();
				}
			}
		}
		
		if ( clubMarkers != null ){
			for ( int i = 0; i < clubMarkers.length; i ++ ){
				if ( clubMarkers[i] != null ){
					clubMarkers[i].notifyDataSetChanged();
				}
			}
		}
		
		if ( amapMarkers != null ){
			for ( int i = 0; i < amapMarkers.length; i ++ ){
				if ( amapMarkers[i] != null ){
					amapMarkers[i].notifyDataSetChanged();
				}
			}
		}
		
	}
	
	@Override
	protected void onApplyData() {
		// A null or empty list leaves any adapter set earlier in place.
		if ( data != null && data.size() > 0 ){
			uvcontainer.setAdapter(pagerAdapter);
		}
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		
		uvcontainer.setOnPageChangeListener(mOnPageChangeListener);
		
	}
	
	/**设置当前要显示的对象*/
	public void setIndex(int index){
		// Only the upper bound is checked, and index 0 with an empty list does nothing; the true
		// argument makes the pager scroll to the page with animation.
		if ( getData() != null && index < getData().size() ){
			uvcontainer.setCurrentItem(index,true);
		}
	}

	// 以下静态方法供外部监听器调用
	public static UserMarker[] getUserMarkers(ViewPager item) {
		// These getters and setters read and write the marker arrays directly, without copying
		// them.
		return item.userMarkers;
	}

	public static void setUserMarkers(ViewPager item, UserMarker[] value) {
		item.userMarkers = value;
	}

	public static StageMarker[] getStageMarkers(ViewPager item) {
		return item.stageMarkers;
	}

	public static void setStageMarkers(ViewPager item, StageMarker[] value) {
		item.stageMarkers = value;
	}

	public static ClubMarker[] getClubMarkers(ViewPager item) {
		return item.clubMarkers;
	}

	public static void setClubMarkers(ViewPager item, ClubMarker[] value) {
		item.clubMarkers = value;
	}

	public static AmapMarker[] getAmapMarkers(ViewPager item) {
		return item.amapMarkers;
	}

	public static void setAmapMarkers(ViewPager item, AmapMarker[] value) {
		item.amapMarkers = value;
	}

	/**
	 * All four context getters return the same mContext.
	 */
	public static Context getAppContext(ViewPager item) {
		return item.mContext;
	}

	public static Context getHostContext(ViewPager item) {
		return item.mContext;
	}

	public static Context getRootContext(ViewPager item) {
		return item.mContext;
	}

	public static Context getViewContext(ViewPager item) {
		return item.mContext;
	}

	/**
	 * getData, getEntries and getItems all return the same list object.
	 */
	public static ArrayList<Poi> getData(ViewPager item) {
		return item.data;
	}

	public static ArrayList<Poi> getEntries(ViewPager item) {
		return item.data;
	}

	public static ArrayList<Poi> getItems(ViewPager item) {
		return item.data;
	}

	/**
	 * May be null if setPageListener was never called.
	 */
	public static OnIndexChangeListener getPageListener(ViewPager item) {
		return item.pageListener;
	}

	public static MarkerActionListener getMarkerSource(ViewPager item) {
		return item.markerSource;
	}
}
