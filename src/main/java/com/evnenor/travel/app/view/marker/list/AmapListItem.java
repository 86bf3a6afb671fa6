/*
 * Draws one list row for a point of interest from the map search service: photo, title, phone,
 * address and distance. onApplyData casts the row's Poi to PoiMapItem and reads the wrapped
 * PoiItem from it. onBindListener builds four kinds of click listeners around this row, covering
 * detail, call, the nearby button and the navigate button. The static accessors give those
 * listeners the row's context, its data and the marker callback that ListView sets when it creates
 * the row.
 */
package com.evnenor.travel.app.view.marker.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.Photo;
import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.Poi;
import unnamed.PoiMapItem;
import unnamed.MarkerActionListener;
import unnamed.AmapItemDetailClickListener;
import unnamed.AmapItemCallClickListener;
import unnamed.AmapListItemSelectListener;
import unnamed.AmapListItemActionListener;

public class AmapListItem extends MRelativeLayout<Poi>{

	@ViewInject
	private MThumbImageView imgpicture;//poi缩略图
	@ViewInject
	private Button btnnearby;//地点附近用户
	@ViewInject
	private Button btnnavigate;//导航按钮
	@ViewInject
	private TextView tvname;//地点名字
	@ViewInject
	private TextView tvaddress;//地点地址
	@ViewInject
	private TextView tvdistance;//地点距离
	@ViewInject
	private TextView tvtele;//地点电话
	
	/**标记源回调*/
	private MarkerActionListener markerSource;
	
	public AmapListItem(Context context) {
		super(context);
	}

	public AmapListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**设置关联的标记源回调*/
	public void setMarkerSource(MarkerActionListener source){
		markerSource=source;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.view_marker_amap_listitem;
	}

	@Override
	protected void onApplyData() {
		// The cast needs a PoiMapItem; ListView builds this row for every view type other than 0,
		// 1 and 2.
		PoiMapItem poitem = (PoiMapItem)data;
		PoiItem item = poitem.poiitem;
		// Empty url when the item has no photos; otherwise the first photo's url is used.
		String url = "";
		if ( item.getPhotos() != null && item.getPhotos().size() > 0 ) url = ((Photo) item.getPhotos().get(0)).getUrl();
		imgpicture.setImageUrl(url);
		tvname.setText(item.getTitle());
		tvtele.setText(item.getTel());
		// The distance text comes from the Poi itself, not from the wrapped PoiItem.
		tvdistance.setText(data.getDistance());
		
		tvaddress.setText(item.getSnippet());
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		// 详细信息
		AmapItemDetailClickListener listener = new AmapItemDetailClickListener(this);
		// One listener instance serves both the picture and the name, so both taps lead to the
		// same detail action.
		imgpicture.setOnClickListener(listener);
		tvname.setOnClickListener(listener);
		
		// 打电话
		tvtele.setOnClickListener(new AmapItemCallClickListener(this));
		// 附近
		btnnearby.setOnClickListener(new AmapListItemSelectListener(this));
		// 导航
		btnnavigate.setOnClickListener(new AmapListItemActionListener(this));
	}
	

	// 以下静态方法供外部监听器调用
	public static Context getHostContext(AmapListItem item) {
		// Both context getters return the same mContext.
		return item.mContext;
	}

	public static Context getItemContext(AmapListItem item) {
		return item.mContext;
	}

	/**
	 * All five data getters return the same Poi object, the one shown by this row.
	 */
	public static Poi getItemData(AmapListItem item) {
		return item.data;
	}

	public static Poi getItemExtra(AmapListItem item) {
		return item.data;
	}

	public static Poi getItemPayload(AmapListItem item) {
		return item.data;
	}

	public static Poi getItemState(AmapListItem item) {
		return item.data;
	}

	public static Poi getItemValue(AmapListItem item) {
		return item.data;
	}

	/**
	 * Null until setMarkerSource is called; ListView calls it right after creating the row.
	 */
	public static MarkerActionListener getMarkerSource(AmapListItem item) {
		return item.markerSource;
	}
}
