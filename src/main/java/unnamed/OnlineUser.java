/*
 * A NearbyUser with one added flag for whether that user is online.
 */
package unnamed;

public class OnlineUser extends NearbyUser {
	private static final long serialVersionUID = 5856962431171899938L;
	public boolean online; // 用户（是否在线）
}
