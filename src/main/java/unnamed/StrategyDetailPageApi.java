/*
 * Pages through the praise list of one strategy, fifteen UserActivity2 entries at a time, parsed
 * with a plain list parser. The id set through setStrategyId goes with every page request.
 */
package unnamed;

import java.util.HashMap;

public class StrategyDetailPageApi extends CachedRequest<UserActivity2> {

	private String strategyId;

	public StrategyDetailPageApi(TaskRegistry registry) {
		super(registry);
	}

	@Override
	protected String urlForIndex(
			PageCallback<PageResult<UserActivity2>> responseHandler, int index) {
		return ServerUrls.praiseListUrl;
	}

	/**
	 * The map is rebuilt on each page, so a new id takes effect on the next call to
	 * paramsForIndex.
	 */
	public void setStrategyId(String strategyId) {
		this.strategyId = strategyId;
	}

	@Override
	protected HashMap<String, Object> paramsForIndex(
			PageCallback<PageResult<UserActivity2>> responseHandler, int index) {
		HashMap<String, Object> param = new HashMap<String, Object>();

		param.put("strategyid", strategyId);
		param.put("page", index);
		param.put("size", 15);

		return param;
	}

	@Override
	protected ParsableResult<PageResult<UserActivity2>> createParser() {
		return new DetailPageType();
	}

	class DetailPageType extends ListParser<UserActivity2> {
		private DetailPageType() {
		}
	}
}
