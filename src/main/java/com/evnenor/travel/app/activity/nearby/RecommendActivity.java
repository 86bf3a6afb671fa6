/*
 * Finds the device location and then shows a recommendation list for that point. Loading starts
 * automatically. onApplyLoadingData switches to the loading state and registers a listener with
 * the shared LocationManager. That listener forwards a success to onLocationChanged, which
 * switches to the success state, hands latitude and longitude to the list and refreshes it. It
 * forwards a failure to onlocationFail, which shows the error state and a toast.
 */
package com.evnenor.travel.app.activity.nearby;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.view.nearby.recommend.ListView;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.LocationManager;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import java.lang.ref.WeakReference;

import unnamed.GpsPoint;
import unnamed.RecommendBackListener;

public class RecommendActivity extends LoadingActivity {

	/**
	 * Holds the activity only through a WeakReference, so its registration in LocationManager does
	 * not keep a finished activity in memory. Once the activity has been collected, callbacks are
	 * silently ignored.
	 */
	static class RecommendLocationListener extends LocationListener {
		private WeakReference<RecommendActivity> activityRef;

		public RecommendLocationListener(RecommendActivity activity){
			activityRef = new WeakReference<RecommendActivity>(activity);
		}

		@Override
		public void onLocationChanged(AMapLocation location) {
			if(activityRef.get() != null){
				activityRef.get().onLocationChanged(location);
			}
		}

		@Override
		public void onlocationFail() {
			if(activityRef.get() != null){
				activityRef.get().onlocationFail();
			}
		}
	}

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private ListView lstdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_nearby_recommend);
	}

	@Override
	protected boolean getAutoLoading() {
		return true;
	}

	/**
	 * Left empty because the list gets its data only after a location arrives, in
	 * onLocationChanged.
	 */
	@Override
	protected void onApplyData() {
		
	}

	@Override
	public void onApplyLoadingData() {
		gotoLoading();

		// The listener is registered after gotoLoading, so the loading state is already showing
		// before any callback can switch it to success or error.
		RecommendLocationListener listener = new RecommendLocationListener(this);
		LocationManager.get().registLocationListener(listener);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		titlebar.setLeftClickListener(new RecommendBackListener(this));
	}

	private void onLocationChanged(AMapLocation location){
		gotoSuccessful();

		// Only latitude and longitude reach the list. setPoint must come before refresh so the
		// refresh uses the new point.
		GpsPoint point = new GpsPoint(location.getLatitude(), location.getLongitude());
		lstdata.setPoint(point);
		lstdata.refresh();
	}

	private void onlocationFail(){
		gotoError();
		showToastMessage(R.string.location_error);
	}
}
