/*
 * Plain record of one search: user id, city, keyword, chosen POI id and a long time value.
 */
package unnamed;

public class SearchRecord extends BaseEntity
{
    private static final long serialVersionUID = -6089455822383361822L;
    
    public String userid;
    public String city;
    public String keyword;
    public String poiid;
    public long time;
}
