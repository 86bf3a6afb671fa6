// Stand-in for AMap's 3D map SDK: options of a map view made in code (none are read).
package com.amap.api.maps;

public class AMapOptions {
}
