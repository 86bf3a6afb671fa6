// Stand-in for AMap's navigation SDK: a service area ahead (the app only receives it in its listener; the stand-in never reports one).
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
