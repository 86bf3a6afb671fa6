package com.evnenor.travel.app.view.relation.message;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.Application;
import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.DataProvider;
import unnamed.DeleteMessageCallback;
import unnamed.FollowMessage;
import unnamed.FollowMessageProvider;
import unnamed.ItemView;
import unnamed.LoadType;
import unnamed.MessageApi;
import unnamed.MessageItemActionHandler;
import unnamed.PageData;
import unnamed.RequestHost;
import unnamed.Response;

public class ListView
  extends LoadingPullRefreshListView<FollowMessage>
{
  /**
   * One handler instance is shared by every row this list creates.
   */
  private ListView.ItemActionListener itemListener = new MessageItemActionHandler(this);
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
  protected ItemView<FollowMessage> createDataSource(int position, FollowMessage message, int viewType)
  {
    ListItem item = new ListItem(mContext);
    item.setListener(itemListener);
    return item;
  }
  
  @Override
  protected DataProvider<FollowMessage> createDataProvider()
  {
    // A new provider is returned on every call; nothing here caches it.
    RequestHost host = mContext instanceof RequestHost ? (RequestHost)mContext : null;
    return new FollowMessageProvider(host);
  }
  
  @Override
  protected boolean hideContentOnAction()
  {
    return false;
  }
  
  @Override
  protected void onLoadSuccess(Response<PageData<FollowMessage>> response, LoadType loadType)
  {
    super.onLoadSuccess(response, loadType);
    // Broadcast locally after every successful load, whether it was the first page or a later one.
    Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_REFRESH_UNREAD"));
  }
  
  public void removeMessage(FollowMessage message)
  {
    // A null message is ignored: no request is sent and no loading state is shown.
    if (message != null)
    {
      // The API object is created on the first delete and reused after that.
      if (messageApi == null)
      {
        RequestHost host = mContext instanceof RequestHost ? (RequestHost)mContext : null;
        messageApi = new MessageApi(host);
      }
      // The loading state is entered before the request, and the callback receives both this list
      // and the message.
      gotoLoading();
      messageApi.deleteById(message.id, new DeleteMessageCallback(this, message));
    }
  }
  
  /**
   * Lets a row hand a view and its message back to the list's action handler.
   */
  public static abstract interface ItemActionListener
  {
    public abstract void onItemAction(View view, FollowMessage message);
  }
}
