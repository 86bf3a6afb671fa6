/*
 * Paged balance-history request: each page is posted to the money history URL with the page number
 * and a size of 15. Responses are parsed as a list of BalanceRecord.
 */
package unnamed;

import java.util.HashMap;

public class PagedListApi2 extends CachedRequest<BalanceRecord> {

    public PagedListApi2(TaskRegistry executor) {
        super(executor);
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<BalanceRecord>> callback, int newpage) {
        return ServerUrls.moneyHistoryUrl;
    }

    @Override
    protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<BalanceRecord>> callback, int newpage) {
        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("page", newpage);
        map.put("size", 15);

        return map;
    }

  @Override
  protected ParsableResult<PageResult<BalanceRecord>> createParser() {
        return new PagedListParser();
    }


    /**
     * This class has no body; its ListParser<BalanceRecord> declaration is what gives getItemClass
     * the element type.
     */
    class PagedListParser extends ListParser<BalanceRecord> {
        private PagedListParser() {}
    }
}
