/*
 * A feed item for a recommended user. It always reports the recommend view type, whatever type its
 * inherited fields hold.
 */
package unnamed;

public class RecommendStrategy extends StrategyItem2 {
	private static final long serialVersionUID = 9109268476823570959L;
	public NearbyUser recommend;		// 推荐人

	@Override
	public int getItemViewType() {
		return LISTVIEW_RECOMMEND;
	}
}
