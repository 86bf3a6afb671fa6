package unnamed;

/**
 * Pages of the signed-in user's orders, newest first (ServerUrls.orderListUrl).
 */
public class OrderListPresenter extends BasePresenter<Order> {

    public OrderListPresenter(OrderHost host) {
        super(host);
    }

    @Override
    protected String getUrl() {
        return ServerUrls.orderListUrl;
    }

    @Override
    protected ParsableResult<PageResult<Order>> createParser() {
        return new OrderListParser();
    }

    static class OrderListParser extends ListParser<Order> {
    }
}
