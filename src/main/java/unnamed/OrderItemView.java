package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

/**
 * A row of the order list: number, status, time, pieces and total. A tap opens the order.
 */
public class OrderItemView extends MLinearLayout<Order> {
    @ViewInject
    private TextView tvorderno;
    @ViewInject
    private TextView tvstatus;
    @ViewInject
    private TextView tvtime;
    @ViewInject
    private TextView tvnumber;
    @ViewInject
    private TextView tvtotal;

    public OrderItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_order_listitem;
    }

    @Override
    protected void onApplyData() {
        Order order = getData();
        tvorderno.setText(order.orderid);
        tvstatus.setText(Order.Status.fromValue(order.status).toString());
        tvtime.setText(StringUtils.formatTime(order.time));
        tvnumber.setText(String.valueOf(order.getProductNumber()));
        tvtotal.setText(StringUtils.formatPrice(order.totalfee, false));
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        setOnClickListener(new OrderItemClickListener(this));
    }
}
