/*
 * Pull-to-refresh ranking of followed users, paged through one UserListApi that is created on
 * first use, with a header showing the signed-in user's own standing. onViewCreated adds the
 * header, createDataProvider builds the loader once and returns the same one afterwards, and
 * applyFilter changes its ranking type. When a first page finishes loading, the header is
 * refreshed from the loader's getMine result, so the load callbacks rely on onViewCreated and
 * createDataProvider having already run.
 */
package com.evnenor.travel.app.view.relation.followedranking;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.adapterview.withmodel.MListView;
import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.PagedLoader;
import unnamed.FollowedUserInfo;
import unnamed.LoadAllFooterBar;
import unnamed.UserListApi;
import unnamed.LoadingStateView;
import unnamed.ResultCallback;
import unnamed.PageType;
import unnamed.PageResult;
import unnamed.RankType;
import unnamed.TaskRegistry;
import unnamed.Request;

public class ListView
  extends LoadingPullRefreshListView<FollowedUserInfo>
{
  private UserListApi dataSource;
  private ListHeader header;
  
  public ListView(Context context)
  {
    super(context);
  }
  
  public ListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  protected ResultCallback<FollowedUserInfo> createDataSource(int position, FollowedUserInfo item, int viewType)
  {
    return new ListItem(mContext);
  }
  
  @Override
  protected PagedLoader<FollowedUserInfo> createDataProvider()
  {
    // Created once and reused, so the type set by applyFilter stays on the same loader that pages
    // the list.
    if (dataSource == null)
    {
      // The host is null when the context is not a TaskRegistry.
      TaskRegistry host = mContext instanceof TaskRegistry ? (TaskRegistry)mContext : null;
      dataSource = new UserListApi(host);
    }
    return dataSource;
  }
  
  @Override
  protected LoadingStateView createFooterBar()
  {
    return new LoadAllFooterBar(mContext);
  }
  
  public void applyFilter(RankType type)
  {
    // Called only for its side effect of making sure dataSource exists, so setType works even
    // before the first load.
    createDataProvider();
    dataSource.setType(type);
  }
  
  @Override
  protected boolean hideContentOnAction()
  {
    return false;
  }
  
  @Override
  protected void onLoadComplete(Request<PageResult<FollowedUserInfo>> response, PageType loadType)
  {
    super.onLoadComplete(response, loadType);
    // Only a first-page load refreshes the header; later pages leave it unchanged.
    if (loadType == PageType.FirstPage)
    {
      FollowedUserInfo mine = dataSource.getMine();
      // An empty FollowedUserInfo is used so the header never receives null.
      FollowedUserInfo headerData = mine == null ? new FollowedUserInfo() : mine;
      header.setData(headerData);
    }
    // Reached for every load type, not only the first page.
    gotoSuccessful();
  }
  
  @Override
  protected void onLoadSuccess(Request<PageResult<FollowedUserInfo>> response, PageType loadType)
  {
    super.onLoadSuccess(response, loadType);
    if (loadType == PageType.FirstPage)
    {
      FollowedUserInfo mine = dataSource.getMine();
      FollowedUserInfo headerData = mine == null ? new FollowedUserInfo() : mine;
      header.setData(headerData);
    }
  }
  
  @Override
  protected void onViewCreated(MListView<FollowedUserInfo> listView)
  {
    super.onViewCreated(listView);
    header = new ListHeader(mContext);
    listView.addHeaderView(header);
  }
}
