/*
 * Pages through one user's strategy history list, fifteen items per page, parsed with
 * ItemListParser. setUserId should be called before paging, since each page request carries the
 * stored user id.
 */
package unnamed;

import java.util.HashMap;

public class UserStrategyHistoryApi extends CachedRequest<StrategyItem2> {

	private String userId;

	public UserStrategyHistoryApi(TaskRegistry registry) {
		super(registry);
	}

	@Override
	protected String urlForIndex(
			PageCallback<PageResult<StrategyItem2>> responseHandler, int index) {
		return ServerUrls.userStrategyHisListUrl;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	protected HashMap<String, Object> paramsForIndex(
			PageCallback<PageResult<StrategyItem2>> responseHandler, int index) {
		HashMap<String, Object> param = new HashMap<String, Object>();

		// An unset user id puts a null value under "userid".
		param.put("userid", userId);
		param.put("page", index);
		param.put("size", 15);

		return param;
	}

	@Override
	protected ParsableResult<PageResult<StrategyItem2>> createParser() {
		return new ItemListParser();
	}
}
