/*
 * Records one navigation trip between two TrackPoints, with its distance, type, status and peak
 * values. It derives average speed, duration and display strings from the endpoint times.
 * TrackPoint builds endpoints from a Poi, an AMap PoiItem or an AMapLocation, and NavigateType
 * maps the stored int type to an enum and a localized label. The speed, duration and title methods
 * dereference from and to, so both must be set first.
 */
package unnamed;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.external.amap.PoiItem;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Navigation extends BaseEntity {
    private static final long serialVersionUID = 3620852481641385821L;
    public String id;
    /**
     * Start point; its time is where the duration calculations begin.
     */
    public TrackPoint from;
    public TrackPoint to;
    public int distance;
    public int type;
    public int status;
    public String teamid;
    public int is_strategy;
    public double maxspeed;
    public int maxbending;

    public static class TrackPoint extends Place {
        private static final long serialVersionUID = 8306499080920853899L;

        public long time;
        public String weather;

        /**
         * Copies the name, coordinates and address, and resets altitude to 0. time and weather
         * keep their defaults.
         */
        public static TrackPoint fromPoiItem(Poi p) {
            TrackPoint tp = new TrackPoint();
            tp.name = p.name;
            tp.lat = p.lat;
            tp.lng = p.lng;
            tp.addr = p.addr;
            tp.altitude = 0;
            return tp;
        }

        public static TrackPoint fromAmapPoiItem(PoiItem p) {
            TrackPoint tp = new TrackPoint();
            tp.name = p.name;
            tp.lat = p.lat;
            tp.lng = p.lng;
            tp.addr = p.addr;
            tp.altitude = 0;
            return tp;
        }

        /**
         * Takes coordinates, address and altitude from the location fix, and the name from the
         * caller.
         */
        public static TrackPoint fromAmapLocation(String name, AMapLocation loc) {
            TrackPoint tp = new TrackPoint();
            tp.name = name;
            tp.lat = loc.getLatitude();
            tp.lng = loc.getLongitude();
            tp.addr = loc.getAddress();
            tp.altitude = loc.getAltitude();
            return tp;
        }

        /**
         * Copies every field, including time and weather, into the target. A null target is
         * ignored.
         */
        public void copyTo(TrackPoint p) {
            if (p != null) {
                p.name = this.name;
                p.lat = this.lat;
                p.lng = this.lng;
                p.altitude = this.altitude;
                p.addr = this.addr;
                p.time = this.time;
                p.weather = this.weather;
            }
        }
    }

    public enum NavigateType {
        actual(0),
        emulator(1),
        random(2),
        team(3);

        private int value;

        private NavigateType(int value) {
            this.value = value;
        }

        /**
         * Unknown values, such as 7 or -1, fall back to actual, just as 0 does.
         */
        public static NavigateType fromValue(int v) {
            switch (v) {
                case 1:
                    return NavigateType.emulator;
                case 2:
                    return NavigateType.random;
                case 3:
                    return NavigateType.team;
                case 0:
                default:
                    return NavigateType.actual;
            }
        }

        public int getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            // The label comes from app string resources chosen by value, so the Application
            // instance must exist.
            final Context app = Application.getInstance();
            return app.getString(value == 1 ? R.string.navigate_type_1 :
                    value == 2 ? R.string.navigate_type_2 :
                            value == 3 ? R.string.navigate_type_3 :
                                    R.string.navigate_type_0);
        }
    }

    public float getAvgSpeed() {
        // Converts the millisecond difference to hours; for example, 5,400,000 ms gives 1.5.
        final float hour = (float) (to.time - from.time) / 1000 / 3600;
        if (hour > 0) {
            // Divides distance by 1000 and then by the hours, so 30,000 over 1.5 h returns 20.0. A
            // zero or negative duration returns 0 instead of dividing by zero.
            return (float) distance / 1000 / hour;
        } else {
            return 0;
        }
    }

    public int getMinute() {
        // Returns 0 while to.time is still 0. Otherwise it gives whole minutes, truncated, so
        // 119,999 ms gives 1.
        return (int) (to.time > 0 ? (to.time - from.time) / 60000 : 0);
    }

    /**
     * Same rule as getMinute, but in whole seconds.
     */
    public int getSecond() {
        return (int) (to.time > 0 ? (to.time - from.time) / 1000 : 0);
    }

    public String getTitle() {
        return StringUtils.m(this.from.time);
    }

    /**
     * Picks a shorter format when the end shares the start's day or year. The comparison uses Date
     * getters that read the default time zone.
     */
    public String getToTime() {
        Date from_ = new Date(this.from.time);
        Date to_ = new Date(this.to.time);
        String fmt = "";
        // On the same calendar day only the clock time is shown, for example "14:05".
        if (from_.getYear() == to_.getYear()
                && from_.getMonth() == to_.getMonth()
                && from_.getDate() == to_.getDate()) {
            //同一天显示时间
            fmt = "HH:mm";
        } else if (from_.getYear() == to_.getYear()) {
            //同一年显示月日时间
            fmt = "MM-dd HH:mm";
        } else {
            // Different years need the year in front.
            fmt = "yyyy-MM-dd HH:mm";
        }
        // A new SimpleDateFormat is built on each call, using the default locale and time zone.
        return new SimpleDateFormat(fmt).format(this.to.time);
    }

    public String getTypeDesc() {
        // Goes through NavigateType, so unknown type values also show the "actual" label.
        return NavigateType.fromValue(this.type).toString();
    }
}
