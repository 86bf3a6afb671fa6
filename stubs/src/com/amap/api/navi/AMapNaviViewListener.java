// Stand-in for AMap's navigation SDK: the navigation view's callbacks (exactly those the app implements).
package com.amap.api.navi;

public interface AMapNaviViewListener {

	void onNaviSetting();

	void onNaviCancel();

	boolean onNaviBackClick();

	void onNaviMapMode(int mode);

	void onNaviTurnClick();

	void onNextRoadClick();

	void onScanViewButtonClick();

	void onLockMap(boolean locked);

	void onNaviViewLoaded();
}
