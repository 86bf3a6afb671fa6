package com.evnenor.travel.app.view.relation.followedranking;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.adapterview.withmodel.MListView;
import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.DataProvider;
import unnamed.FollowedRank;
import unnamed.FollowedRankingFooterBar;
import unnamed.FollowedRankingProvider;
import unnamed.FooterBar;
import unnamed.ItemView;
import unnamed.LoadType;
import unnamed.PageData;
import unnamed.RankingType;
import unnamed.RequestHost;
import unnamed.Response;

/**
 * Ranking list whose header shows the current user's own entry, refreshed on each first-page load.
 */
public class ListView
  extends LoadingPullRefreshListView<FollowedRank>
{
  private FollowedRankingProvider dataSource;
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
  protected ItemView<FollowedRank> createDataSource(int position, FollowedRank item, int viewType)
  {
    return new ListItem(mContext);
  }
  
  @Override
  protected DataProvider<FollowedRank> createDataProvider()
  {
    // The provider is created once and reused, so the type set by applyFilter stays in place for
    // later page loads, and getMine reads from the same instance.
    if (dataSource == null)
    {
      // The host is null when the context is not a RequestHost.
      RequestHost host = mContext instanceof RequestHost ? (RequestHost)mContext : null;
      dataSource = new FollowedRankingProvider(host);
    }
    return dataSource;
  }
  
  @Override
  protected FooterBar createFooterBar()
  {
    return new FollowedRankingFooterBar(mContext);
  }
  
  public void applyFilter(RankingType type)
  {
    // Makes sure dataSource exists before setType, so applyFilter can be called before the list
    // has asked for a provider.
    createDataProvider();
    dataSource.setType(type);
  }
  
  @Override
  protected boolean hideContentOnAction()
  {
    return false;
  }
  
  @Override
  protected void onLoadComplete(Response<PageData<FollowedRank>> response, LoadType loadType)
  {
    super.onLoadComplete(response, loadType);
    // Only a first-page load updates the header; loading later pages leaves it as it is.
    if (loadType == LoadType.FirstPage)
    {
      FollowedRank mine = dataSource.getMine();
      // An empty FollowedRank is used so the header never receives null.
      FollowedRank headerData = mine == null ? new FollowedRank() : mine;
      header.setData(headerData);
    }
    // Runs after every completion, whatever the load type.
    gotoSuccessful();
  }
  
  @Override
  protected void onLoadSuccess(Response<PageData<FollowedRank>> response, LoadType loadType)
  {
    super.onLoadSuccess(response, loadType);
    if (loadType == LoadType.FirstPage)
    {
      FollowedRank mine = dataSource.getMine();
      FollowedRank headerData = mine == null ? new FollowedRank() : mine;
      header.setData(headerData);
    }
  }
  
  @Override
  protected void onViewCreated(MListView<FollowedRank> listView)
  {
    super.onViewCreated(listView);
    // The header must exist before any load finishes, because both load callbacks call setData on
    // it.
    header = new ListHeader(mContext);
    listView.addHeaderView(header);
  }
}
