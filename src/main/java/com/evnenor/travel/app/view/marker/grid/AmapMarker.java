/*
 * A map popup card for one AMap POI. onApplyData reads the PoiItem inside mData for the photo,
 * title and snippet, and takes the distance text from the wrapper itself. onBindListener gives
 * each clickable view a listener built with this marker, with the picture and the card sharing
 * one. A MarkerActionListener set via setListener is only stored, to be read back through
 * getListenerOf alongside the other static getters.
 */
package com.evnenor.travel.app.view.marker.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.AmapMarkerCallClickListener;
import unnamed.AmapMarkerCollectClickListener;
import unnamed.AmapMarkerDetailClickListener;
import unnamed.AmapMarkerNavigateClickListener;
import unnamed.AmapMarkerPoiDetailClickListener;
import unnamed.MarkerActionListener;
import unnamed.PoiMapItem;

/**
 * 高德地图POI覆盖物
 */
public class AmapMarker extends MRelativeLayout<PoiMapItem> {

	public AmapMarker(Context context) {
		super(context);
	}

	public AmapMarker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@ViewInject
	private MThumbImageView imgpicture;
	@ViewInject
	private TextView tvname;
	@ViewInject
	private TextView tvdistance;
	@ViewInject
	private TextView tvaddress;
	@ViewInject
	private ImageView imgclose;
	@ViewInject
	private Button btntele;
	@ViewInject
	private Button btnnearby;
	@ViewInject
	private ImageView btnnavigate;
	
	/**
	 * Null until setListener is called.
	 */
	private MarkerActionListener listener;
	public void setListener(MarkerActionListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected void initView(Context context) {
		super.initView(context);
		final int padding = (int) getResources().getDimension(R.dimen.marker_padding);
		// Padding on left, right and bottom comes from one dimension resource, with none on top.
		setPadding(padding, 0, padding, padding);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.view_marker_amap_griditem;
	}
	
	@Override
	protected void onApplyData() {
		// Kept as the URL only when the POI has no photos; otherwise the first photo wins, so of
		// three photos only index 0 is shown.
		String url = "";
		final PoiItem poi = mData.poiitem;
		if (poi.getPhotos() != null && poi.getPhotos().size() > 0) {
			url = poi.getPhotos().get(0).getUrl();
		}
		imgpicture.setImageUrl(url);
		tvname.setText(poi.getTitle());
		tvdistance.setText(mData.getDistance());
		tvaddress.setText(poi.getSnippet());
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		// One listener instance serves both the picture and the whole card, so tapping either runs
		// the same handler.
		final AmapMarkerPoiDetailClickListener listener = new AmapMarkerPoiDetailClickListener(this);
		imgpicture.setOnClickListener(listener);
		setOnClickListener(listener);
		// The close image gets the navigate listener, the phone button the call listener, the
		// nearby button the collect listener and the navigate button the detail listener.
		imgclose.setOnClickListener(new AmapMarkerNavigateClickListener(this));
		btntele.setOnClickListener(new AmapMarkerCallClickListener(this));
		btnnearby.setOnClickListener(new AmapMarkerCollectClickListener(this));
		btnnavigate.setOnClickListener(new AmapMarkerDetailClickListener(this));
	}

	// 以下静态方法供外部监听器调用
	public static PoiMapItem getData(AmapMarker item) {
		// This and the five getDataFor variants below all return the same data field.
		return item.data;
	}

	public static PoiMapItem getDataForAddress(AmapMarker item) {
		return item.data;
	}

	public static PoiMapItem getDataForDistance(AmapMarker item) {
		return item.data;
	}

	public static PoiMapItem getDataForName(AmapMarker item) {
		return item.data;
	}

	public static PoiMapItem getDataForNavigate(AmapMarker item) {
		return item.data;
	}

	public static PoiMapItem getDataForPhoto(AmapMarker item) {
		return item.data;
	}

	public static Context getHostContext(AmapMarker item) {
		// getHostContext and getMarkerContext both return mContext.
		return item.mContext;
	}

	public static Context getMarkerContext(AmapMarker item) {
		return item.mContext;
	}

	public static MarkerActionListener getListenerOf(AmapMarker item) {
		return item.listener;
	}
}
