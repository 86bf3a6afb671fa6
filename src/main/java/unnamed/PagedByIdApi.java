package unnamed;

import java.util.HashMap;

/**
 * Fetches the Place list for one navigation. No paging parameters are sent, so every index returns
 * the same list.
 */
public class PagedByIdApi extends CachedRequest<Place> {

    private String targetId;

    class PagedByIdParser extends ListParser<Place> {

        private PagedByIdParser() {}
    }

    public PagedByIdApi(TaskRegistry taskReg) {
        super(taskReg);
    }

    /**
     * Must be called before a request. paramsForIndex sends targetId as is, including null.
     */
    public void setTargetId(String id) {
    	targetId = id;
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<Place>> cb, int page) {
        String url = ServerUrls.navigateDetailUrl;
        return url;
    }

    @Override
    protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<Place>> cb, int page) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", targetId);
        return params;
    }

    @Override
    protected ParsableResult<PageResult<Place>> createParser() {
        return new PagedByIdParser();
    }

}
