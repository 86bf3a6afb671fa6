/*
 * Data entity for a user level with a numeric value and an icon; clone returns a field copy, or
 * null if cloning throws.
 */
package unnamed;

public class UserLevel extends BaseEntity implements Cloneable {
	private static final long serialVersionUID = -3672509917801288116L;
	
	public int value;
	public String icon;

	@Override
	public Object clone() {
		UserLevel lvl = null;
		try {
			lvl = (UserLevel)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return lvl;
	}
}
