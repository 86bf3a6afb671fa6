/*
 * Plain record describing a version: version and url strings, a description, and two int flags,
 * hasnew and mandatory.
 */
package unnamed;

public class VersionInfo extends BaseEntity
{
    private static final long serialVersionUID = -2153484260083706962L;

    public String version;
    public String url;
    public String desc;
    public int hasnew;
    public int mandatory;
}
