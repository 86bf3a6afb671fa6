/*
 * Holds a single integer interval value.
 */
package unnamed;

public class TrackInterval extends BaseEntity {
    private static final long serialVersionUID = 7096917878125445095L;
    public int interval;
}
