// Stand-in for AMap's search SDK: POI search answered from the stand-in's data file (amap-data.json), filtered by keyword, type code, city, distance and page; results come back on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapData;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

	/** AMap's answer to a query without keyword and type. */
	static final int CODE_INVALID_PARAMS = 1901;
	static final int PAGE_SIZE = 20;

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemSearched(PoiItem item, int rCode);
	}

	public static class Query {
		final String keyword;
		final String category;
		final String city;
		boolean cityLimit;
		int pageNum = 1;

		public Query(String query, String ctgr, String city) {
			this.keyword = query == null ? "" : query.trim();
			this.category = ctgr == null ? "" : ctgr.trim();
			this.city = city == null ? "" : city.trim();
		}

		public void setCityLimit(boolean isLimit) {
			this.cityLimit = isLimit;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		@Override
		public String toString() {
			return "Query{keyword=" + keyword + ", type=" + category + ", city=" + city + ", cityLimit=" + cityLimit
					+ ", page=" + pageNum + "}";
		}
	}

	public static class SearchBound {
		final LatLonPoint center;
		final int radius;
		final boolean distanceSort;

		public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
			this.center = center;
			this.radius = radiusInMeters;
			this.distanceSort = isDistanceSort;
		}
	}

	private Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setQuery(Query query) {
		this.query = query;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		final Query q = query;
		final SearchBound b = bound;
		final OnPoiSearchListener l = listener;
		AMapData.post(new Runnable() {
			@Override
			public void run() {
				if (l == null) {
					return;
				}
				if (q == null || (q.keyword.length() == 0 && q.category.length() == 0)) {
					l.onPoiSearched(null, CODE_INVALID_PARAMS);
					return;
				}
				l.onPoiSearched(new PoiResult(search(q, b)), AMapException.CODE_AMAP_SUCCESS);
			}
		});
	}

	public void searchPOIIdAsyn(final String poiId) {
		final OnPoiSearchListener l = listener;
		AMapData.post(new Runnable() {
			@Override
			public void run() {
				if (l == null) {
					return;
				}
				AMapData.Poi p = AMapData.findPoi(poiId);
				l.onPoiItemSearched(p == null ? null : AMapData.toPoiItem(p, -1), AMapException.CODE_AMAP_SUCCESS);
			}
		});
	}

	private static boolean matchesType(AMapData.Poi p, String category) {
		if (category.length() == 0) {
			return true;
		}
		for (String t : category.split("[|;]")) {
			t = t.trim();
			if (t.length() == 0) {
				continue;
			}
			if (t.matches("\\d{6}")) {
				// A code names its level: 050000 is the whole category, 010100 a subcategory.
				String prefix = t;
				while (prefix.endsWith("00") && prefix.length() > 2) {
					prefix = prefix.substring(0, prefix.length() - 2);
				}
				if (p.typecode != null && p.typecode.startsWith(prefix)) {
					return true;
				}
			} else if (p.typename != null && p.typename.contains(t)) {
				return true;
			}
		}
		return false;
	}

	private static boolean matchesKeyword(AMapData.Poi p, String keyword) {
		if (keyword.length() == 0) {
			return true;
		}
		AMapData.City city = AMapData.cityOfAdcode(p.adcode);
		AMapData.District district = AMapData.districtOfAdcode(city, p.adcode);
		String text = p.name + " " + p.address + " " + p.typename + " " + (city != null ? city.name : "") + " "
				+ (district != null ? district.name : "");
		for (String token : keyword.split("\\s+")) {
			if (!text.contains(token)) {
				return false;
			}
		}
		return true;
	}

	static ArrayList<PoiItem> search(Query q, final SearchBound b) {
		AMapData.City city = AMapData.findCity(q.city);
		final List<Object[]> hits = new ArrayList<Object[]>();
		for (AMapData.Poi p : AMapData.get().pois) {
			if (!matchesType(p, q.category) || !matchesKeyword(p, q.keyword)) {
				continue;
			}
			double d = -1;
			if (b != null && b.center != null) {
				// A bound makes it an around search: the circle decides, not the city.
				d = AMapData.distance(b.center.getLatitude(), b.center.getLongitude(), p.lat, p.lng);
				if (d > b.radius) {
					continue;
				}
			} else if (city != null && q.cityLimit && AMapData.cityOfAdcode(p.adcode) != city) {
				continue;
			}
			boolean inCity = city != null && AMapData.cityOfAdcode(p.adcode) == city;
			hits.add(new Object[] {p, d, inCity});
		}
		Collections.sort(hits, new Comparator<Object[]>() {
			@Override
			public int compare(Object[] x, Object[] y) {
				if (b != null && b.center != null && b.distanceSort) {
					return Double.compare((Double) x[1], (Double) y[1]);
				}
				// Without a distance sort, POIs of the query's city come first.
				return Boolean.compare((Boolean) y[2], (Boolean) x[2]);
			}
		});
		int page = Math.max(1, q.pageNum);
		ArrayList<PoiItem> out = new ArrayList<PoiItem>();
		for (int i = (page - 1) * PAGE_SIZE; i < hits.size() && i < page * PAGE_SIZE; i++) {
			Object[] h = hits.get(i);
			double d = (Double) h[1];
			out.add(AMapData.toPoiItem((AMapData.Poi) h[0], d < 0 ? -1 : (int) Math.round(d)));
		}
		return out;
	}
}
