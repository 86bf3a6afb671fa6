/*
 * Plain data record pairing a NearbyUser with an int rank and a long followed.
 */
package unnamed;

public class FollowedUserInfo extends BaseEntity
{
    private static final long serialVersionUID = -3997033797640502380L;
    
    public int rank;
    public long followed;
    public NearbyUser user;
}
