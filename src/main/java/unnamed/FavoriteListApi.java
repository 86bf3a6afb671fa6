/*
 * Pages through the favorites list fifteen at a time, sending only page and size, and parses each
 * page into StrategyFeed items with a plain list parser.
 */
package unnamed;

import java.util.HashMap;

public class FavoriteListApi extends CachedRequest<StrategyFeed> {

	public FavoriteListApi(TaskRegistry registry) {
		super(registry);
	}

	@Override
	protected String urlForIndex(
			PageCallback<PageResult<StrategyFeed>> responseHandler, int index) {
		return ServerUrls.favListUrl;
	}

	@Override
	protected HashMap<String, Object> paramsForIndex(
			PageCallback<PageResult<StrategyFeed>> responseHandler, int index) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		// The index goes straight into "page" with no offset, so the server sees whatever
		// numbering the caller uses.
		param.put("page", index);
		param.put("size", 15);
		return param;
	}

	@Override
	protected ParsableResult<PageResult<StrategyFeed>> createParser() {
		return new FavoriteListType();
	}

	class FavoriteListType extends ListParser<StrategyFeed> {
		private FavoriteListType() {
		}
	}
}
