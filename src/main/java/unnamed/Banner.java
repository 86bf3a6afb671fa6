/*
 * Describes a banner with a link, a picture, a display value and a begin/end time window. isEqual
 * compares every field, and isValid checks the window against the current clock.
 */
package unnamed;

public class Banner extends BaseEntity {
    private static final long serialVersionUID = -2513663869097161197L;
    public String url = "";
    public String picture = "";
    public long begin = 0;
    public long end = 0;
    public int display = 0;

    public boolean isEqual(Banner comp) {
        try {
            if (comp != null) {
                // A null url or picture on either side throws here, and the catch turns that into
                // false.
                if (comp.url.contentEquals(url)
                        && comp.picture.contentEquals(picture)
                        && comp.begin == begin
                        && comp.end == end
                        && comp.display == display)
                    return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public boolean isValid() {
        // begin and end are inclusive bounds in milliseconds, checked against the clock. A banner
        // left at the default end of 0 is never valid.
        return System.currentTimeMillis() >= begin
                && System.currentTimeMillis() <= end
                && !StringUtils.isEmpty(picture);
    }
}
