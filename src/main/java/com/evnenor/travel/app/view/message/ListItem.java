/*
 * Renders one notification row: title, type text, formatted time, content, and a dot that marks
 * the row as unread. Click and long-click on the row go to MessageItemOpenClickListener and
 * MessageItemLongClickListener. Those listeners get the list's action listener back through
 * getItemListener.
 */
package com.evnenor.travel.app.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.MessageItemLongClickListener;
import unnamed.MessageItemOpenClickListener;
import unnamed.Notification2;
import unnamed.StringUtils;

/**
 * Package : com.evnenor.travel.app.view.message
 *
 */
public class ListItem extends MRelativeLayout<Notification2>
{
    @ViewInject
    private ImageView imgdot;

    @ViewInject
    private TextView tvtitle;

    @ViewInject
    private TextView tvtype;

    @ViewInject
    private TextView tvtime;

    @ViewInject
    private TextView tvcontent;

    /**
     * Action listener supplied by the owning list, and null until setListener is called.
     */
    private ListView.OnItemActionListener listener;

    public ListItem(Context context)
    {
        super(context);
    }

    public ListItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    // /////////////////////////////////////

    @Override
    protected int getLayoutId()
    {
        return R.layout.view_message_listitem;
    }

    @Override
    protected void onApplyData()
    {
        // A read flag of 1 hides the dot with INVISIBLE rather than GONE, so the row keeps its
        // space. Any other value shows the dot.
        imgdot.setVisibility((mData.is_read == 1 ? View.INVISIBLE : View.VISIBLE));
        tvtitle.setText(mData.title);
        // The raw time value is shown through StringUtils.formatTime.
        tvtime.setText(StringUtils.formatTime(mData.time));
        tvtype.setText(mData.getTypeDesc());

        tvcontent.setText(mData.content);
    }

    @Override
    protected void onBindListener()
    {
        super.onBindListener();

        // Both listeners are built around this row so that, when fired, they can read its data and
        // action listener.
        setOnClickListener(new MessageItemOpenClickListener(ListItem.this));
        setOnLongClickListener(new MessageItemLongClickListener(ListItem.this));
    }

    // ///////////////////////////////////////////////

    public void setListener(ListView.OnItemActionListener listener)
    {
        this.listener = listener;
    }

    // 以下静态方法供外部监听器调用

    public static ListView.OnItemActionListener getItemListener(ListItem item) {
        return item.listener;
    }
}
