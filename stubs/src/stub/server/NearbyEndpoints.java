// Backend replacement (stubs): api.md 3.8 nearby search and the location heartbeat.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class NearbyEndpoints {

    static final double RADIUS_M = 50000;
    static final int HEARTBEAT_SECONDS = 30;

    private NearbyEndpoints() {
    }

    static void register(BackendServer s) {
        Store st = s.store();
        Views v = new Views(st);

        s.on("nearby/search.ashx", c -> {
            Store.User me = c.user();
            int type = c.i("type", 0);
            double lat = c.d("lat", 0), lng = c.d("lng", 0);
            long since = Store.now() - 7 * 86400000L;
            List<Store.User> found = st.users.values().stream().filter(u -> u != me).filter(u -> {
                boolean place = type != 0 && u.storelat != 0;
                boolean role = type == 1 ? u.is_store == 1 : type == 2 ? u.is_club == 1
                        : u.is_store + u.is_club == 0 && u.locationTime >= since && u.setting.get("online").getAsInt() == 1;
                return role && (place || u.locationTime > 0)
                        && Store.distance(lat, lng, place ? u.storelat : u.lat, place ? u.storelng : u.lng) <= RADIUS_M;
            }).sorted(Comparator.comparingDouble(u -> Store.distance(lat, lng, u.lat, u.lng))).limit(100).collect(Collectors.toList());
            return found.stream().map(u -> {
                JsonObject o = v.profile(u, me);
                boolean place = type != 0 && u.storelat != 0;
                o.addProperty("lat", place ? u.storelat : u.lat);
                o.addProperty("lng", place ? u.storelng : u.lng);
                o.addProperty("location_time", place ? Math.max(u.locationTime, u.createtime) : u.locationTime);
                return o;
            }).collect(Collectors.toList());
        });

        s.on("location/upload.ashx", c -> {
            Store.User me = c.me();
            st.setLocation(me.id, c.d("lat", 0), c.d("lng", 0), c.l("time", Store.now()));
            JsonObject o = new JsonObject();
            o.addProperty("interval", HEARTBEAT_SECONDS);
            return o;
        });
    }
}
