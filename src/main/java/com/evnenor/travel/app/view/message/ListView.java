/*
 * Lists notifications page by page in a pull-to-refresh list fed by a PagedTeamApi. It runs
 * per-item mark-read and delete requests through a MessageApi that is created lazily. Every row
 * gets the same MessageListViewItemListener, which is built around this list and can call back
 * into it through refreshItem. When the hosting context is a TaskRegistry, that context is passed
 * to both requesters; otherwise they get null.
 */
package com.evnenor.travel.app.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.MessageApi;
import unnamed.MessageListViewItemListener;
import unnamed.MessageRemoveTask;
import unnamed.Notification2;
import unnamed.PagedLoader;
import unnamed.PagedTeamApi;
import unnamed.ResultCallback;
import unnamed.TaskRegistry;
import unnamed.UnreadRefreshCallback;

/**
 * Package : com.evnenor.travel.app.view.message
 *
 */
public class ListView extends LoadingPullRefreshListView<Notification2>
{
    /**
     * Created on first use by either subscribeItem or loadItem and reused after that.
     */
    private MessageApi requester;

    private OnItemActionListener itemListener = new MessageListViewItemListener(this);

    // ///////////////////////////////////////////////

    public ListView(Context context)
    {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    private void subscribeItem(Notification2 item)
    {
        if (requester == null)
        {
            TaskRegistry registry = mContext instanceof TaskRegistry ? (TaskRegistry)mContext : null;
            requester = new MessageApi(registry);
        }

        // Marks the notification read by its id. UnreadRefreshCallback is given this list to act
        // on when the result arrives.
        requester.markReadById(item.id, new UnreadRefreshCallback(this));
    }

    // /////////////////////////////////////

    @Override
    protected PagedLoader<Notification2> createDataProvider()
    {
        TaskRegistry registry = mContext instanceof TaskRegistry ? (TaskRegistry)mContext : null;
        return new PagedTeamApi(registry);
    }

    @Override
    protected ResultCallback<Notification2> createItem(int idx, Notification2 item, int type)
    {
        // Each row receives the single shared item listener.
        ListItem li = new ListItem(mContext);
        li.setListener(itemListener);
        return li;
    }

    @Override
    protected boolean hideContentOnAction()
    {
        return false;
    }

    /**
     * Null items are ignored. Otherwise the list enters its loading state and requests deletion of
     * the notification by id. MessageRemoveTask gets both this list and the item so it can handle
     * the result.
     */
    public void loadItem(Notification2 item)
    {
        if (item != null)
        {
            if (requester == null)
            {
                TaskRegistry registry = mContext instanceof TaskRegistry ? (TaskRegistry)mContext : null;
                requester = new MessageApi(registry);
            }
            gotoLoading();
            requester.deleteById(item.id, new MessageRemoveTask(this, item));
        }
    }

    // ///////////////////////////////////////////////

    public interface OnItemActionListener
    {
        public void onItemClick(View item, Notification2 t);

        public void onItemLongClick(View item, Notification2 t);
    }

    // ///////////////////////////////////////////////

    public static void refreshItem(ListView lv, Notification2 item)
    {
        lv.subscribeItem(item);
    }
}
