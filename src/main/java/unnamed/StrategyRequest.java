/*
 * Turns a strategy on or off. enableStrategy and disableStrategy send the same single strategyid
 * parameter to two different endpoints, and neither returns data through the callback.
 */
package unnamed;

import java.util.HashMap;

public class StrategyRequest extends ApiRequest<Void> {
    public StrategyRequest(TaskRegistry taskRegistry) {
        super(taskRegistry);
    }

    @Override
    protected ParsableResult<Void> createDataSource() {
        return new EmptyParser();
    }

    public void enableStrategy(final String strategyId, final PageCallback<Void> callback){
        final String url = ServerUrls.favAddUrl;
        final HashMap<String,Object> params = new HashMap<String,Object>();
        // strategyId goes in unencoded, unlike the text fields of the apply requests.
        params.put("strategyid",strategyId);
        postRequest(url, params,callback);
    }

    public void disableStrategy(final String strategyId,final PageCallback<Void> callback) {
        final String url = ServerUrls.favRemoveUrl;
        final HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("strategyid",strategyId);
        postRequest(url,params,callback);
    }
}
