package unnamed;

import java.util.HashMap;

/**
 * A list presenter that posts page and size (15) to one URL and reads "data" as the page. A
 * subclass names the URL and may add parameters.
 */
public abstract class BasePresenter<T> extends ListPresenter<T> {
    protected static final int PAGE_SIZE = 15;

    public BasePresenter(TaskRegistry registry) {
        super(registry);
    }

    protected abstract String getUrl();

    /** Extra parameters of every page request. */
    protected void addParams(HashMap<String, Object> params) {
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<T>> callback, int index) {
        return getUrl();
    }

    @Override
    protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<T>> callback, int index) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", index);
        params.put("size", PAGE_SIZE);
        addParams(params);
        return params;
    }
}
