/*
 * Paged, cached POST loader for the city list. It uses CityCallback so every parsed City gets
 * pinyin and a key, and every page index uses the same URL.
 */
package unnamed;

public class CityRequest extends CachedRequest<City> {

    public CityRequest(TaskRegistry registry) {
        super(registry);
    }

    class CityListParser extends ListParser<City> {
        private CityListParser() {
        }
    }

    @Override
    protected CachedRequestCallback<City> newHandler(PageCallback<PageResult<City>> callback) {
        return new CityCallback(this, this, callback);
    }

    @Override
    protected ForwardingPageCallback createCallback(PageCallback callback) {
        return newHandler(callback);
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<City>> callback, int page_index) {
        return ServerUrls.cityListUrl;
    }

    @Override
    protected ParsableResult<PageResult<City>> createDataSource() {
        return new CityListParser();
    }

}
