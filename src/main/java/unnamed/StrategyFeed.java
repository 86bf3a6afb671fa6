/*
 * Feed entry wrapping a strategy; its list view type is taken from the wrapped strategy, falling
 * back to 0 when strategy is null.
 */
package unnamed;

public class StrategyFeed extends BaseEntity implements ItemViewTypeable {
	
	private static final long serialVersionUID = -5661633518056819733L;
	
	public String id;
	public long time;
	public StrategyItem2 strategy;
	
	@Override
	public int getItemViewType() {
		return strategy != null ? strategy.getItemViewType() : 0;
	}
}
