/*
 * A name and integer value pair; StrategyItem2 maps values 2 and 1 to their own security icons.
 */
package unnamed;

public class SecurityLevel extends BaseEntity {
	private static final long serialVersionUID = 1466866864889869738L;
	public String name;
	public int value;
}
