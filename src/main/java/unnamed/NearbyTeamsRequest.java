/*
 * Pages through the team list from userTeamListUrl 15 at a time, sending only page and size and
 * parsing replies with StatListParser.
 */
package unnamed;

import java.util.HashMap;

public class NearbyTeamsRequest extends CachedRequest<Team> {

    public NearbyTeamsRequest(TaskRegistry taskRegistry) {
        super(taskRegistry);
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<Team>> callback, int index) {
        return ServerUrls.userTeamListUrl;
    }

    @Override
    protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<Team>> callback, int index) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page",index);
        params.put("size",15);
        return params;
    }

    @Override
    protected ParsableResult<PageResult<Team>> createDataSource() {
        // The same no-argument StatListParser is used by NearbyLocationRequest and
        // TeamSearchRequest, so all three read team pages alike.
        return new StatListParser();
    }
}
