package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.product.ProductView;

/**
 * Shows the product's fresh details. On failure the product passed in stays shown, with a toast.
 */
public class ProductCallback extends PageCallback<CartItem> {
    final ProductView view;

    public ProductCallback(ProductView view) {
        this.view = view;
    }

    @Override
    public void onError(Request<CartItem> request) {
        view.gotoSuccessful();
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.product_load_error);
        }
    }

    @Override
    public void onFinish(Request<CartItem> request) {
        view.gotoSuccessful();
        ParsableResult<CartItem> parser = request.getParser();
        CartItem product = request.getParsedResult();
        if (parser.isSuccess() && product != null) {
            ProductView.assignProduct(view, product);
            ProductView.getDetailView(view).setData(product);
        } else {
            String msg = parser.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg)
                    ? view.getContext().getString(R.string.product_load_error) : msg);
        }
    }
}
