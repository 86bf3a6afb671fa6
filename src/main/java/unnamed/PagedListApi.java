package unnamed;

import java.util.HashMap;

/**
 * Pages of Notice, 15 per page. The URL is the same for every page, so the "page" parameter alone
 * selects the slice.
 */
public class PagedListApi extends CachedRequest<Notice> {

    class PagedListParser extends ListParser<Notice> {

        private PagedListParser() {}

    }

    public PagedListApi(TaskRegistry taskReg) {
        super(taskReg);
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<Notice>> cb, int page) {
        String url = ServerUrls.followMessageUrl;
        return url;
    }

    @Override
    protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<Notice>> cb, int page) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        // The page size is fixed at 15 here and must match any "last page" check that compares the
        // count returned to the size.
        params.put("size", 15);
        return params;
    }

    @Override
    protected ParsableResult<PageResult<Notice>> createParser() {
        return new PagedListParser();
    }

}
