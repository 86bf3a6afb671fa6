package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the products in the cart (one page: the ids kept by CartManager) with their current name,
 * price and stock, then sets each line's count from the cart. The item the cart was opened for
 * (a product just bought from its page) comes back checked; with none, every line is checked.
 */
public class CartPresenter extends BasePresenter<CartItem> {
    private CartItem currentItem;

    public CartPresenter(OrderHost host) {
        super(host);
    }

    public void setItem(CartItem item) {
        this.currentItem = item;
    }

    @Override
    protected String getUrl() {
        return ServerUrls.cartListUrl;
    }

    @Override
    protected void addParams(HashMap<String, Object> params) {
        StringBuilder ids = new StringBuilder();
        for (CartItem line : CartManager.getInstance().getItems()) {
            if (ids.length() > 0) ids.append(',');
            ids.append(line.id);
        }
        params.put("ids", ids.toString());
        params.put("size", 1000);
    }

    @Override
    protected ParsableResult<PageResult<CartItem>> createParser() {
        return new CartParser(this);
    }

    static class CartParser extends ListParser<CartItem> {
        final CartPresenter presenter;

        CartParser(CartPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public PageResult<CartItem> parseListResponse(String ret) {
            PageResult<CartItem> page = super.parseListResponse(ret);
            if (page != null) {
                ArrayList<CartItem> kept = new ArrayList<CartItem>();
                for (CartItem item : page.getArray()) {
                    CartItem line = CartManager.getInstance().getItem(item.id);
                    if (line == null) continue;
                    item.number = line.number;
                    CartItem current = presenter.currentItem;
                    item.selected = current == null || (current.id != null && current.id.equals(item.id));
                    kept.add(item);
                }
                page.getArray().clear();
                page.getArray().addAll(kept);
            }
            return page;
        }
    }
}
