/*
 * Pairs an id and a time value with a NearbyUser, as plain public fields.
 */
package unnamed;

public class MomentRecord extends BaseEntity {
	private static final long serialVersionUID = -7925170434841441739L;
	public String id;
	public long time;
	public NearbyUser user;
}
