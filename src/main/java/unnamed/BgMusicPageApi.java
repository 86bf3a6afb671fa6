/*
 * Pages through the background music endpoint fifteen items at a time, sending only page and size.
 * It plugs in BgMusicFirstPageHandler as the handler for each request, so callers get an extra
 * empty entry at the top of the first page. Items are parsed with a plain list parser.
 */
package unnamed;

import java.util.HashMap;

public class BgMusicPageApi extends CachedRequest<BgMusic> {

	public BgMusicPageApi(TaskRegistry registry) {
		super(registry);
	}

	@Override
	protected String urlForIndex(PageCallback<PageResult<BgMusic>> responseHandler,
			int index) {
		return ServerUrls.strategyMusicUrl;
	}

	@Override
	protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<BgMusic>> responseHandler,
			int index) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("page", index);
		param.put("size", 15);
		return param;
	}

	@Override
	protected CachedRequest.CachedRequestCallback<BgMusic> newHandler(
			PageCallback<PageResult<BgMusic>> callback) {
		// `this` is passed twice: once as the owning api and once as the cached-request source
		// that the base callback works with.
		return new BgMusicFirstPageHandler(this, this, callback);
	}

	@Override
	protected ParsableResult<PageResult<BgMusic>> createParser() {
		return new BgMusicPageType();
	}

	class BgMusicPageType extends ListParser<BgMusic> {
		private BgMusicPageType() {
		}
	}
}
