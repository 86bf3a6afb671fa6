/*
 * Paged ranking request: each page is fetched from the score ranking URL with the ranking type,
 * the page number and a page size of 15. Its parser also captures the caller's own entry from the
 * response's mine field, which getMine returns.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public class MyListApi extends CachedRequest<RankItem> {
    private RankType type;

    public void setType(RankType type) {
        this.type = type;
    }

    public MyListApi(TaskRegistry executor) {
        super(executor);
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<RankItem>> callback, int newpage) {
        return ServerUrls.scoreRankingUrl;
    }

    @Override
    protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<RankItem>> callback, int newpage) {
        HashMap<String, Object> map = new HashMap<String, Object>();

        // setType must be called before any page is requested, because a null type fails here.
        map.put("type", type.getValue());
        map.put("page", newpage);
        map.put("size", 15);

        return map;
    }

    @Override
    protected ParsableResult<PageResult<RankItem>> createParser() {
        return new MyListParser();
    }

    class MyListParser extends ListParser<RankItem> {
        private MyListParser() {}

        @Override
        public PageResult<RankItem> parseListResponse(String ret) {
            JSONObject jbase = parseJsonObject(ret);
            String code = getJsonString(jbase, "code");

            if ("0".equals(code)) {
                // mine keeps its previous value when the code is not "0", or when the field is
                // absent or not an object.
                if (jbase.has("mine")) {
                    JSONObject jmine = jbase.optJSONObject("mine");
                    if (jmine != null) {
                        mine = gson.fromJson(jmine.toString(), RankItem.class);
                    }
                }
            }
            return super.parseListResponse(ret);
        }
    }

    private RankItem mine;

    public RankItem getMine() {
        return mine;
    }
}
