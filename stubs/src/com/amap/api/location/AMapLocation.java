// Stand-in for AMap's location SDK: a fix with its address (an android.location.Location).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	private String province = "";
	private String city = "";
	private String cityCode = "";
	private String district = "";
	private String adCode = "";
	private String address = "";
	private String poiName = "";
	private int errorCode;
	private String errorInfo = "success";

	public AMapLocation(String provider) {
		super(provider);
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAdCode() {
		return adCode;
	}

	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getProvince() {
		return province;
	}

	void setProvince(String province) {
		this.province = province;
	}

	public String getPoiName() {
		return poiName;
	}

	void setPoiName(String poiName) {
		this.poiName = poiName;
	}

	public int getErrorCode() {
		return errorCode;
	}

	void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	@Override
	public String toString() {
		return "AMapLocation{lat=" + getLatitude() + ", lng=" + getLongitude() + ", province=" + province + ", city="
				+ city + ", cityCode=" + cityCode + ", district=" + district + ", adCode=" + adCode + ", address="
				+ address + ", poiName=" + poiName + ", errorCode=" + errorCode + ", errorInfo=" + errorInfo + "}";
	}
}
