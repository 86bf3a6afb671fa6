/*
 * Stores one GPS sample with position, altitude, time, speed, distance and bending values, and an
 * emptiness test.
 */
package unnamed;

public class GpsPoint extends BaseEntity {
    private static final long serialVersionUID = 5641201336160958362L;
    public double lat;
    public double lng;
    public double altitude;
    public long time;
    public double speed;
    public double distance;
    public int bending;

    public GpsPoint() {
    }

    public GpsPoint(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public boolean isEmpty() {
        // Coordinates of exactly 0,0 count as unset, even though that is a real position.
        return this.lat == 0 && this.lng == 0;
    }
}
