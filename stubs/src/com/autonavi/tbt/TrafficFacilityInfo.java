// Stand-in for AMap's navigation SDK (TBT engine): a traffic facility ahead, old form (the app only receives it in its listener; the stand-in never reports one).
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
