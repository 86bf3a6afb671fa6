package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

/**
 * A row of the product list: picture, name, price and how many were sold. A tap opens the product.
 */
public class ProductItemView extends MLinearLayout<CartItem> {
    @ViewInject
    private MThumbImageView imgpic;
    @ViewInject
    private TextView tvname;
    @ViewInject
    private TextView tvprice;
    @ViewInject
    private TextView tvsalenumber;

    public ProductItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_product_listitem;
    }

    @Override
    protected void onApplyData() {
        CartItem item = getData();
        imgpic.setImageUrl(item.getPicture());
        tvname.setText(item.name);
        tvprice.setText(StringUtils.formatPrice(item.price, false));
        tvsalenumber.setText(getContext().getString(R.string.product_salenumber, item.salenumber));
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        setOnClickListener(new ProductItemClickListener(this));
    }
}
