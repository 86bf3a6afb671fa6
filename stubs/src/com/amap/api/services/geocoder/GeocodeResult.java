// Stand-in for AMap's search SDK: result type of a forward geocode (the app only receives it in its listener).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
