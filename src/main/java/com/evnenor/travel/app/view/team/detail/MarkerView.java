/*
 * Renders a team member as a map marker with avatar, captain badge, name, offline icon, location
 * time and distance. Unlike InfoWindowView, this view does not track location: it shows the
 * precomputed data.distance, where a negative value means the distance is unavailable. onApplyData
 * handles a null data, user or location, and it logs any exception rather than letting it
 * propagate.
 */
package com.evnenor.travel.app.view.team.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import java.text.DecimalFormat;

import unnamed.NavigateTeam;
import unnamed.StringUtils;
import unnamed.UserSession;

public class MarkerView extends MLinearLayout<NavigateTeam.TeamMember> {
    @ViewInject
    private MThumbImageView imgheader;
    @ViewInject
    private ImageView imgcaptain;
    @ViewInject
    private TextView tvname;
    @ViewInject
    private ImageView imgoffline;
    @ViewInject
    private TextView tvtime;
    @ViewInject
    private TextView tvdistance;

    /**
     * Uses the same one-decimal format as InfoWindowView, so the two views show matching kilometre
     * values.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.#");
    
    /**
     * Constructor for creating the view from code, for example when building a marker's view
     * programmatically.
     */
    public MarkerView(Context context) {
        super(context);
    }

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_team_marker;
    }
    
    @Override
    protected void onApplyData() {
        try{
            if(data == null){
                // With null data, the widgets keep whatever they showed from the previous bind.
                return;
            }
            String name = "";
            if(data.status == 1){
                name = mContext.getString(R.string.team_info_location_offline);
            }
            // The user's own marker shows the "mine" label instead of their name, and its distance
            // line is hidden further down.
            if(data.id.equals(UserSession.get().userid)){
                name += mContext.getString(R.string.team_info_location_mine);
            }else{
                name += data.user != null ? data.user.name : "";
            }
            tvname.setText(name);
            tvtime.setText(data.location != null ? mContext.getString(R.string.team_info_location_time, StringUtils.formatTime(data.location.time)) : "");
            if(data.id.equals(UserSession.get().userid)){
                tvdistance.setVisibility(View.GONE);
            }else{
                tvdistance.setVisibility(View.VISIBLE);
                // A negative distance shows the error text. Below 1000 the value is cast to int,
                // so 999.9 shows as 999 m; 1250 is formatted as 1.25 and rounds to 1.2 km.
                if(data.distance < 0){
                    tvdistance.setText(getResources().getString(R.string.team_info_location_distance_error));
                }else if(data.distance < 1000){
                    tvdistance.setText(
                            getResources().
                            getString(R.string.team_info_location_distance_m, (int)data.distance));
                }else{
                    tvdistance.setText(
                            getResources().
                            getString(R.string.team_info_location_distance_km, 
                                    decimalFormat.format(data.distance/1000.0)));
                }
            }
            imgheader.setImageUrl(data.user != null ? data.user.header : null);
            imgcaptain.setVisibility(data.iscaptain ? View.VISIBLE : View.GONE);
            imgoffline.setVisibility(data.status == 1 ? View.VISIBLE : View.GONE);
        }catch(Exception e){
            Log.e("MarkerView", "Failed to bind team member marker", e);
        }
    }
    
}
