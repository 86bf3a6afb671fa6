/*
 * Pages through the comments of one strategy. Besides the page items, a successful response may
 * carry a "hot" array, which the parser keeps in a field read through getHot. setStrategyId should
 * come first, as every page request sends that id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class StrategyHotApi extends CachedRequest<Comment> {

	private String strategyId;
	/**
	 * Replaced whenever a successful parse gets a hot list back, so it reflects the latest page
	 * fetched; otherwise the older list stays.
	 */
	private ArrayList<Comment> hot;

	public StrategyHotApi(TaskRegistry registry) {
		super(registry);
	}

	@Override
	protected String urlForIndex(
			PageCallback<PageResult<Comment>> responseHandler, int index) {
		return ServerUrls.commentListUrl;
	}

	public void setStrategyId(String strategyId) {
		this.strategyId = strategyId;
	}

	@Override
	protected HashMap<String, Object> paramsForIndex(
			PageCallback<PageResult<Comment>> responseHandler, int index) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("strategyid", strategyId);
		param.put("page", index);
		param.put("size", 15);
		return param;
	}

	@Override
	protected ParsableResult<PageResult<Comment>> createParser() {
		return new StrategyHotType();
	}

	class StrategyHotType extends ListParser<Comment> {
		private StrategyHotType() {
		}

		@Override
		public PageResult<Comment> parseListResponse(String data) {
			// Starts as null, so a failed response returns null. A success returns whatever
			// parseList makes of the "data" array using the parser's item class.
			PageResult<Comment> ret = null;

			JSONObject object = this.parseResponseObject(data);
			if (success) {
				ArrayPage<Comment> hotList = this.parseList(object
						.optJSONArray("hot"), Comment.class);
				if (hotList != null) {
					hot = hotList.getArray();
				}

				ret = this.parseList(object.optJSONArray("data"),
						getItemClass());
			}

			return ret;
		}

		@Override
		public Object parse(String data) {
			return parseListResponse(data);
		}
	}

	public ArrayList<Comment> getHot() {
		return hot;
	}
}
