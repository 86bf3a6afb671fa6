/*
 * Adds to a City its nearby cities, strategy items, a strategy number and a LastRecord that holds
 * an hour, users and its own strategy number.
 */
package unnamed;

import java.util.ArrayList;

public class CityStrategy extends City {
    private static final long serialVersionUID = 7614257074414831379L;
    public ArrayList<City> nearby;
    public ArrayList<StrategyItem2> strategys;
    public LastRecord last;
    public long strategy;

    /**
     * Non-static inner class, so each instance keeps a reference to its enclosing CityStrategy.
     */
    public class LastRecord extends BaseEntity {
        private static final long serialVersionUID = -7897449605195052839L;
        public int hour;
        public ArrayList<NearbyUser> users;
        public long strategy;
    }
}
