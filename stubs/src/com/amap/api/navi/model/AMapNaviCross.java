// Stand-in for AMap's navigation SDK: the picture of a crossing (the app only receives it in its listener; the stand-in never reports one).
package com.amap.api.navi.model;

public class AMapNaviCross {
}
