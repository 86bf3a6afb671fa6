/*
 * Pages through the strategies of one city. setCityId should come first, since each page sends the
 * stored id with fifteen items per page. The parser copies the response's ads array into a field
 * read through getAds and the strategy array into the page. It returns null when the response is
 * not a success.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CityStrategyApi extends CachedRequest<StrategyItem2> {

	private String cityId;
	/**
	 * Replaced only when parseList returns a list for the ads array; otherwise the value from an
	 * earlier page stays.
	 */
	private ArrayList<AdEntity> ads;

	public CityStrategyApi(TaskRegistry registry) {
		super(registry);
	}

	@Override
	protected String urlForIndex(
			PageCallback<PageResult<StrategyItem2>> responseHandler, int index) {
		return ServerUrls.cityStrategyUrl;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	@Override
	protected HashMap<String, Object> paramsForIndex(
			PageCallback<PageResult<StrategyItem2>> responseHandler, int index) {
		HashMap<String, Object> param = new HashMap<String, Object>();

		param.put("cityid", cityId);
		param.put("page", index);
		param.put("size", 15);

		return param;
	}

	@Override
	protected ParsableResult<PageResult<StrategyItem2>> createParser() {
		return new CityStrategyType();
	}

	public ArrayList<AdEntity> getAds() {
		return ads;
	}

	class CityStrategyType extends ListParser<StrategyItem2> {
		private CityStrategyType() {
		}

		@Override
		public PageResult<StrategyItem2> parseListResponse(String data) {
			// The page is created empty up front, so when parseList returns null for the strategy
			// array, a successful response still yields an empty page rather than null.
			ArrayPage<StrategyItem2> ret = new ArrayPage<StrategyItem2>();

			JSONObject object = this.parseResponseObject(data);
			if (success) {
				ArrayPage<AdEntity> adsList = parseList(object
						.optJSONArray("ads"), AdEntity.class);
				if (adsList != null) {
					ads = adsList.getArray();
				}
				ArrayPage<StrategyItem2> cityStrategy = parseList(object
						.optJSONArray("strategy"), StrategyItem2.class);
				if (cityStrategy != null) {
					for (StrategyItem2 ps : cityStrategy.getArray()) {
						ret.getArray().add(ps);
					}
				}
			} else {
				ret = null;
			}
			return ret;
		}

		@Override
		public Object parse(String data) {
			return parseListResponse(data);
		}
	}
}
