/*
 * Shows a paged list of strategy entries for one city, with an ad header above the rows.
 * createDataProvider builds one CityStrategyApi on first use and then reuses it, and loadCity
 * passes the city id to it. On a first-page load, both onLoadSuccess and onLoadComplete read
 * presenter.getAds(): a non-empty list fills and shows the header, and anything else hides it.
 * onLoadComplete also picks the successful or blank state. These callbacks dereference adsView and
 * presenter, so onViewCreated and createDataProvider must have run before them.
 */
package com.evnenor.travel.app.view.strategy.city;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.app.view.strategy.index.AdsView;
import com.evnenor.travel.widget.adapterview.withmodel.MListView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import java.util.ArrayList;

import unnamed.AdEntity;
import unnamed.CityStrategyApi;
import unnamed.PageResult;
import unnamed.PagedLoader;
import unnamed.PageType;
import unnamed.Request;
import unnamed.ResultCallback;
import unnamed.StrategyItem2;
import unnamed.TaskRegistry;

public class ListView extends com.evnenor.travel.app.view.strategy.base.ListView {
	/**
	 * Header view with the ads; created hidden in onViewCreated and only shown once a first page
	 * brings a non-empty ad list.
	 */
	private AdsView adsView;
	public ListView(Context context) {
		super(context);
    }
	
	public ListView(Context context,AttributeSet attrs) {
		super(context, attrs);
    }
	/**
	 * The one data loader for this view, built lazily by createDataProvider and read by loadCity
	 * and both first-page callbacks.
	 */
	private CityStrategyApi presenter;
	
	/**
	 * Picks the row class from the view type: 1 gives Moments1Item, 2 gives Moments3Item, and any
	 * other value, e.g. 0 or 3, gives StrategyItem; each row gets the inherited item listener.
	 */
	@Override
	protected ResultCallback<StrategyItem2> createDataSource(int position,StrategyItem2 t,int viewType) {
	    MLinearLayout convertView = null;
	    switch (viewType) {
	    case 1:
		    convertView = new Moments1Item(mContext);
		    ((Moments1Item)convertView).setItemListener(listener);
	    	break;
	    case 2:
		    convertView = new Moments3Item(mContext);
		    ((Moments3Item)convertView).setItemListener(listener);
	    	break;
	    default:
		    convertView = new StrategyItem(mContext);
		    ((StrategyItem)convertView).setItemListener(listener);
	    	break;
	    }
	    return convertView;
	}
	
	/**
	 * Only the first page updates the ad header; later pages leave it as it is.
	 */
	@Override
	protected void onLoadSuccess(Request<PageResult<StrategyItem2>> request,PageType pageType) {
		super.onLoadSuccess(request,pageType);
		if (pageType == PageType.FirstPage) {
			ArrayList<AdEntity> l = presenter.getAds();
			if (l != null && l.size() > 0) {
				adsView.setData(l);
				adsView.setVisibility(VISIBLE);
			} else {
				adsView.setVisibility(GONE);
			}
		}
	}
	
	@Override
	protected void onViewCreated(MListView<StrategyItem2> view) {
		super.onViewCreated(view);
		adsView = new AdsView(mContext);
		adsView.setVisibility(GONE);
		view.addHeaderView(adsView);
	}
	
	/**
	 * createDataProvider runs first so that presenter is non-null before the city id is set on it.
	 */
	public void loadCity(String cityid) {
		createDataProvider();
		presenter.setCityId(cityid);
	}

	/**
	 * On the first page, completion state depends on the ads alone: with ads the view goes to the
	 * successful state, without them it goes blank.
	 */
	@Override
	protected void onLoadComplete(Request<PageResult<StrategyItem2>> request,PageType pageType) {
		super.onLoadComplete(request,pageType);
		if (pageType == PageType.FirstPage) {
			// an empty list still counts as a result when ads are shown
			ArrayList<AdEntity> l = presenter.getAds();
			if (l != null && l.size() > 0) {
				adsView.setData(l);
				adsView.setVisibility(VISIBLE);
				gotoSuccessful();
			} else {
				adsView.setVisibility(GONE);
				gotoBlank();
			}
		}
	}
	
	/**
	 * The context becomes the loader's TaskRegistry only when it implements that type, otherwise
	 * null is passed; the null check keeps one loader across repeated calls.
	 */
	@Override
	protected PagedLoader<StrategyItem2> createDataProvider() {
		if (presenter == null) {
		    TaskRegistry activity = null;
		    if (mContext instanceof TaskRegistry) {
		    	activity = (TaskRegistry)mContext;
		    }
		    presenter = new CityStrategyApi(activity);
		}
		return presenter;
	}
}
