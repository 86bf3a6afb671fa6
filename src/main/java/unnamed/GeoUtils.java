/*
 * Location helpers: checks whether the GPS provider is on, tests a point against a
 * latitude/longitude box around China, and computes great-circle distance with the haversine
 * formula on a spherical Earth.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * 地理相关工具
 *
 */
public class GeoUtils {

    /**
     * In kilometres; distanceMeters multiplies its result by 1000 afterwards.
     */
    private final static double EARTH_RADIUS = 6378.137;   // 地球半径

    /**
     * gps是否打开
     */
    public static boolean isGpsEnabled(Context context) {
        try {
            // Any runtime failure from the location service is reported as GPS off.
            LocationManager loctionManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return loctionManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Location 是否在国内
     */
    public static boolean isLocationInChina(Location location) {
        return location != null && isInChina(location.getLatitude(), location.getLongitude());
    }

    /**
     * 计算两个相点间的直线距离
     */
    public static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = toRadians(lng1) - toRadians(lng2);
        // Haversine central angle; e.g. two equator points one degree of longitude apart give
        // about 0.017453 rad, times 6378.137 km ≈ 111.32 km, so about 111319 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)+ Math.cos(radLat1)
                * Math.cos(radLat2)* Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        s = s * 1000;
        return s;
    }

    private static double toRadians(double degree) {
        return degree * Math.PI / 180;
    }

    public static boolean isInChina(double lat, double lng) {
        // A plain rectangle with inclusive edges (lng 73.4–135.2, lat 3.5–53.3), so points of
        // neighbouring areas inside the box also pass.
        if (lng < 73.4) return false;
        if (lng > 135.2) return false;
        if (lat < 3.5) return false;
        if (lat > 53.3) return false;
        return true;
    }
}
