// Stand-in for AMap's 3D map SDK: the checked error of the offline-map calls.
package com.amap.api.maps;

public class AMapException extends Exception {

	private static final long serialVersionUID = 1L;

	public AMapException(String message) {
		super(message);
	}
}
