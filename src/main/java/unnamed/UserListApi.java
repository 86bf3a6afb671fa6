package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Ranking pages, 15 per page. Besides the list, the parser captures the current user's own entry
 * into "mine".
 */
public class UserListApi extends CachedRequest<FollowedUserInfo> {

    private FollowedUserInfo mine;
    private RankType type;

    class UserListParser extends ListParser<FollowedUserInfo> {

        private UserListParser() {}

        @Override
        public PageResult<FollowedUserInfo> parseListResponse(String response) {
            JSONObject respJson = parseJsonObject(response);

            // The code is compared as a string, so a numeric 0 or "0" both match as long as
            // getJsonString renders it as "0".
            if("0".equals(getJsonString(respJson, "code"))) {
                if(respJson.has("mine")) {
                    JSONObject itemObj = respJson.optJSONObject("mine");
                    // This writes to the outer field. getMine reflects the last successful
                    // response that contained "mine", and stays null before one arrives.
                    mine = itemObj == null ? null : gson.fromJson(itemObj.toString(), FollowedUserInfo.class);
                }
            }

            return super.parseListResponse(response);
        }

        @Override
        public Object parse(String response) {
            return parseListResponse(response);
        }

    }

    public UserListApi(TaskRegistry taskReg) {
        super(taskReg);
    }

    /**
     * Must be called before a request, because paramsForIndex calls type.getValue().
     */
    public void setType(RankType type) {
        this.type = type;
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<FollowedUserInfo>> cb, int page) {
        String url = ServerUrls.relationRankingUrl;
        return url;
    }

    @Override
    protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<FollowedUserInfo>> cb, int page) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", type.getValue());
        params.put("page", page);
        params.put("size", 15);
        return params;
    }

    @Override

    protected ParsableResult<PageResult<FollowedUserInfo>> createParser() {
        return new UserListParser();
    }

    public FollowedUserInfo getMine() {
        return mine;
    }

}
