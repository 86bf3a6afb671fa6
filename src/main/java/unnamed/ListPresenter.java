package unnamed;

/**
 * Loads the pages of a list for a list view (products, orders, cart, reviews). It is a paged
 * request: the list asks for the first or the next page and gets a PageResult back.
 */
public abstract class ListPresenter<T> extends CachedRequest<T> {

    public ListPresenter(TaskRegistry registry) {
        super(registry);
    }

    protected abstract ParsableResult<PageResult<T>> createParser();

    @Override
    protected ParsableResult<PageResult<T>> createDataSource() {
        return createParser();
    }
}
