/*
 * One itinerary stop with a scenic name, a from value, a to value and an address, cloned field by
 * field.
 */
package unnamed;

public class Itinerary extends BaseEntity implements Cloneable {
	private static final long serialVersionUID = -2095510749777165194L;
	public String scenic;
	public long from;
	public long to;
	public String addr;

	/**
	 * This is a shallow copy. If super.clone throws, the trace is printed and null is returned.
	 */
	@Override
	public Object clone() {
		Itinerary itinerary = null;
		try {
			itinerary = (Itinerary) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return itinerary;
	}
}
