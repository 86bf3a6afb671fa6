/*
 * Plain record tying a user to an id and a time, with no behavior of its own.
 */
package unnamed;

public class UserActivity2 extends BaseEntity {
	
	private static final long serialVersionUID = 5174146519183167342L;
	
	public String id;
	public NearbyUser user;
	public long time;
	
}
