// Stand-in for AMap's search SDK: a point of interest as the search stand-ins answer it.
package com.amap.api.services.core;

import com.amap.api.services.poisearch.Photo;

import java.util.ArrayList;
import java.util.List;

public class PoiItem {

	private final String poiId;
	private final LatLonPoint latLonPoint;
	private final String title;
	private final String snippet;
	private String tel;
	private String typeCode;
	private String typeDes;
	private String provinceCode;
	private String provinceName;
	private String cityCode;
	private String cityName;
	private String adCode;
	private String adName;
	private String postcode;
	private int distance = -1;
	private List<Photo> photos = new ArrayList<Photo>();

	public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
		this.poiId = poiId;
		this.latLonPoint = latLonPoint;
		this.title = title;
		this.snippet = snippet;
	}

	public String getPoiId() {
		return poiId;
	}

	public LatLonPoint getLatLonPoint() {
		return latLonPoint;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getTypeDes() {
		return typeDes;
	}

	public void setTypeDes(String typeDes) {
		this.typeDes = typeDes;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAdCode() {
		return adCode;
	}

	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}

	public String getAdName() {
		return adName;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public List<Photo> getPhotos() {
		return photos;
	}

	public void setPhotos(List<Photo> photos) {
		this.photos = photos;
	}

	@Override
	public String toString() {
		return title;
	}
}
