package unnamed;

import java.util.HashMap;

/**
 * Shop product calls: the details of one product (ServerUrls.productDetailUrl).
 */
public class ProductService extends ApiRequest<Void> {

    public ProductService(OrderHost host) {
        super(host);
    }

    protected ParsableResult<Void> createParser() {
        return new EmptyParser();
    }

    @Override
    protected ParsableResult<Void> createDataSource() {
        return createParser();
    }

    public void fetchProduct(String id, PageCallback<CartItem> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        postRequest(ServerUrls.productDetailUrl, params, new ProductParser(), callback);
    }

    static class ProductParser extends BaseParser<CartItem> {
    }
}
