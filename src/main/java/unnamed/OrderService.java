package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shop order calls. Products are sent as "id:number" pairs joined by commas, e.g. "p1:2,p7:1".
 * Every call answers with the order (data), which the server prices itself.
 */
public class OrderService extends ApiRequest<Void> {

    public OrderService(OrderHost host) {
        super(host);
    }

    protected ParsableResult<Void> createParser() {
        return new EmptyParser();
    }

    @Override
    protected ParsableResult<Void> createDataSource() {
        return createParser();
    }

    static String joinProducts(ArrayList<CartItem> products) {
        StringBuilder sb = new StringBuilder();
        if (products != null) {
            for (CartItem item : products) {
                if (sb.length() > 0) sb.append(',');
                sb.append(item.id).append(':').append(item.number);
            }
        }
        return sb.toString();
    }

    /** Prices the chosen products before ordering; the answer also carries the last address used. */
    public void requestSettle(ArrayList<CartItem> products, PageCallback<Order> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("products", joinProducts(products));
        postRequest(ServerUrls.orderSettleUrl, params, new OrderParser(), callback);
    }

    /** Creates an unpaid order. */
    public void createOrder(ArrayList<CartItem> products, Address addr, String remark, PageCallback<Order> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("products", joinProducts(products));
        params.put("name", addr.name);
        params.put("tele", addr.tele);
        params.put("addr", addr.addr);
        params.put("remark", remark);
        postRequest(ServerUrls.orderCreateUrl, params, new OrderParser(), callback);
    }

    public void fetchOrderDetail(String orderId, PageCallback<Order> callback) {
        fetchOrder(orderId, callback);
    }

    public void fetchOrder(String orderId, PageCallback<Order> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("orderid", orderId);
        postRequest(ServerUrls.orderDetailUrl, params, new OrderParser(), callback);
    }

    /** Cancels, confirms receipt of or deletes an order; the answer is the order as it now is. */
    public void updateStatus(String orderId, Order.Status status, PageCallback<Order> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("orderid", orderId);
        params.put("status", status.getValue());
        postRequest(ServerUrls.orderStatusUrl, params, new OrderParser(), callback);
    }

    static class OrderParser extends BaseParser<Order> {
    }
}
