/*
 * Renders one team row in the nearby-teams list. onApplyData fills the logo, name, time,
 * navigating badge and member count from the bound Team, shows two distances and styles a
 * join-or-enter button. onBindListener attaches click handlers, and those handlers read the row
 * back through the static accessors. setLocation must be called before data is applied, because
 * the second distance is measured from that position. The item listener set by the owning list is
 * held only for those external handlers to fetch.
 */
package com.evnenor.travel.app.view.team.nearby;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.team.index.ListView.ItemActionListener;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import java.text.DecimalFormat;

import unnamed.GeoUtils;
import unnamed.GpsPoint;
import unnamed.NearbyItemActionClickListener;
import unnamed.NearbyItemClickListener;
import unnamed.StringUtils;
import unnamed.Team;

public class ListItem extends MRelativeLayout<Team> {
	/**
	 * Keeps at most one decimal digit and drops a trailing zero, so 2.5 km prints "2.5" and 3.0 km
	 * prints "3".
	 */
	private DecimalFormat distanceFormat = new DecimalFormat("0.#");

	public ListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListItem(Context context) {
		super(context);
	}

	@ViewInject
	private MThumbImageView imglogo;
	@ViewInject
	private TextView tvname;
	@ViewInject
	private TextView tvtime;
	@ViewInject
	private TextView tvnavigating;
	@ViewInject
	private TextView tvperson;
	@ViewInject
	private TextView tvdistance;
	@ViewInject
	private TextView tvnearby;
	@ViewInject
	private Button btnaction;

	private ItemActionListener itemListener;
	/**
	 * Origin for the second distance. onApplyData reads its lat and lng without a null check, so
	 * it must be set before data is applied.
	 */
	private GpsPoint location;

	public void setItemListener(ItemActionListener itemListener) {
		this.itemListener = itemListener;
	}

	public void setLocation(GpsPoint location) {
		this.location = location;
	}
	@Override
	protected int getContentResId() {
		return R.layout.view_team_nearby_listitem;
	}

	@Override
	protected void onApplyData() {
		imglogo.setImageUrl(mDataItem.logo);
		tvname.setText(mDataItem.name);
		tvtime.setText(StringUtils.formatTime(mDataItem.time));
		// Only the value 1 shows the badge. Any other value uses GONE, so the badge takes no space
		// in the row.
		tvnavigating.setVisibility(mDataItem.is_navigating == 1 ? View.VISIBLE
				: View.GONE);
		tvperson.setText(getResources().getString(
				R.string.team_personnumber_value, mDataItem.person));
		// The server distance is treated as metres. Below 1000 it is cut to whole metres, so 999.7
		// shows 999. Otherwise it shows as kilometres, so 1234 becomes "1.2".
		if(mDataItem.distance < 1000){
			tvdistance.setText(getResources().getString(R.string.team_distance_value_m, (int)mDataItem.distance));
		}else{
			tvdistance.setText(getResources().getString(R.string.team_distance_value_km, 
					distanceFormat.format(mDataItem.distance / 1000d)));
		}
		// This distance is computed here, from the viewer position to the team's own location. It
		// is formatted by the same metre/kilometre rule as the server value.
		double nearbydis = GeoUtils.distanceMeters(location.lat, location.lng, mDataItem.location.lat, mDataItem.location.lng);
		if(nearbydis < 1000){
			tvnearby.setText(getResources().getString(R.string.team_distance_value_m, (int)nearbydis));
		}else{
			tvnearby.setText(getResources().getString(R.string.team_distance_value_km, 
					distanceFormat.format(nearbydis / 1000)));
		}
		// Only the unjoin relation gets the join label and the o-styled button. Every other
		// relation value falls into the enter branch with the g style.
		if (mDataItem.relation == Team.JoinState.unjoin.getValue()) {
			btnaction.setText(R.string.team_action_join);
			btnaction.setBackgroundResource(R.drawable.widget_mbutton_o);
			btnaction.setTextColor(getResources().getColor(R.color.main_fg));
		} else {
			btnaction.setText(R.string.team_action_enter);
			btnaction.setBackgroundResource(R.drawable.widget_mbutton_g);
			btnaction.setTextColor(getResources().getColor(
					R.color.widget_mtextview_fg));
		}
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		// One listener instance serves both the logo and the whole row, so tapping either leads to
		// the same handler. The action button gets its own listener.
		NearbyItemClickListener clickListener = new NearbyItemClickListener(this);
		imglogo.setOnClickListener(clickListener);
		this.setOnClickListener(clickListener);
		btnaction.setOnClickListener(new NearbyItemActionClickListener(this));
	}

	// 以下静态方法供外部监听器调用
	public static Team getData(ListItem item) {
		return item.data;
	}

	public static Team getItemData(ListItem item) {
		return item.data;
	}

	public static Team getModelData(ListItem item) {
		return item.data;
	}

	public static Team getRowData(ListItem item) {
		return item.data;
	}

	/**
	 * Returns whatever setItemListener stored, or null if the owning list never set one.
	 */
	public static ItemActionListener getItemListener(ListItem item) {
		return item.itemListener;
	}
}
