/*
 * Loads strategy items for one category page by page, optionally near a GPS point. setCategory
 * should come before paging so that paramsForIndex has a category id; it also clears the ads from
 * an earlier category. The custom parser builds each page from three arrays in the response and
 * keeps the ads in a field read through getAds. CategoryStrategyHandler updates selectedIndex on
 * first pages.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CategoryStrategyApi extends CachedRequest<StrategyItem2> {

	/**
	 * Ads from the latest successful parse that returned an ads list. Null until such a parse
	 * happens, and null again after setCategory.
	 */
	private ArrayList<AdEntity> ads;
	private GpsPoint location;
	String categoryId;
	/**
	 * Position of the first-page item whose id matches the saved refresh id, written by
	 * CategoryStrategyHandler; 0 when there is no match.
	 */
	int selectedIndex;

	public CategoryStrategyApi(TaskRegistry registry) {
		super(registry);
	}

	@Override
	protected String urlForIndex(
			PageCallback<PageResult<StrategyItem2>> responseHandler, int index) {

		return ServerUrls.strategyListUrl;
	}

	public void setCategory(String categoryId, GpsPoint location) {
		this.categoryId = categoryId;
		this.location = location;
		ads = null;
	}

	@Override
	protected HashMap<String, Object> paramsForIndex(
			PageCallback<PageResult<StrategyItem2>> responseHandler, int index) {
		HashMap<String, Object> param = new HashMap<String, Object>();

		param.put("categoryid", categoryId);
		// lng and lat are sent only when a location was given, so a null location asks for the
		// category without a position.
		if (location != null) {
			param.put("lng", location.lng);
			param.put("lat", location.lat);
		}
		param.put("page", index);
		param.put("size", 15);

		return param;
	}

	@Override
	protected CachedRequest.CachedRequestCallback<StrategyItem2> newHandler(
			PageCallback<PageResult<StrategyItem2>> callback) {
		return new CategoryStrategyHandler(this, this, callback);
	}

	@Override
	protected ParsableResult<PageResult<StrategyItem2>> createParser() {
		return new CategoryStrategyType();
	}

	class CategoryStrategyType extends ListParser<StrategyItem2> {
		private CategoryStrategyType() {
		}

		/**
		 * Recommended users come first, each wrapped in a RecommendStrategy, followed by the
		 * strategies. For example, 2 recommended users and 15 strategies give a page of 17
		 * entries. A failed response returns null rather than an empty page.
		 */
		@Override
		public PageResult<StrategyItem2> parseListResponse(String data) {
			ArrayPage<StrategyItem2> ret = new ArrayPage<StrategyItem2>();

			JSONObject object = this.parseResponseObject(data);
			if (success) {
				ArrayPage<AdEntity> adsList = parseList(object
						.optJSONArray("ads"), AdEntity.class);
				if (adsList != null) {
					ads = adsList.getArray();
				}
				ArrayPage<NearbyUser> hotPerson = parseList(object
						.optJSONArray("recommend"), NearbyUser.class);

				if (hotPerson != null) {
					for (NearbyUser n : hotPerson.getArray()) {
						RecommendStrategy nearby = new RecommendStrategy();
						nearby.recommend = n;
						ret.getArray().add(nearby);
					}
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

	public ArrayList<AdEntity> getAds() {
		return ads;
	}

	public boolean hasLocation() {
		return location != null;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}
}
