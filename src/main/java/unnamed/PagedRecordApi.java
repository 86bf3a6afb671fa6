package unnamed;

import java.util.HashMap;

/**
 * Pages of navigation records, 15 per page. The URL is fixed, and "page" is the only parameter
 * that varies.
 */
public class PagedRecordApi extends CachedRequest<Navigation> {

    class PagedRecordParser extends ListParser<Navigation> {

        private PagedRecordParser() {}

    }

    public PagedRecordApi(TaskRegistry taskReg) {
        super(taskReg);
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<Navigation>> cb, int page) {
        String url = ServerUrls.navigateListUrl;
        return url;
    }

    @Override
    protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<Navigation>> cb, int page) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        // The page size stays at 15 to match the other paged list endpoints.
        params.put("size", 15);
        return params;
    }

    @Override
    protected ParsableResult<PageResult<Navigation>> createParser() {
        return new PagedRecordParser();
    }

}
