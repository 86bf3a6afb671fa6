/*
 * Describes a named location with coordinates, altitude and address. It is the base of
 * Navigation.TrackPoint.
 */
package unnamed;

public class Place extends BaseEntity {
    private static final long serialVersionUID = -568327340433547412L;
    public String name;
    public double lat;
    public double lng;
    public double altitude;
    public String addr;

    public Place() {
    }

    public Place(double lat, double lng, String addr) {
        this.lat = lat;
        this.lng = lng;
        this.addr = addr;
    }

    public boolean isEmpty() {
        // Only the coordinates decide emptiness; unlike Poi.isEmpty, an address does not matter
        // here.
        return this.lat == 0 && this.lng == 0;
    }
}
