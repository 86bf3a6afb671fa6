/*
 * Pages through the visit log of one strategy, fifteen MomentRecord entries per page, each parsed
 * with a plain list parser. setStrategyId should be called first, because every page sends the
 * stored id.
 */
package unnamed;

import java.util.HashMap;

public class RelatedStrategyApi extends CachedRequest<MomentRecord> {

	private String strategyId;

	public RelatedStrategyApi(TaskRegistry registry) {
		super(registry);
	}

	@Override
	protected String urlForIndex(
			PageCallback<PageResult<MomentRecord>> responseHandler, int index) {
		return ServerUrls.userStrategyVisitLogUrl;
	}

	public void setStrategyId(String strategyId) {
		this.strategyId = strategyId;
	}

	@Override
	protected HashMap<String, Object> paramsForIndex(
			PageCallback<PageResult<MomentRecord>> responseHandler, int index) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		// The id is put in even when unset, so calls made before setStrategyId place a null value
		// under "strategyid".
		param.put("strategyid", strategyId);
		param.put("page", index);
		param.put("size", 15);
		return param;
	}

	@Override
	protected ParsableResult<PageResult<MomentRecord>> createParser() {
		return new RelatedStrategyType();
	}

	class RelatedStrategyType extends ListParser<MomentRecord> {
		private RelatedStrategyType() {
		}
	}
}
