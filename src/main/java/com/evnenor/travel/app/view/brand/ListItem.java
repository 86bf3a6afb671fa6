/*
 * Renders one brand category row with an icon loaded from the category's icon URL and its name,
 * using the current item that the MRelativeLayout base holds in mDataItem. The owning list hands
 * in a click listener through setListener before the row is shown. onBindListener attaches a
 * ListItemClickListener built around this row. The static getListener and getData let that outside
 * object read the stored listener and category without reaching private fields.
 */
package com.evnenor.travel.app.view.brand;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.Category;
import unnamed.ListItemClickListener;

public class ListItem extends MRelativeLayout<Category> {

    @ViewInject
    private MThumbImageView imgicon;

    @ViewInject
    private TextView tvname;

    /**
     * Stays null until setListener is called, and getListener returns null until then.
     */
    private ListView.OnItemClickListener listener = null;

    public ListItem(Context context) {
        super(context);
    }

    public ListItem(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void setListener(ListView.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_brand_listitem;
    }

    @Override
    protected void onApplyData() {
        imgicon.setImageUrl(mDataItem.icon);
        tvname.setText(mDataItem.name);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        setOnClickListener(new ListItemClickListener(this));
    }

    // 以下静态方法供外部监听器调用

    public static ListView.OnItemClickListener getListener(ListItem item) {
        return item.listener;
    }

    public static Category getData(ListItem item) {
        return item.mDataItem;
    }
}
