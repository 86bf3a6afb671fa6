/*
 * Pages through the user strategy list endpoint fifteen items at a time, sending only page and
 * size, and parses each page with ItemListParser.
 */
package unnamed;

import java.util.HashMap;

public class LatestStrategyPageApi extends CachedRequest<StrategyItem2> {

	public LatestStrategyPageApi(TaskRegistry registry) {
		super(registry);
	}

	@Override
	protected String urlForIndex(
			PageCallback<PageResult<StrategyItem2>> responseHandler, int index) {
		return ServerUrls.userStrategyListUrl;
	}

	@Override
	protected HashMap<String, Object> paramsForIndex(
			PageCallback<PageResult<StrategyItem2>> responseHandler, int index) {
		HashMap<String, Object> param = new HashMap<String, Object>();

		// No filter is kept in fields, so any two calls with the same index build identical
		// parameters.
		param.put("page", index);
		param.put("size", 15);

		return param;
	}

	@Override
	protected ParsableResult<PageResult<StrategyItem2>> createParser() {
		return new ItemListParser();
	}
}
