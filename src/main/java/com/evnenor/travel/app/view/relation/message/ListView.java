/*
 * Pull-to-refresh list of follow messages, paged by a PagedListApi, with support for deleting a
 * message. Each row gets the same ItemClickForwarder, built around this list, as its action
 * listener. A successful load sends a local broadcast asking for the unread count to refresh.
 * removeMessage shows the loading state, then asks a MessageApi created on first use to delete the
 * notice by id, passing a RemoveMessageCallback that holds both this list and the notice.
 */
package com.evnenor.travel.app.view.relation.message;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.Application;
import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.PagedLoader;
import unnamed.RemoveMessageCallback;
import unnamed.Notice;
import unnamed.PagedListApi;
import unnamed.ResultCallback;
import unnamed.PageType;
import unnamed.MessageApi;
import unnamed.ItemClickForwarder;
import unnamed.PageResult;
import unnamed.TaskRegistry;
import unnamed.Request;

public class ListView
  extends LoadingPullRefreshListView<Notice>
{
  private ListView.ItemActionListener itemListener = new ItemClickForwarder(this);
  private MessageApi messageApi;
  
  public ListView(Context context)
  {
    super(context);
  }
  
  public ListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  protected ResultCallback<Notice> createDataSource(int position, Notice message, int viewType)
  {
    ListItem item = new ListItem(mContext);
    item.setListener(itemListener);
    return item;
  }
  
  @Override
  protected PagedLoader<Notice> createDataProvider()
  {
    TaskRegistry host = mContext instanceof TaskRegistry ? (TaskRegistry)mContext : null;
    // Unlike the ranking list, a new loader is built on each call rather than kept in a field.
    return new PagedListApi(host);
  }
  
  @Override
  protected boolean hideContentOnAction()
  {
    return false;
  }
  
  @Override
  protected void onLoadSuccess(Request<PageResult<Notice>> response, PageType loadType)
  {
    super.onLoadSuccess(response, loadType);
    // Sent after every successful page load, first or later.
    Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_REFRESH_UNREAD"));
  }
  
  public void removeMessage(Notice message)
  {
    // A null notice is ignored: no loading state is shown and no request is sent.
    if (message != null)
    {
      if (messageApi == null)
      {
        TaskRegistry host = mContext instanceof TaskRegistry ? (TaskRegistry)mContext : null;
        messageApi = new MessageApi(host);
      }
      gotoLoading();
      messageApi.deleteById(message.id, new RemoveMessageCallback(this, message));
    }
  }
  
  public static abstract interface ItemActionListener
  {
    public abstract void onItemAction(View view, Notice message);
  }
}
