/*
 * A name and integer value pair; StrategyItem2 reads the value to choose a status icon.
 */
package unnamed;

public class ShowStatus extends BaseEntity {
	private static final long serialVersionUID = -4416504777569529500L;
	public String name;
	public int value;
}
