/*
 * Pages through cost records, fifteen MoneyRecord entries per page, optionally limited to one
 * strategy.
 */
package unnamed;

import java.util.HashMap;

public class StrategyFilterApi extends CachedRequest<MoneyRecord> {

	private String strategyId;

	public StrategyFilterApi(TaskRegistry registry) {
		super(registry);
	}

	@Override
	protected String urlForIndex(
			PageCallback<PageResult<MoneyRecord>> responseHandler, int index) {
		return ServerUrls.userStrategyCostListUrl;
	}

	public void setStrategyId(String strategyId) {
		this.strategyId = strategyId;
	}

	@Override
	protected HashMap<String, Object> paramsForIndex(
			PageCallback<PageResult<MoneyRecord>> responseHandler, int index) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		// When StringUtils.isEmpty reports the id as empty, strategyid is left out. For example,
		// after setStrategyId("") only page and size are sent.
		if (!StringUtils.isEmpty(strategyId)) {
			param.put("strategyid", strategyId);
		}

		param.put("page", index);
		param.put("size", 15);

		return param;
	}

	@Override
	protected ParsableResult<PageResult<MoneyRecord>> createParser() {
		return new StrategyFilterType();
	}

	class StrategyFilterType extends ListParser<MoneyRecord> {
		private StrategyFilterType() {
		}
	}
}
