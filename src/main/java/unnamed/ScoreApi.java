/*
 * Paged score-history request: pages of 15 are fetched from the score history URL. The parser also
 * keeps the user object sent with a successful response, and ScorePageCallback uses that user to
 * refresh the session's score and level after the first page.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public class ScoreApi extends CachedRequest<ScoreRecord> {
    public ScoreApi(TaskRegistry executor) {
        super(executor);
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<ScoreRecord>> callback, int newpage) {
        return ServerUrls.scoreHistoryUrl;
    }

    @Override
    protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<ScoreRecord>> callback, int newpage) {
        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("page", newpage);
        map.put("size", 15);

        return map;
    }

    @Override
    protected PagedLoader.ForwardingPageCallback createCallback(PageCallback<PageResult<ScoreRecord>> callback) {
        // Routes through newHandler, so both factory hooks yield a ScorePageCallback.
        return newHandler(callback);
    }

    @Override
    protected CachedRequest.CachedRequestCallback<ScoreRecord> newHandler(PageCallback<PageResult<ScoreRecord>> callback) {
        return new ScorePageCallback(this, this, callback);
    }

    @Override
    protected ParsableResult<PageResult<ScoreRecord>> createParser() {
        return new ScoreParser();
    }

    class ScoreParser extends ListParser<ScoreRecord> {
        private ScoreParser() {}

        @Override
        public PageResult<ScoreRecord> parseListResponse(String ret) {
            JSONObject jbase = parseJsonObject(ret);
            String code = getJsonString(jbase, "code");
            // A non-"0" code or a missing user object leaves the earlier userInfo in place.
            if ("0".equals(code)) {
                JSONObject jb = jbase.optJSONObject("user");
                if (jb != null) {
                    userInfo = gson.fromJson(jb.toString(), UserInfo.class);
                }
            }
            return super.parseListResponse(ret);
        }

    }

    /**
     * The parser writes this field and ScorePageCallback reads it in onFinish, so parsing must
     * complete before the finish step.
     */
    UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
