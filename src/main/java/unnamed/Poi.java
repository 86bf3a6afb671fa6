/*
 * Describes a point of interest with a category, coordinates, address, distance and city data,
 * shown as a list row and a map marker. Both marker icons come from its PoiCategory, and clone
 * gives the copy a category looked up again by value.
 */
package unnamed;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;

import java.text.DecimalFormat;

public class Poi extends BaseEntity implements ItemViewTypeable, Cloneable {
    private static final long serialVersionUID = 8891571729324118243L;
    public static final int LISTVIEW_USER = 0;
    public static final int LISTVIEW_STAGE = 1;
    public static final int LISTVIEW_CLUB = 2;
    public static final int LISTVIEW_AMAP = 3;
    /**
     * Count of the four list view types above. This class itself always reports LISTVIEW_USER.
     */
    public static final int LISTVIEW_TYPECOUNT = 4;
    public String id;
    public PoiCategory type;
    public double lat;
    public double lng;
    public String addr;
    public double altitude;
    public String name;
    public int distance;
    public String city;
    public String cityname;
    public long location_time;
    public String province;
    public int index;

    public Poi(PoiCategory type) {
        this.type = type;
    }

    @Override
    public Object clone() {
        Poi obj = null;
        try {
            obj = (Poi) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Re-resolves the category from its int value instead of sharing the reference, so type
        // must not be null.
        obj.type = PoiCategory.fromValue(this.type.getValue());
        return obj;
    }

    @Override
    public int getItemViewType() {
        return Poi.LISTVIEW_USER;
    }

    public int getMarkerResId() {
        return this.type.getMarkerResId();
    }

    public int getMarkerResId_s() {
        return this.type.getMarkerResId_s();
    }

    public String getDistance() {
        // Divides distance by 1000 and formats it to one decimal inside the
        // marker_between_distance string, so 1234 becomes "1.2". A negative distance gives an
        // empty string.
        return this.distance >= 0 ?
                Application.getInstance().
                        getString(R.string.marker_between_distance,
                                new DecimalFormat("0.0").format((float) this.distance / 1000))
                : "";
    }

    public boolean isEmpty() {
        // Empty only when both coordinates are 0 and the address is also empty.
        return this.lat == 0 && this.lng == 0 && StringUtils.isEmpty(this.addr);
    }
}
