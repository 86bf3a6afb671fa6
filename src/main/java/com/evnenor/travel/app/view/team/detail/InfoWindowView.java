/*
 * Shows a team member's name, the time of their last location and their distance from this device.
 * onApplyData fills in the name and time. For any member other than the logged-in user, it also
 * registers a WeakLocationListener with LocationManager, so every location update recomputes the
 * distance from the member's stored coordinates. For the user's own entry it detaches the listener
 * and shows 0 m. Because the listener holds the view through a WeakReference, being registered
 * does not by itself keep the view reachable.
 */
package com.evnenor.travel.app.view.team.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.evnenor.travel.R;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.LocationManager;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import unnamed.GeoUtils;
import unnamed.NavigateTeam;
import unnamed.StringUtils;
import unnamed.UserSession;

public class InfoWindowView extends MRelativeLayout<NavigateTeam.TeamMember> {
    @ViewInject
    private TextView tvname;
    @ViewInject
    private TextView tvtime;
    @ViewInject
    private TextView tvdistance;

    private WeakLocationListener locationListener;
    /**
     * "0.#" keeps at most one decimal place and drops a trailing .0: 1500 m shows as 1.5 and 2000
     * m as 2.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.#");

    public InfoWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The distance is cut to whole meters before the unit is chosen. For example, 999.7 becomes
     * 999 and shows in meters, while 2345 shows as 2.3 km.
     */
    private void onLocationChanged(AMapLocation location){
        long distance = (long)GeoUtils.distanceMeters(
                data.location.lat, 
                data.location.lng, 
                location.getLatitude(), 
                location.getLongitude());
        if(distance < 1000){
            tvdistance.setText(
                    getResources().
                    getString(R.string.team_info_location_distance_m, distance));
        }else{
            tvdistance.setText(
                    getResources().
                    getString(R.string.team_info_location_distance_km, 
                            decimalFormat.format(distance/1000.0)));
        }
    }
    
    private void onlocationFail(){
        tvdistance.setText(R.string.team_info_location_distance_error);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.view_team_infowindow;
    }

    @Override
    protected void onApplyData() {
        String name = "";
        // A status of 1 puts the offline label in front of the member's name.
        if(data.status == 1){
            name = mContext.getString(R.string.team_info_location_offline);
        }
        name += data.user.name;
        tvname.setText(name);
        tvtime.setText(mContext.getString(R.string.team_info_location_time, StringUtils.formatTime(data.location.time)));
        // The listener is not unregistered here; clearing its reference turns its callbacks into
        // no-ops, and nulling the field makes a later bind for another member create a fresh
        // listener.
        if(data.id.equals(UserSession.get().userid)){
            if(locationListener != null){
                locationListener.viewRef.clear();
                locationListener = null;
            }
            tvdistance.setText(getResources().getString(R.string.team_info_location_distance_m, 0));
        }else{
            if(locationListener == null){
                locationListener = new WeakLocationListener(this);
            }
            // Registration happens on every bind for another member, each time with the same
            // listener instance.
            LocationManager.get().registLocationListener(locationListener);
        }
    }
    
    /**
     * Being static, this class holds no hidden reference to the view; callbacks are passed on only
     * while the weak reference still resolves.
     */
    static class WeakLocationListener extends LocationListener{
        private WeakReference<InfoWindowView> viewRef;

        public WeakLocationListener(InfoWindowView view){
            viewRef = new WeakReference<InfoWindowView>(view);
        }
        
        @Override
        public void onLocationChanged(AMapLocation location) {
            if(viewRef != null && viewRef.get() != null){
                viewRef.get().onLocationChanged(location);
            }
        }

        @Override
        public void onlocationFail() {
            if(viewRef != null && viewRef.get() != null){
                viewRef.get().onlocationFail();
            }
        }
    }
}
