// Stand-in for AMap's navigation SDK: statistics while cruising without a route (the app only receives it in its listener; the stand-in never reports one).
package com.amap.api.navi.model;

public class AimLessModeStat {
}
