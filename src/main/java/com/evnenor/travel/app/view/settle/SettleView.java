/*
 * Shows the checkout screen for a set of cart items and submits them as an order. setProducts must
 * be called before loading. onApplyLoadingData then asks an OrderService to settle those items,
 * and bindProducts renders the resulting Order into item rows, a count, a total and the address
 * fields. The create button checks the three address fields and asks the same service to create
 * the order, with the loading state shown meanwhile. The static fillData, submitOrder and
 * contextOf helpers let code outside the class reach its private behaviour and context.
 */
package com.evnenor.travel.app.view.settle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.progressbar.LoadingLayout;

import java.util.ArrayList;

import unnamed.Address;
import unnamed.CartItem;
import unnamed.Order;
import unnamed.OrderHost;
import unnamed.OrderService;
import unnamed.ProductsCallback;
import unnamed.SettleItemView;
import unnamed.StringUtils;
import unnamed.OrderSubmitCallback;
import unnamed.SettleSubmitClickListener;
import unnamed.ToastUtils;

public class SettleView extends LoadingLayout {
    @ViewInject
    private LinearLayout llproducts;
    /**
     * Created lazily by whichever runs first, reqProductList or validateAndSubmit, and then shared
     * by both.
     */
    private OrderService orderService;
    /**
     * Set only through setProducts and passed unchanged to both requestSettle and createOrder.
     */
    private ArrayList<CartItem> products;
    @ViewInject
    private TextView tvnumber;
    @ViewInject
    private EditText tvaddrname;
    @ViewInject
    private EditText tvaddrtele;
    @ViewInject
    private EditText tvaddraddr;
    @ViewInject
    private EditText tvremark;
    @ViewInject
    private TextView tvtotal;
    @ViewInject
    private Button btncreate;

    @Override
    protected int getContentResId() {
        return R.layout.view_settle;
    }

    /**
     * Must be called before the loading data is applied; otherwise requestSettle receives null.
     */
    public void setProducts(ArrayList<CartItem> products) {
        this.products = products;
    }

    public SettleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean hideContentOnAction() {
        return false;
    }

    @Override
    public void onApplyLoadingData() {
        super.onApplyLoadingData();
        reqProductList();
    }

    private void reqProductList() {
        if (orderService == null) {
            OrderHost host = null;
            // If the context is not an OrderHost, the service is built with a null host.
            if (mContext instanceof OrderHost) host = (OrderHost) mContext;
            orderService = new OrderService(host);
        }
        // Switches to the loading state before the request, so it stays visible until the callback
        // answers.
        gotoLoading();
        orderService.requestSettle(products, new ProductsCallback(this));
    }

    /**
     * Static entry point that lets code outside the class fill this view with an Order.
     */
    public static void fillData(SettleView ui, Order order) {
        ui.bindProducts(order);
    }

    private void bindProducts(Order order) {
        // reuse existing item views, create new ones as needed
        for (int i = 0; i < order.product.size(); i++) {
            SettleItemView sv;
            // Example: if the last order had 5 rows and this one has 3, rows 0 to 2 are reused and
            // rows 3 and 4 are hidden below; if this one has 7, rows 5 and 6 are created here.
            if (i < llproducts.getChildCount())
                sv = (SettleItemView) llproducts.getChildAt(i);
            else {
                sv = new SettleItemView(mContext);
                // -1 and -2 are the platform values MATCH_PARENT and WRAP_CONTENT, so each row
                // fills the width and wraps its height.
                llproducts.addView(sv, new RelativeLayout.LayoutParams(-1, -2));
            }
            // A reused row may have been hidden by an earlier, shorter list, so it must be made
            // visible again.
            sv.setVisibility(View.VISIBLE);
            sv.setProduct(order.product.get(i));
        }

        // hide views left over from a longer previous list
        for (int i = order.product.size(); i < llproducts.getChildCount(); i++) {
            llproducts.getChildAt(i).setVisibility(View.GONE);
        }

        tvnumber.setText(String.valueOf(order.getProductNumber()));
        tvtotal.setText(StringUtils.formatMoney(order.totalfee, false));

        // When the order has no address, the edit fields keep whatever text they already hold.
        if (order.addr != null) {
            tvaddrname.setText(order.addr.name);
            tvaddrtele.setText(order.addr.tele);
            tvaddraddr.setText(order.addr.addr);
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // The listener receives this view and submits through the static submitOrder.
        btncreate.setOnClickListener(new SettleSubmitClickListener(this));
    }

    public static void submitOrder(SettleView ui) {
        ui.validateAndSubmit();
    }

    // checks the address fields, then creates the order
    private void validateAndSubmit() {
        // Fields are checked in this order: name, telephone, address. The first empty one shows a
        // toast naming that field and stops, so no order is sent.
        String vstr = tvaddrname.getText().toString();
        if (StringUtils.isEmpty(vstr)) {
            ToastUtils.showToastMessage(getResources().getString(R.string.verifyinput_plsinput, getResources().getString(R.string.settle_addr_name)));
            return;
        }
        vstr = tvaddrtele.getText().toString();
        if (StringUtils.isEmpty(vstr)) {
            ToastUtils.showToastMessage(getResources().getString(R.string.verifyinput_plsinput, getResources().getString(R.string.settle_addr_tele)));
            return;
        }
        vstr = tvaddraddr.getText().toString();
        if (StringUtils.isEmpty(vstr)) {
            ToastUtils.showToastMessage(getResources().getString(R.string.verifyinput_plsinput, getResources().getString(R.string.settle_addr_addr)));
            return;
        }

        Address addr = new Address();
        addr.name = tvaddrname.getText().toString();
        addr.tele = tvaddrtele.getText().toString();
        addr.addr = tvaddraddr.getText().toString();
        // The remark is not validated and may be empty.
        String mark = tvremark.getText().toString();

        // Repeats the lazy creation from reqProductList, so submitting works even if the settle
        // request never ran.
        if (orderService == null) {
            OrderHost host = null;
            if (mContext instanceof OrderHost) host = (OrderHost) mContext;
            orderService = new OrderService(host);
        }
        gotoLoading();
        // Uses the same products list that was settled; the callback receives this view.
        orderService.createOrder(products, addr, mark, new OrderSubmitCallback(this));
    }

    public static Context contextOf(SettleView ui) {
        return ui.mContext;
    }

}
