package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

/**
 * A product of an order
 */
public class OrderProductItemView extends MLinearLayout<CartItem> {
    @ViewInject
    private MThumbImageView imgpic;
    @ViewInject
    private TextView tvname;
    @ViewInject
    private TextView tvprice;
    @ViewInject
    private TextView tvnumber;

    public OrderProductItemView(Context context) {
        super(context);
    }

    public void setProduct(CartItem product) {
        onResult(product);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_order_productitem;
    }

    @Override
    protected void onApplyData() {
        CartItem item = getData();
        imgpic.setImageUrl(item.getPicture());
        tvname.setText(item.name);
        tvprice.setText(StringUtils.formatPrice(item.price, false));
        tvnumber.setText("x" + item.number);
    }
}
