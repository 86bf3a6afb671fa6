/*
 * Row for one PoiItem in a POI search result list, showing its title and its snippet as the
 * address line. The owning list injects its OnItemActionListener with setListener. The
 * ChangeItemClick handler bound in onBindListener reads that listener, and the row's PoiItem,
 * through the static getListener and getItemData accessors.
 */
package com.evnenor.travel.app.view.navigate.change;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.ChangeItemClick;

public class ListItem extends MRelativeLayout<PoiItem> {
    @ViewInject
    private TextView tvtitle;
    @ViewInject
    private TextView tvaddr;
    /**
     * Stays null until setListener is called.
     */
    private ListView.OnItemActionListener listener;

    public ListItem(Context context) {
        super(context);
    }

    public ListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ListView.OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_nearby_change_listitem;
    }

    @Override
    protected void onApplyData() {
        tvtitle.setText(data.getTitle());
        tvaddr.setText(data.getSnippet());
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        setOnClickListener(new ChangeItemClick(this));
    }

    /**
     * These static accessors expose the private listener and the protected data to the click
     * handler.
     */
    public static ListView.OnItemActionListener getListener(ListItem listItem) {
        return listItem.listener;
    }

    public static Object getItemData(ListItem listItem) {
        return listItem.data;
    }
}
