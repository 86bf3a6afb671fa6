package unnamed;

import java.util.HashMap;

/**
 * Pages of Notification2, 15 per page. urlForIndex ignores the index, so only the "page" parameter
 * changes between requests.
 */
public class PagedTeamApi extends CachedRequest<Notification2> {

    class PagedTeamParser extends ListParser<Notification2> {

        private PagedTeamParser() {}

    }

    public PagedTeamApi(TaskRegistry taskReg) {
        super(taskReg);
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<Notification2>> cb, int page) {
        String url = ServerUrls.systemMessageUrl;
        return url;
    }

    @Override
    protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<Notification2>> cb, int page) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        // Fixed page size. Keep it consistent with the other paged APIs if callers detect the end
        // of the list by a short page.
        params.put("size", 15);
        return params;
    }

    @Override
    protected ParsableResult<PageResult<Notification2>> createParser() {
        return new PagedTeamParser();
    }

}
