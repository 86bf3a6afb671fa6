// Stand-in for AMap's navigation SDK: lane information at a crossing (the app only receives it in its listener; the stand-in never reports one).
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
