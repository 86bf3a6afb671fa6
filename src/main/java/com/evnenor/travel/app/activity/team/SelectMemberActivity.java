/*
 * Lets the user pick team members and start a team navigation. startNavigation checks how many are
 * selected against the team's limits and then registers MemberLocationListener. A location fix
 * leads to fetchWeather, and a failure leads to a toast. WeatherLocationCallback2 handles the
 * weather result. updateLocationWeather passes a start point and weather text to
 * sendNavigateRequest, which builds a team Navigation and sends it with the selected user ids.
 * handleStartFailure ends loading and shows a refusal message in the invite alert.
 */
package com.evnenor.travel.app.activity.team;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.amap.api.location.AMapLocation;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseNavigateActivity;
import com.evnenor.travel.app.view.team.selectmember.ListView;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.LocationManager;
import com.evnenor.travel.external.amap.WeatherUtils;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.DialogUtils;
import unnamed.InviteClickListener;
import unnamed.Navigation;
import unnamed.NavigateStartCallback;
import unnamed.SelectMemberCloseListener;
import unnamed.SelectMemberDoneListener;
import unnamed.Team;
import unnamed.TeamRequest;
import unnamed.WeatherLocationCallback2;

/**
 * 发起导航选择成员界面
 *
 */
public class SelectMemberActivity extends BaseNavigateActivity {
	@ViewInject private TitleBar titlebar;
	@ViewInject private ListView lstdata;
	@ViewInject private Button btnaction;
	
	private TeamRequest teamApi;
	/**
	 * Holds the intent entity; its members fill the list and its limits bound the selection.
	 */
	private Team team;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_selectmember);
	}

	@Override
	protected void onQueryArguments(Intent bundle) {
		super.onQueryArguments(bundle);
		
		team = (Team) bundle.getSerializableExtra("entity");
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new SelectMemberCloseListener(this));
		btnaction.setOnClickListener(new SelectMemberDoneListener(this));
	}
	
	@Override
	protected void onApplyData() {
		super.onApplyData();
		lstdata.setData(team.members);
	}
	
	private void sendNavigateRequest(String teamName, Navigation.TrackPoint from, String weatherInfo){
		// Without GPS the request is dropped and the loading state ends.
		if (!checkGpsEnabled()) {
			gotoSuccessful();
			return ;
		}
		
		final Navigation navigate = new Navigation();
		navigate.type = Navigation.NavigateType.team.getValue();
		navigate.teamid = team.id;
		// from is the caller's object and is changed in place: its time and weather are
		// overwritten.
		navigate.from = from;
		navigate.from.time = System.currentTimeMillis();
		navigate.from.weather = weatherInfo;
		// A team navigation starts with an empty destination, zero distance and max speed, and a
		// maxbending of 90.
		navigate.to = new Navigation.TrackPoint();
		navigate.distance = 0;
		navigate.maxbending = 90;
		navigate.maxspeed = 0.0;
		
		if(teamApi == null) teamApi = new TeamRequest(this);
		gotoLoading();
		
		// The selection is read again here rather than carried over from startNavigation.
		ArrayList<String> usrs = lstdata.getSelectedUserIds();
		teamApi.requestNavigateMembers(team.id, teamName, usrs, navigate, new NavigateStartCallback(this));
	}
	
	private void showAlert(String message){
		// Used for both the count limits and server refusals. The positive button carries the
		// invite label, and InviteClickListener handles the clicks.
		DialogUtils.showDialog(SelectMemberActivity.this, 0,
				getString(R.string.dialog_alert),
				message, 
				
				getString(R.string.team_selectmember_invite), 
				getString(R.string.cancel), new InviteClickListener(this));
	}
	
	private void startNavigation(){
		ArrayList<String> usrs = lstdata.getSelectedUserIds();
		// Both limits are inclusive. With a minimum of 2 and a maximum of 5, selecting 1 shows the
		// at-least alert, selecting 6 shows the maximum alert, and 2 to 5 proceed.
		if(usrs.size() < team.navigate_minperson){
			showAlert(getString(R.string.team_navigate_start_atleast, team.navigate_minperson));
		}else if(usrs.size() > team.navigate_maxperson){
			showAlert(getString(R.string.team_navigate_start_max, team.navigate_maxperson));
		}else{
			gotoLoading();
			// Loading stays on during the location lookup; handleLocationError ends it on failure.
			LocationManager.get().registLocationListener(new MemberLocationListener(this));
		}
	}

	/**
	 * Holds the activity weakly so a pending location callback does not keep a closed page alive.
	 * Once the activity is collected, both callbacks do nothing.
	 */
	static class MemberLocationListener extends LocationListener {
		
		private WeakReference<SelectMemberActivity> activityRef;

		public MemberLocationListener(SelectMemberActivity activity) {
			activityRef = new WeakReference<SelectMemberActivity>(activity);
		}
		
		@Override
		public void onLocationChanged(AMapLocation location) {
			if(activityRef.get() != null){
				activityRef.get().fetchWeather(location);
			}
		}

		@Override
		public void onlocationFail() {
			if(activityRef.get() != null){
				activityRef.get().handleLocationError();
			}
		}
	}
	
	private void handleLocationError() {
		showToastMessage(R.string.location_error);
		gotoSuccessful();
	}
	
	private void fetchWeather(final AMapLocation location){
		// Weather is looked up at the coordinates of the fix, and the callback also receives the
		// location itself.
		WeatherUtils.getWeatherInfo(location.getLatitude(), location.getLongitude(),
				new WeatherLocationCallback2(SelectMemberActivity.this, location));
	}

	// 以下静态方法供外部监听器调用
	public static Team getEntity(SelectMemberActivity activity) {
		return activity.team;
	}

	/**
	 * Server code "6": the ride cannot start with this selection; the message is shown in the
	 * alert that offers to invite more members.
	 */
	public static void handleStartFailure(SelectMemberActivity activity, String message) {
		// Loading ends before the alert is shown.
		activity.gotoSuccessful();
		activity.showAlert(message);
	}

	public static void startTrip(SelectMemberActivity activity) {
		activity.startNavigation();
	}

	/**
	 * cityCode goes into sendNavigateRequest's teamName parameter and is passed to
	 * requestNavigateMembers in that position.
	 */
	public static void updateLocationWeather(SelectMemberActivity activity, String cityCode,
			Navigation.TrackPoint from, String weather) {
		activity.sendNavigateRequest(cityCode, from, weather);
	}
}
