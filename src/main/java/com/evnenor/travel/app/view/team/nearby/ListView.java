/*
 * Extends the team list so that loading waits for a device location. startLocating registers a
 * weakly-held forwarder with the location manager and shows the loading state. Each fix or failure
 * comes back through the forwarder. A fix stores the position, creates the nearby request on first
 * use, hands it the position and refreshes. canLoad stays false until that request has a location,
 * and each row built afterwards receives the latest position for its own distance.
 */
package com.evnenor.travel.app.view.team.nearby;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.location.AMapLocation;
import com.evnenor.travel.R;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.LocationManager;

import java.lang.ref.WeakReference;

import unnamed.GpsPoint;
import unnamed.NearbyLocationRequest;
import unnamed.PagedLoader;
import unnamed.TaskRegistry;
import unnamed.ResultCallback;
import unnamed.Team;
import unnamed.ToastUtils;

public class ListView extends com.evnenor.travel.app.view.team.index.ListView {
	private NearbyLocationRequest dataSource2;
	private LocationForwarder locationListener;
	private GpsPoint currentLocation;

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListView(Context context) {
		super(context);
	}

	/**
	 * Order matters here. The provider must exist before setLocation is called on it, and the
	 * location must be set before refresh, or canLoad would refuse the load.
	 */
	private void onLocationChanged(AMapLocation amapLocation) {
		gotoSuccessful();
		currentLocation = new GpsPoint(amapLocation.getLatitude(),
				amapLocation.getLongitude());
		this.createDataProvider();
		dataSource2.setLocation(currentLocation);
		this.refresh();
	}

	private void onlocationFail() {
		// The loading state is left even on failure, so the list does not stay on the spinner.
		// Only a toast is shown and no request is made.
		gotoSuccessful();
		ToastUtils.showToastMessage(R.string.location_error);
	}

	@Override
	protected ResultCallback<Team> createDataSource(int pos, Team data,
			int viewType) {
		ListItem item = new ListItem(getContext());
		// Rows capture the position current when they are built. A later fix replaces
		// currentLocation but reaches only rows created after it.
		item.setLocation(currentLocation);
		item.setItemListener(itemListener);
		return item;
	}

	@Override
	protected PagedLoader<Team> createDataProvider() {
		// Created once and reused, so repeated fixes update the same request. The context is
		// passed as the task registry only when it implements TaskRegistry; otherwise null is
		// passed.
		if(dataSource2 == null){
			TaskRegistry registry = null;
			if(mContext instanceof TaskRegistry){
				registry = (TaskRegistry) mContext;
			}
			dataSource2 = new NearbyLocationRequest(registry);
		}
		return dataSource2;
	}
	
	@Override
	protected boolean canLoad(boolean forpager) {
		return dataSource2 != null && dataSource2.hasLocation();
	}

	public void startLocating() {
		if (locationListener == null) {
			locationListener = new LocationForwarder(this);
		}
		// Registers the same forwarder instance on every call. The loading state lasts until a fix
		// or a failure calls gotoSuccessful.
		LocationManager.get().registLocationListener(locationListener);
		this.gotoLoading();
	}

	static class LocationForwarder extends LocationListener {
		/**
		 * Weak reference so the registered listener does not keep the list alive. Callbacks that
		 * arrive after the list is gone are ignored.
		 */
		private WeakReference<ListView> locationRef;

		public LocationForwarder(ListView page) {
			super();
			locationRef = new WeakReference<ListView>(page);
		}

		@Override
		public void onLocationChanged(AMapLocation amaplocation) {
			if (locationRef.get() != null) {
				locationRef.get().onLocationChanged(amaplocation);
			}
		}

		@Override
		public void onlocationFail() {
			if (locationRef.get() != null) {
				locationRef.get().onlocationFail();
			}
		}
	}
}
