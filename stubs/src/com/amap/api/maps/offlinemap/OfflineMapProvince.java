// Stand-in for AMap's 3D map SDK: a province of the offline-map list and its cities.
package com.amap.api.maps.offlinemap;

import java.util.ArrayList;

public class OfflineMapProvince {

	private String provinceName;
	private ArrayList<OfflineMapCity> cityList = new ArrayList<OfflineMapCity>();

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public ArrayList<OfflineMapCity> getCityList() {
		return cityList;
	}

	public void setCityList(ArrayList<OfflineMapCity> cityList) {
		this.cityList = cityList;
	}
}
