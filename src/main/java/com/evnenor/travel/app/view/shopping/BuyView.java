/*
 * Provides the cart's bottom bar: a check-all box, the total price of the selected items and a buy
 * button. onApplyData sums number times price over the selected items in the bound list.
 * gotoSettle collects those items and starts SettleActivity for a result. The click listeners
 * receive this view and use the static accessors to reach its private state.
 */
package com.evnenor.travel.app.view.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.shopping.SettleActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import java.util.ArrayList;

import unnamed.BuyClickListener;
import unnamed.CartItem;
import unnamed.CheckAllClickListener;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class BuyView extends MRelativeLayout<ArrayList<CartItem>> {
    @ViewInject
    private CheckBox chkall;
    @ViewInject
    private TextView tvmoney;
    @ViewInject
    private Button btnbuy;

    /**
     * Stored for callers and read back through getSelectListener; nothing in this class calls it.
     */
    private SelectListener selectListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.view_shopping_buy;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public BuyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onApplyData() {
        // Example: items (2 × 10.0, selected) and (1 × 5.0, not selected) give 20.0; with no data
        // the bar shows 0.
        double money = 0.0;
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                CartItem item = mData.get(i);
                if (item.selected) {
                    money += item.number * item.price;
                }
            }
        }
        tvmoney.setText(StringUtils.formatMoney(money, false));
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        chkall.setOnClickListener(new CheckAllClickListener(this));
        btnbuy.setOnClickListener(new BuyClickListener(this));
    }

    public static SelectListener getSelectListener(BuyView ui) {
        return ui.selectListener;
    }

    public static CheckBox checkAllOf(BuyView ui) {
        return ui.chkall;
    }

    private void gotoSettle() {
        // With no bound data nothing happens, and no toast is shown.
        if (mData != null) {
            ArrayList<CartItem> arrayList = new ArrayList<CartItem>();
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).selected) {
                    arrayList.add(mData.get(i));
                }
            }
            // Selecting nothing shows a toast and stays on this screen.
            if (arrayList.size() < 1) {
                ToastUtils.showToastMessage(R.string.shopping_select_atleastone);
                return;
            }

            // The cast needs the hosting context to be an Activity; any other context throws
            // ClassCastException.
            Activity activity = (Activity) mContext;
            Intent intent = new Intent(activity, SettleActivity.class);
            intent.putExtra("entity", arrayList);
            // The selected items travel under the key "entity", and request code 1006 lets the
            // caller match the result in onActivityResult.
            activity.startActivityForResult(intent, 1006);
        }
    }

    public static void openSettle(BuyView ui) {
        ui.gotoSettle();
    }


    /**
     * Callback for a change in selection; all reports whether the change concerns every item.
     */
    public static interface SelectListener {
        public void onSelectChanged(boolean all);
    }

}
