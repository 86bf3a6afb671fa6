/*
 * Runs a paged keyword search over strategies, fifteen per page, with results parsed by
 * ItemListParser. setKeyword should be called first to fix the search term.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class KeywordSearchApi extends CachedRequest<StrategyItem2> {

	private String keyword;

	public KeywordSearchApi(TaskRegistry registry) {
		super(registry);
	}

	@Override
	protected String urlForIndex(
			PageCallback<PageResult<StrategyItem2>> responseHandler, int index) {
		return ServerUrls.strategySearchUrl;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	protected HashMap<String, Object> paramsForIndex(
			PageCallback<PageResult<StrategyItem2>> responseHandler, int index) {
		HashMap<String, Object> param = new HashMap<String, Object>();

		try {
			// The keyword is percent-encoded as UTF-8 before it goes into the map; for example, a
			// space becomes "+". If the encoding is reported as unsupported, the raw keyword is
			// sent instead.
			param.put("keyword", URLEncoder.encode(keyword, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			param.put("keyword", keyword);
		}
		param.put("page", index);
		param.put("size", 15);

		return param;
	}

	@Override
	protected ParsableResult<PageResult<StrategyItem2>> createParser() {
		return new ItemListParser();
	}
}
