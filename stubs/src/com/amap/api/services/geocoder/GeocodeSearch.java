// Stand-in for AMap's search SDK: reverse geocoding answered from the stand-in's data file (nearest city and district, POIs within the radius); results come back on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapData;
import com.amap.api.services.core.AMapException;

public class GeocodeSearch {

	public static final String AMAP = "autonavi";

	/** AMap's answer to a query without a point. */
	static final int CODE_INVALID_PARAMS = 1901;

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(final RegeocodeQuery query) {
		final OnGeocodeSearchListener l = listener;
		AMapData.post(new Runnable() {
			@Override
			public void run() {
				if (l == null) {
					return;
				}
				if (query == null || query.point == null) {
					l.onRegeocodeSearched(null, CODE_INVALID_PARAMS);
					return;
				}
				l.onRegeocodeSearched(new RegeocodeResult(reverse(query)), AMapException.CODE_AMAP_SUCCESS);
			}
		});
	}

	static RegeocodeAddress reverse(RegeocodeQuery query) {
		AMapData.Address a = AMapData.reverse(query.point.getLatitude(), query.point.getLongitude(), query.radius);
		if (a.city == null) {
			return new RegeocodeAddress("", "", "", "", "", "", a.pois);
		}
		return new RegeocodeAddress(a.city.province, a.city.name, a.city.citycode,
				a.district != null ? a.district.name : "", a.district != null ? a.district.adcode : a.city.adcode,
				a.formatAddress, a.pois);
	}
}
