/*
 * Paged, cacheable POST loader for brand categories. Every page index resolves to the same brand
 * URL, and results are parsed as a list of Category.
 */
package unnamed;

public class BrandRequest extends CachedRequest<Category> {

    public BrandRequest(TaskRegistry registry) {
        super(registry);
    }

    class BrandParser extends ListParser<Category> {
        private BrandParser() {
        }
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<Category>> callback, int page_index) {
        return ServerUrls.brandUrl;
    }

    @Override
    protected ParsableResult<PageResult<Category>> createDataSource() {
        return new BrandParser();
    }

}
