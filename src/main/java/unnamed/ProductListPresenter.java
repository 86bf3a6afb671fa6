package unnamed;

/**
 * Pages of the shop's products, newest first (ServerUrls.productListUrl).
 */
public class ProductListPresenter extends BasePresenter<CartItem> {

    public ProductListPresenter(OrderHost host) {
        super(host);
    }

    @Override
    protected String getUrl() {
        return ServerUrls.productListUrl;
    }

    @Override
    protected ParsableResult<PageResult<CartItem>> createParser() {
        return new ProductListParser();
    }

    static class ProductListParser extends ListParser<CartItem> {
    }
}
