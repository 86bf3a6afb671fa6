/*
 * Pages through a ranking list 15 entries at a time. While parsing each page, it keeps the current
 * user's own entry from the same reply, so getMine can return it after loading.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public class MineRequest extends CachedRequest<Ranking> {
    private Ranking mine;

    public MineRequest(TaskRegistry taskRegistry) {
        super(taskRegistry);
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<Ranking>> callback, int index) {
        return ServerUrls.levelRankingUrl;
    }

    @Override
    protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<Ranking>> callback, int index) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", index);
        params.put("size", 15);
        return params;
    }

    @Override
    protected ParsableResult<PageResult<Ranking>> createDataSource() {
        return new MineParser();
    }

    public Ranking getMine() {
        return this.mine;
    }

    class MineParser extends ListParser<Ranking> {
        private MineParser() {}

        @Override
        public Object parse(String jsonString) {
            // parse is routed through parseListResponse so that the override below runs on every
            // reply.
            return parseListResponse(jsonString);
        }

        @Override
        public PageResult<Ranking> parseListResponse(String jsonString) {
            JSONObject jsonObject = parseJsonObject(jsonString);
            // a successful response may carry the current user's own ranking under "mine"
            if ("0".equals(getJsonString(jsonObject, "code"))) {
                if (jsonObject.has("mine")) {
                    JSONObject mine = jsonObject.optJSONObject("mine");
                    // optJSONObject gives null when "mine" holds something other than an object,
                    // which clears the stored entry. When the key is absent, the previous entry
                    // stays.
                    Ranking myself = mine == null ? null : gson.fromJson(mine.toString(), Ranking.class);
                    MineRequest.this.mine = myself;
                }
            }

            // The base class parses the same raw string again to build the page itself, so the
            // mine handling only adds a side effect.
            return super.parseListResponse(jsonString);
        }
    }
}
