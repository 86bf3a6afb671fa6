/*
 * Copies an AMap search POI into the app's own BaseEntity type and converts it back. The
 * constructor reads identity, contact, address, region codes, coordinates and distance from the
 * AMap item, and keeps only photos that are non-null and have a URL. toAmapPoiItem builds a new
 * AMap item from those same fields, so a round trip keeps them and the photo order.
 */
package com.evnenor.travel.external.amap;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;

import unnamed.BaseEntity;
import unnamed.StringUtils;

public class PoiItem extends BaseEntity {

	/**
	 * Photo is an inner, non-static class, so each instance is tied to an enclosing PoiItem and
	 * must be created through one.
	 */
	public class Photo extends BaseEntity {

		private static final long serialVersionUID = 1334498117410192908L;
		public String title;
		public String url;

		public Photo(final String title, final String url) {
			this.title = title;
			this.url = url;
		}

		/**
		 * A photo counts as valid only when its URL is non-empty; the title is not checked.
		 */
		public boolean isValid() {
			return !StringUtils.isEmpty(url);
		}
	}

	private static final long serialVersionUID = -4572506843490444037L;

	public String id;

	public String name;

	public String tele;
	public String addr;
	public double lat;
	public double lng;

	public String typecode;
	public String typename;
	public String provincecode;
	public String provincename;
	public String citycode;
	public String cityname;
	public String adcode;
	public String adname;
	public String postcode;
	public int distance;

	public ArrayList<Photo> photos;

	public PoiItem(final com.amap.api.services.core.PoiItem poiItem) {
		id = poiItem.getPoiId();
		name = poiItem.getTitle();
		tele = poiItem.getTel();
		addr = poiItem.getSnippet();
		typecode = poiItem.getTypeCode();
		typename = poiItem.getTypeDes();
		provincecode = poiItem.getProvinceCode();
		provincename = poiItem.getProvinceName();
		citycode = poiItem.getCityCode();
		cityname = poiItem.getCityName();
		adcode = poiItem.getAdCode();
		adname = poiItem.getAdName();
		postcode = poiItem.getPostcode();
		// getLatLonPoint() is dereferenced without a check, so the source item must carry
		// coordinates.
		lat = poiItem.getLatLonPoint().getLatitude();
		lng = poiItem.getLatLonPoint().getLongitude();
		distance = poiItem.getDistance();

		photos = new ArrayList<PoiItem.Photo>();
		if (poiItem.getPhotos() != null) {
			for (int i = 0; i < poiItem.getPhotos().size(); i++) {
				final com.amap.api.services.poisearch.Photo photo = poiItem.getPhotos().get(i);
				if (photo != null && !StringUtils.isEmpty(photo.getUrl())) {
					photos.add(new Photo(photo.getTitle(), photo.getUrl()));
				}
			}
		}
	}

	public com.amap.api.services.core.PoiItem toAmapPoiItem() {
		final com.amap.api.services.core.PoiItem item = new com.amap.api.services.core.PoiItem(
				id, new LatLonPoint(lat, lng), name, addr);

		item.setTel(tele);
		item.setTypeCode(typecode);
		item.setTypeDes(typename);
		item.setProvinceCode(provincecode);
		item.setProvinceName(provincename);
		item.setCityCode(citycode);
		item.setCityName(cityname);
		item.setAdCode(adcode);
		item.setAdName(adname);
		item.setPostcode(postcode);
		item.setDistance(distance);

		final ArrayList<com.amap.api.services.poisearch.Photo> amapPhotos = new ArrayList<com.amap.api.services.poisearch.Photo>();
		// A null photos list yields an empty AMap list, so the rebuilt item always gets a non-null
		// photo list.
		if (photos != null) {
			for (final Photo photo : photos) {
				amapPhotos
						.add(new com.amap.api.services.poisearch.Photo(
								photo.title, photo.url));
			}
		}
		item.setPhotos(amapPhotos);

		return item;
	}
}
