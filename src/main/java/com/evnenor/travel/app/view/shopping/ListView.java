/*
 * Lists the shopping cart as a pull-to-refresh list with auto-loading and load-more turned off,
 * fed by a lazily created CartPresenter. refresh first checks CartManager: an empty cart clears
 * the list and shows the blank state without a request. Every row is a CartItemView sharing one
 * ItemListener bound to this view. The optional ChangeListener hears about successful and
 * completed loads and about clearAll, so dependent views can recompute.
 */
package com.evnenor.travel.app.view.shopping;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import java.util.ArrayList;

import unnamed.BasePresenter;
import unnamed.CartItem;
import unnamed.CartItemListener;
import unnamed.CartItemView;
import unnamed.CartManager;
import unnamed.CartPresenter;
import unnamed.ResultCallback;
import unnamed.ListPresenter;
import unnamed.PageResult;
import unnamed.PageType;
import unnamed.OrderHost;
import unnamed.Request;

public class ListView extends LoadingPullRefreshListView<CartItem> {
    /**
     * Built once by ensurePresenter; createPresenter and setCurrentItem therefore share the same
     * instance.
     */
    private CartPresenter presenter;
    /**
     * The item last passed to setCurrentItem, forwarded to the presenter.
     */
    private CartItem currentItem;

    private ChangeListener changeListener;

    /**
     * One listener instance serves every row created in createItem.
     */
    private ItemListener itemListener = new CartItemListener(this);

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ChangeListener changeListenerOf(ListView ui) {
        return ui.changeListener;
    }

    @Override
    protected boolean getAutoLoading() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * Sets the flag on every loaded item and redraws the rows; does nothing while no data is
     * loaded.
     */
    public void selectAll(boolean all) {
        ArrayList<CartItem> list = getData();
        if (list != null) {
            for (CartItem item : list) {
                item.selected = all;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    protected ResultCallback<CartItem> createItem(int position, CartItem item, int type) {
        CartItemView itemView = new CartItemView(mContext);
        itemView.setItemListener(itemListener);
        return itemView;
    }

    public void setCurrentItem(CartItem e) {
        currentItem = e;
        // Ensures the presenter exists, so this works even before the list has created it.
        ensurePresenter();
        presenter.setItem(currentItem);
    }

    protected BasePresenter<CartItem> ensurePresenter() {
        if (presenter == null) {
            OrderHost host = null;
            // If the context is not an OrderHost, the presenter gets a null host.
            if (mContext instanceof OrderHost) host = (OrderHost) mContext;
            presenter = new CartPresenter(host);
        }
        return presenter;
    }

    @Override
    protected void onLoadSuccess(Request<PageResult<CartItem>> result, PageType type) {
        super.onLoadSuccess(result, type);
        // onLoadComplete notifies as well, so one load can reach the listener from both hooks.
        if (changeListener != null) changeListener.onChanged();
    }

    @Override
    protected void onLoadComplete(Request<PageResult<CartItem>> result, PageType type) {
        super.onLoadComplete(result, type);
        if (changeListener != null) changeListener.onChanged();
    }

    @Override
    protected ListPresenter createPresenter() {
        return ensurePresenter();
    }

    public void clearAll() {
        // Empties the shared CartManager store first, then shows an empty list and notifies the
        // listener.
        CartManager.getInstance().clear();
        setData(new ArrayList<CartItem>());
        notifyDataSetChanged();
        if (changeListener != null) changeListener.onChanged();
    }

    public void setChangeListener(ChangeListener listener) {
        this.changeListener = listener;
    }

    @Override
    public void refresh() {
        // Example: with 0 items in CartManager, the list is emptied and the blank state shown
        // without a load; with 1 or more, the base refresh runs.
        ArrayList<CartItem> list = CartManager.getInstance().getItems();
        if (list != null && list.size() >= 1)
            super.refresh();
        else {
            setData(new ArrayList<CartItem>());
            gotoBlank();
        }
    }

    public static interface ChangeListener {
        public void onChanged();
    }

    /**
     * Row callbacks for check changes, clicks and removals, supplied to every row through
     * itemListener.
     */
    public static interface ItemListener {
        public void onItemChecked(CartItem item, boolean checked);

        public void onItemClicked(CartItem entity);

        public void onItemRemoved(CartItem item);
    }
}
