package unnamed;

import java.util.HashMap;

/**
 * Friend lists for a user, filtered by FollowType, 15 per page. The URL is fixed, so "page" alone
 * pages the results.
 */
public class UserPagedApi extends CachedRequest<NearbyUser> {

    private FollowType type;
    private String userId;

    class UserPagedParser extends ListParser<NearbyUser> {

        private UserPagedParser() {}

    }

    public UserPagedApi(TaskRegistry taskReg) {
        super(taskReg);
    }

    /**
     * Both must be set before a request. A null type throws in paramsForIndex; a null userId is
     * sent as is.
     */
    public void setUserAndType(String userId, FollowType type) {
        this.userId = userId;
        this.type = type;
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<NearbyUser>> cb, int currentPage) {
        String url = ServerUrls.friendsUrl;
        return url;
    }

    @Override
    protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<NearbyUser>> cb, int currentPage) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userid", userId);
        params.put("type", type.getValue());
        params.put("page", currentPage);
        params.put("size", 15);
        return params;
    }

    @Override
    protected ParsableResult<PageResult<NearbyUser>> createParser() {
        return new UserPagedParser();
    }

}
