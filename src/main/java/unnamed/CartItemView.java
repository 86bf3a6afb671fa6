package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.shopping.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

/**
 * A cart line: check box, picture, name, price, count and a remove icon.
 */
public class CartItemView extends MLinearLayout<CartItem> {
    @ViewInject
    private CheckBox chkselect;
    @ViewInject
    private MThumbImageView imgpic;
    @ViewInject
    private TextView tvname;
    @ViewInject
    private TextView tvprice;
    @ViewInject
    private TextView tvnumber;
    @ViewInject
    private ImageView imgdel;

    private ListView.ItemListener itemListener;

    public CartItemView(Context context) {
        super(context);
    }

    public void setItemListener(ListView.ItemListener listener) {
        this.itemListener = listener;
    }

    public static ListView.ItemListener listenerOf(CartItemView view) {
        return view.itemListener;
    }

    public static CheckBox checkBoxOf(CartItemView view) {
        return view.chkselect;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_shopping_listitem;
    }

    @Override
    protected void onApplyData() {
        CartItem item = getData();
        chkselect.setChecked(item.selected);
        imgpic.setImageUrl(item.getPicture());
        tvname.setText(item.name);
        tvprice.setText(StringUtils.formatPrice(item.price, false));
        tvnumber.setText("x" + item.number);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        chkselect.setOnClickListener(new CartItemCheckListener(this));
        setOnClickListener(new CartItemClickListener(this));
        imgdel.setOnClickListener(new CartItemRemoveListener(this));
    }
}
