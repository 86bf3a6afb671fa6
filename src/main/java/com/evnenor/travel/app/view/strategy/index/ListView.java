/*
 * Index feed list for one region channel. setChannel points the paged loader at the channel code;
 * for channels that need a location, it registers a callback and waits for a position before
 * loading. Each first-page load also takes the loader's ads into an AdsView list header and
 * reports the loader's selected index to an optional page listener. createRow builds the rows by
 * view type. Plain and long clicks on a nearby user first check login, then fetch that user
 * through a lazily created user API.
 */
package com.evnenor.travel.app.view.strategy.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.evnenor.travel.R;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.LocationManager;
import com.evnenor.travel.widget.adapterview.withmodel.MListView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.AdEntity;
import unnamed.CategoryStrategyApi;
import unnamed.FollowCallback;
import unnamed.GpsPoint;
import unnamed.NearbyUser;
import unnamed.PageResult;
import unnamed.PageType;
import unnamed.PagedLoader;
import unnamed.RegionOption;
import unnamed.RemoveFollowCallback4;
import unnamed.Request;
import unnamed.ResultCallback;
import unnamed.StrategyItem2;
import unnamed.StringUtils;
import unnamed.TaskRegistry;
import unnamed.ToastUtils;
import unnamed.UserIdsApi;
import unnamed.UserSession;

public class ListView extends com.evnenor.travel.app.view.strategy.base.ListView {

	public interface OnPageCountListener{
		
		void onTotalChanged(int totalage);
		
	}
	
	private CategoryStrategyApi presenter;
	private UserIdsApi followPresenter;
	private RegionOption channel;
	private LocationCallback locationCallback;
	private AdsView adsView;
	private OnPageCountListener pageListener;
	
	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected PagedLoader<StrategyItem2> createDataProvider() {
		if (presenter==null){
			// The context is passed as the task registry only when it implements TaskRegistry;
			// otherwise the API gets null.
			TaskRegistry taskRegistry = null;
			if( mContext instanceof TaskRegistry ){
				taskRegistry = (TaskRegistry) mContext;
			}
			presenter=new CategoryStrategyApi(taskRegistry);
		}
		return presenter;
	}

	@Override
	protected boolean canLoad(boolean nextPage) {
		// With no channel nothing loads; a location channel loads only once the presenter reports
		// a location, and any other channel always loads. Example: a channel that needs a
		// location, before any fix, gives false.
		return channel!=null?(channel.isNeedLocation()?presenter.hasLocation():true):false;
	}
	
	@Override
	protected ResultCallback<StrategyItem2> createItem( int position, StrategyItem2 entity, int viewtype ){
		return createRow(mContext, viewtype, listener);
	}

	/** The feed's row for a view type; the recommendations near me show the same rows. */
	public static MLinearLayout createRow( Context mContext, int viewtype, ItemListener listener ){
		
		MLinearLayout item=null;
		// Types 1, 2 and 3 map to Moments1Item, Moments3Item and RecommendItem; every other value,
		// including 0 or a negative one, falls back to StrategyItem, and each row gets the same
		// listener.
		switch (viewtype){
			case 1:
				item=new Moments1Item(mContext);
				((Moments1Item)item).setItemListener(listener);
				break;
			case 2:
				item=new Moments3Item(mContext);
				((Moments3Item)item).setItemListener(listener);
				break;
			case 3:
				item=new RecommendItem(mContext);
				((RecommendItem)item).setListener(listener);
				break;
			default:
				item=new StrategyItem( mContext );
				((StrategyItem)item).setItemListener(listener);
				break;
				
		}
		
		return item;
	}
	
	@Override
	protected boolean hideContentOnAction() {
		return false;
	}
	
	@Override
	public void refresh(){
		// The header is hidden and the rows emptied before the reload, so stale ads and rows do
		// not show while the loading state is up.
		adsView.setVisibility(View.GONE);
		setData(new ArrayList<StrategyItem2>());
		gotoLoading();
		super.refresh();
	}
	
	public void setChannel( RegionOption channel ){
		this.channel=channel;
		// Called for its side effect of creating the presenter when missing, so the next line
		// cannot hit a null presenter.
		createDataProvider();
		presenter.setCategory(channel.code,null);
		if( this.channel.isNeedLocation() ){
			// One callback is kept and only its code is updated, so repeated calls reuse the same
			// listener object.
			if( locationCallback==null )
				locationCallback=new LocationCallback(this);
			locationCallback.setLocationCode( channel.code );
			LocationManager.get().registLocationListener( locationCallback );
			gotoLoading();
		}
	}
	
	private void onLocationResult( AMapLocation location, String code ){
		gotoSuccessful();
		// gotoSuccessful runs before the check, which ends the loading state set by setChannel
		// even when the result is ignored. A fix tagged with an older code, for example after
		// switching to a channel without location, is dropped.
		if( channel==null || StringUtils.isEmpty(code) || !code.equals(channel.code) )
			return;
		
		GpsPoint point=new GpsPoint( location.getLatitude(), location.getLongitude() );
		
		presenter.setCategory( code, point );
		
		// Reloads with the position now attached to the category.
		refresh();
	}
	
	private void onlocationFail(){
		gotoSuccessful();
		ToastUtils.showToastMessage(R.string.location_error);
	}
	
	@Override
	public void onSectionClick(NearbyUser user) {
		
		// Nothing is fetched when trylogin returns false.
		if( !UserSession.get().trylogin( mContext ) )
			return;
		
		if( user!=null ){
			if( followPresenter==null ){
				TaskRegistry taskRegistry = null;
				if( mContext instanceof TaskRegistry ){
					taskRegistry = (TaskRegistry) mContext;
				}
				followPresenter=new UserIdsApi(taskRegistry);
			}
			gotoLoading();
			
			followPresenter.fetchSingleUsers(user.userid, new FollowCallback(this, user));
		}
	}
	
	@Override
	protected void onLoadSuccess(Request<PageResult<StrategyItem2>> request, PageType from) {
		super.onLoadSuccess(request, from);
		// Ads and the page listener are updated only for the first page; later pages leave the
		// header as it is. The listener receives the presenter's selected index.
		if (from==PageType.FirstPage){
			ArrayList<AdEntity> ads=presenter.getAds();
			if (ads!=null&&ads.size()>0){
				adsView.setData(ads);
				adsView.setVisibility(View.VISIBLE);
			}else
				adsView.setVisibility(View.GONE);
			if (pageListener!=null)
				pageListener.onTotalChanged(presenter.getSelectedIndex());
		}
	}

	@Override
	protected void onLoadComplete(Request<PageResult<StrategyItem2>> request, PageType from) {
		super.onLoadComplete(request, from);
		// On first-page completion the screen state follows the ads: with ads it goes to the
		// success state, without them to the blank state.
		if (from==PageType.FirstPage){
			ArrayList<AdEntity> ads=presenter.getAds();
			if (ads!=null&&ads.size()>0){
				adsView.setData(ads);
				adsView.setVisibility(View.VISIBLE);
				gotoSuccessful();
			}else{
				adsView.setVisibility(View.GONE);
				gotoBlank();
			}
		}
	}
	
	@Override
	protected void onViewCreated(MListView<StrategyItem2> list) {
		super.onViewCreated(list);
		adsView=new AdsView(mContext);
		adsView.setVisibility(View.GONE);
		// The ads header stays hidden until a first-page load brings ads.
		list.addHeaderView(adsView);
	}

	@Override
	public void onSectionLongClick(NearbyUser user){
		
		if(!UserSession.get().trylogin( mContext ))
			return;
		
		if( user!=null){
			if( followPresenter==null ){
				TaskRegistry taskRegistry = null;
				if( mContext instanceof TaskRegistry ){
					taskRegistry = (TaskRegistry) mContext;
				}
				followPresenter=new UserIdsApi(taskRegistry);
			}
			gotoLoading();
			
			followPresenter.fetchUserById(user.userid, new RemoveFollowCallback4(this, user));
		}
	}
	
	@Override
	protected boolean getAutoLoading(){
		return false;
	}
	
	public void setPageListener(OnPageCountListener listener){
		
		this.pageListener=listener;
	}
	
	static class LocationCallback extends LocationListener {

		/**
		 * Held weakly, so the listener registered with LocationManager does not keep the list
		 * reachable; once the list is collected, both callbacks do nothing.
		 */
		private WeakReference<ListView> listRef;
		/**
		 * The channel code this fix is for, passed back so onLocationResult can drop fixes meant
		 * for an older channel.
		 */
		private String locationCode;
		
		public LocationCallback(ListView list) {
			listRef = new WeakReference<ListView>(list);
		}
		
		public void setLocationCode( String locationCode ){
			this.locationCode = locationCode;
		}
		
		@Override
		public void onLocationChanged(AMapLocation location) {
			if( listRef.get()!=null ){
				ListView list = listRef.get();
				list.onLocationResult(location, locationCode);
			}
		}
		
		@Override
		public void onlocationFail() {
			if( listRef.get()!=null ){
				ListView list = listRef.get();
				list.onlocationFail();
			}
		}
		
	}

}
