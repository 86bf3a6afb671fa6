// Stand-in for AMap's servers (not an SDK class): loads amap-data.json, the small data set that the search, geocoding, location and offline-map stand-ins answer from.
package com.amap.api.services.core;

import com.amap.api.services.poisearch.Photo;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The data file is read from the class path (com/amap/api/services/core/amap-data.json), or from the path in the system
 * property "amap.data", or from stubs/src/com/amap/api/services/core/amap-data.json under the working directory.
 */
public final class AMapData {

	public static final String RESOURCE = "com/amap/api/services/core/amap-data.json";

	public static class District {
		public String name;
		public String adcode;
		public double lat;
		public double lng;
	}

	public static class City {
		public String name;
		public String province;
		public String provinceCode;
		public String citycode;
		public String adcode;
		public double lat;
		public double lng;
		public long mapSize;
		public String mapVersion;
		public List<District> districts = new ArrayList<District>();
	}

	public static class PhotoData {
		public String title;
		public String url;
	}

	public static class Poi {
		public String id;
		public String name;
		public String typecode;
		public String typename;
		public String address;
		public String tel;
		public String postcode;
		public String adcode;
		public double lat;
		public double lng;
		public List<PhotoData> photos = new ArrayList<PhotoData>();
	}

	public static class Live {
		public String weather;
		public String temperature;
		public String windDirection;
		public String windPower;
		public String humidity;
		public String reportTime;
	}

	public static class Forecast {
		public String date;
		public String week;
		public String dayWeather;
		public String nightWeather;
		public String dayTemp;
		public String nightTemp;
	}

	public static class Weather {
		public Live live;
		public List<Forecast> forecast = new ArrayList<Forecast>();
	}

	public static class Outline {
		public String name;
		public String citycode;
		public String adcode;
		public long mapSize;
		public String mapVersion;
	}

	public static class Data {
		public List<City> cities = new ArrayList<City>();
		public Outline outlineMap;
		public List<Poi> pois = new ArrayList<Poi>();
		public Map<String, Weather> weather;
	}

	/** Result of a reverse geocode over the data. */
	public static class Address {
		public City city;
		public District district;
		public String formatAddress = "";
		/** POIs within the radius, nearest first, with their distances. */
		public List<PoiItem> pois = new ArrayList<PoiItem>();
	}

	private static Data sData;

	/** Answers reach callers on the main thread, as the SDK calls back there. */
	public static void post(Runnable r) {
		new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
	}

	private AMapData() {
	}

	public static synchronized Data get() {
		if (sData == null) {
			sData = load();
		}
		return sData;
	}

	private static Data load() {
		InputStream in = null;
		try {
			String path = System.getProperty("amap.data");
			if (path != null && new File(path).isFile()) {
				in = new FileInputStream(path);
			}
			if (in == null) {
				in = AMapData.class.getClassLoader().getResourceAsStream(RESOURCE);
			}
			if (in == null) {
				File f = new File("stubs/src/" + RESOURCE);
				if (f.isFile()) {
					in = new FileInputStream(f);
				}
			}
			if (in == null) {
				return new Data();
			}
			Reader reader = new InputStreamReader(in, "UTF-8");
			Data data = new Gson().fromJson(reader, Data.class);
			return data != null ? data : new Data();
		} catch (Exception e) {
			e.printStackTrace();
			return new Data();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/** Great-circle distance in metres (haversine, mean Earth radius). */
	public static double distance(double lat1, double lng1, double lat2, double lng2) {
		double r = 6371008.8;
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static String shortName(String name) {
		if (name == null) {
			return "";
		}
		for (String suffix : new String[] {"特别行政区", "白族自治州", "藏族自治州", "自治区", "自治州", "市", "省", "区", "县"}) {
			if (name.endsWith(suffix) && name.length() > suffix.length()) {
				return name.substring(0, name.length() - suffix.length());
			}
		}
		return name;
	}

	/** A city by name (with or without its suffix), citycode, or the adcode of the city or one of its districts. */
	public static City findCity(String key) {
		if (key == null || key.trim().length() == 0) {
			return null;
		}
		key = key.trim();
		for (City c : get().cities) {
			if (key.equals(c.citycode) || key.equals(c.adcode) || key.equals(c.name)) {
				return c;
			}
		}
		for (City c : get().cities) {
			for (District d : c.districts) {
				if (key.equals(d.adcode)) {
					return c;
				}
			}
			if (shortName(key).equals(shortName(c.name))) {
				return c;
			}
		}
		return null;
	}

	/** The city whose own adcode or one of whose districts' adcodes is the given one. */
	public static City cityOfAdcode(String adcode) {
		if (adcode == null) {
			return null;
		}
		for (City c : get().cities) {
			if (adcode.equals(c.adcode)) {
				return c;
			}
			for (District d : c.districts) {
				if (adcode.equals(d.adcode)) {
					return c;
				}
			}
		}
		return null;
	}

	public static District districtOfAdcode(City city, String adcode) {
		if (city == null || adcode == null) {
			return null;
		}
		for (District d : city.districts) {
			if (adcode.equals(d.adcode)) {
				return d;
			}
		}
		return null;
	}

	/** The nearest city centre within maxMetres, or null. */
	public static City nearestCity(double lat, double lng, double maxMetres) {
		City best = null;
		double bestDist = maxMetres;
		for (City c : get().cities) {
			double d = distance(lat, lng, c.lat, c.lng);
			if (d <= bestDist) {
				best = c;
				bestDist = d;
			}
			for (District dist : c.districts) {
				double dd = distance(lat, lng, dist.lat, dist.lng);
				if (dd < bestDist) {
					best = c;
					bestDist = dd;
				}
			}
		}
		return best;
	}

	public static District nearestDistrict(City city, double lat, double lng) {
		District best = null;
		double bestDist = Double.MAX_VALUE;
		if (city != null) {
			for (District d : city.districts) {
				double dd = distance(lat, lng, d.lat, d.lng);
				if (dd < bestDist) {
					best = d;
					bestDist = dd;
				}
			}
		}
		return best;
	}

	public static Weather weatherOf(City city) {
		Data data = get();
		if (city == null || data.weather == null) {
			return null;
		}
		return data.weather.get(city.adcode);
	}

	public static Poi findPoi(String id) {
		if (id == null) {
			return null;
		}
		for (Poi p : get().pois) {
			if (id.equals(p.id)) {
				return p;
			}
		}
		return null;
	}

	/** Builds the SDK's PoiItem for a data POI; distance -1 means "no centre given". */
	public static PoiItem toPoiItem(Poi p, int distance) {
		PoiItem item = new PoiItem(p.id, new LatLonPoint(p.lat, p.lng), p.name, p.address);
		City city = cityOfAdcode(p.adcode);
		District district = districtOfAdcode(city, p.adcode);
		item.setTel(p.tel);
		item.setTypeCode(p.typecode);
		item.setTypeDes(p.typename);
		item.setPostcode(p.postcode);
		item.setAdCode(p.adcode);
		item.setAdName(district != null ? district.name : (city != null ? city.name : ""));
		if (city != null) {
			item.setCityCode(city.citycode);
			item.setCityName(city.name);
			item.setProvinceCode(city.provinceCode);
			item.setProvinceName(city.province);
		}
		item.setDistance(distance);
		ArrayList<Photo> photos = new ArrayList<Photo>();
		if (p.photos != null) {
			for (PhotoData ph : p.photos) {
				photos.add(new Photo(ph.title, ph.url));
			}
		}
		item.setPhotos(photos);
		return item;
	}

	/**
	 * Reverse geocode: the nearest city within 300 km, its nearest district, and the POIs within radius metres.
	 * Far from every city the address is empty, as AMap answers for places it doesn't cover.
	 */
	public static Address reverse(double lat, double lng, double radius) {
		Address a = new Address();
		a.city = nearestCity(lat, lng, 300000);
		if (a.city == null) {
			return a;
		}
		a.district = nearestDistrict(a.city, lat, lng);
		List<Object[]> near = new ArrayList<Object[]>();
		for (Poi p : get().pois) {
			double d = distance(lat, lng, p.lat, p.lng);
			if (d <= radius) {
				near.add(new Object[] {p, d});
			}
		}
		Collections.sort(near, new java.util.Comparator<Object[]>() {
			@Override
			public int compare(Object[] x, Object[] y) {
				return Double.compare((Double) x[1], (Double) y[1]);
			}
		});
		for (Object[] o : near) {
			a.pois.add(toPoiItem((Poi) o[0], (int) Math.round((Double) o[1])));
		}
		StringBuilder sb = new StringBuilder();
		sb.append(a.city.province);
		if (!a.city.name.equals(a.city.province)) {
			sb.append(a.city.name);
		}
		if (a.district != null) {
			sb.append(a.district.name);
		}
		if (!near.isEmpty()) {
			Poi p = (Poi) near.get(0)[0];
			if (p.address != null) {
				sb.append(p.address);
			}
		}
		a.formatAddress = sb.toString();
		return a;
	}
}
