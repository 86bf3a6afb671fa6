/*
 * Pages through the team list endpoint, asking for teams of the "all" type fifteen at a time, and
 * parses each page with StatListParser.
 */
package unnamed;

import java.util.HashMap;

public class AllTypePageApi extends CachedRequest<Team> {

	public AllTypePageApi(TaskRegistry registry) {
		super(registry);
	}

	@Override
	protected String urlForIndex(
			PageCallback<PageResult<Team>> responseHandler, int index) {
		return ServerUrls.teamListUrl;
	}

	@Override
	protected HashMap<String, Object> paramsForIndex(
			PageCallback<PageResult<Team>> responseHandler, int index) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		// The type filter is fixed, so every page index asks for the same team type; only "page"
		// changes between calls.
		param.put("type", Team.TeamType.all.getValue());
		param.put("page", index);
		param.put("size", 15);
		return param;
	}

	@Override
	protected ParsableResult<PageResult<Team>> createParser() {
		return new StatListParser();
	}
}
