// Stand-in for AMap's navigation SDK: navigation progress (old form; the stand-in reports NaviInfo) (the app only receives it in its listener; the stand-in never reports one).
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
