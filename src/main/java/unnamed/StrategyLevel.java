/*
 * A name, an integer value and a visit count; StrategyItem2 reads values 2 and 1 for its level
 * icons.
 */
package unnamed;

public class StrategyLevel extends BaseEntity {
	private static final long serialVersionUID = 6225471222891129282L;
	public String name;
	public int value;
	public long visit;
}
