package unnamed;

import java.util.HashMap;

/**
 * Pays an order from the coin balance (ServerUrls.orderPayUrl). Code "3" in the answer means the
 * balance is too low.
 */
public class PayManager extends ApiRequest<Void> {

    public PayManager(Object host) {
        super(host instanceof TaskRegistry ? (TaskRegistry) host : null);
    }

    protected ParsableResult<Void> createParser() {
        return new EmptyParser();
    }

    @Override
    protected ParsableResult<Void> createDataSource() {
        return createParser();
    }

    public void pay(String orderId, PageCallback<Void> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("orderid", orderId);
        postRequest(ServerUrls.orderPayUrl, params, callback);
    }
}
