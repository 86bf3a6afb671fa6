/*
 * Holds a notice with a sender user, content, time, and can_del and is_read flags stored as ints.
 */
package unnamed;

public class Notice extends BaseEntity {
    private static final long serialVersionUID = 9169488350627883320L;
    public String id;
    public NearbyUser user;
    public String content;
    public long time;
    public int can_del;
    public int is_read;
}
