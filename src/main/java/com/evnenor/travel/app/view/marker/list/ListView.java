/*
 * Shows a list of Poi and builds a row view for each entry according to its view type. Type 0
 * gives a user row, 1 a stage row, 2 a club row, and any other value an Amap row. Each new row
 * receives the marker callback held here.
 */
package com.evnenor.travel.app.view.marker.list;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.adapterview.MListView;

import unnamed.Poi;
import unnamed.MarkerActionListener;
import unnamed.ResultCallback;

/**
 * 地图标记列表，按类型创建对应的列表项
 */
public class ListView extends MListView<Poi> {

	/**标记源回调*/
	private MarkerActionListener markerSource;
	
	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**设置关联的标记源回调*/
	public void setMarkerSource(MarkerActionListener source){
		markerSource=source;
	}
	
	@Override
	protected ResultCallback<Poi> createItem(int position, Poi item,int viewType) {
		// The row class depends only on viewType; the position and item arguments are not used.
		switch ( viewType ){
			case 0:{
				UserListItem txt = new UserListItem(mContext);
				// The callback is copied into the row when it is created, so calling
				// setMarkerSource later does not reach rows that already exist.
				txt.setMarkerSource(markerSource);
				return txt;
			}
			case 1:{
				StageListItem txt = new StageListItem(mContext);
				txt.setMarkerSource(markerSource);
				return txt;
			}
			case 2:{
				ClubListItem  txt = new ClubListItem(mContext);
				txt.setMarkerSource(markerSource);
				return txt;
			}
		default:
			break;
		};
		// Reached through default, so any view type outside 0 to 2 gets an Amap row.
		AmapListItem txt = new AmapListItem(mContext);
		txt.setMarkerSource(markerSource);
		return txt;
	}

	@Override
	public boolean hasFooter() {
		// No footer row is added to this list.
		return false;
	}

	@Override
	protected int getListViewType3() {
		return 0;
	}
}
