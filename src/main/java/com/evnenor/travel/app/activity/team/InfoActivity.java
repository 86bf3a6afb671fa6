/*
 * Shows one team's detail page. It takes a Team, or just its id, from the intent, loads the full
 * details through TeamRequest and fills the header, stats, action button and member strip from the
 * shared team field. Listener and callback classes drive the page through the static methods at
 * the end. Those methods read or replace team, refill the views and start join, dissolve, quit or
 * member-removal requests. Each request goes through one lazily created TeamRequest and calls
 * gotoLoading first, and each reload also queues a delayed handler message that onDestroy cancels.
 */
package com.evnenor.travel.app.activity.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.imageview.MThumbImageView;

import java.text.DecimalFormat;

import unnamed.AccountManager;
import unnamed.DissolveTeamCallback;
import unnamed.InfoActionClickListener;
import unnamed.InfoAddClickListener;
import unnamed.InfoCloseClickListener;
import unnamed.InfoInviteClickListener;
import unnamed.InfoMemberActionListener;
import unnamed.InfoMessageHandler;
import unnamed.InfoNavigateToClickListener;
import unnamed.InfoTextCallback;
import unnamed.TeamJoinDialog;
import unnamed.TeamJoinApplyCallback;
import unnamed.RemoveMemberCallback;
import unnamed.QuitTeamCallback;
import unnamed.StringUtils;
import unnamed.Team;
import unnamed.TeamInfoLoadCallback;
import unnamed.TeamMemberView;
import unnamed.TeamRequest;

/**
 * 车队首页界面
 *
 */
public class InfoActivity extends LoadingActivity {
	/**
	 * InfoMessageHandler receives this activity; loadTeamInfo queues its delayed message 0 here.
	 */
	private Handler mHandler = new InfoMessageHandler(this);
	/**
	 * Prints at most one decimal with no trailing zero, so 2.0 prints "2" and 2.345 prints "2.3".
	 */
	private DecimalFormat distanceFormat = new DecimalFormat("0.#");

	private TeamRequest teamApi;
	/**
	 * Shared page state. After onQueryArguments it is either the passed entity or a shell that
	 * holds only the id, and setTeam lets outside code replace it.
	 */
	private Team team;

	@ViewInject private TitleBar titlebar;
	@ViewInject private MThumbImageView imglogo;
	@ViewInject private TextView tvname;
	@ViewInject private TextView tvcreattime;
	@ViewInject private TextView tvsignature;
	@ViewInject private TextView tvlocation;
	@ViewInject private TextView tvdistance;
	@ViewInject private TextView tvavgspeed;
	@ViewInject private LinearLayout llmember;
	@ViewInject private ImageView imgmemberadd;
	@ViewInject private Button btnaction;
	
	@Override
	protected void onQueryArguments(Intent bundle) {
		super.onQueryArguments(bundle);
		
		// A full entity takes priority over a bare id. With only an id, every other field keeps
		// its Team default until something replaces team.
		if(bundle.hasExtra("entity")){
			team = (Team) bundle.getSerializableExtra("entity");
		}else{
			if(bundle.hasExtra("id")){
				team = new Team();
				team.id = bundle.getStringExtra("id");
			}else{
				// With neither extra the page closes and team stays null.
				showToastMessage(R.string.error_param);
				finish();
			}
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_info);
	}
	
	/**
	 * Created on the first showActionDialog call and reused after that.
	 */
	private TeamJoinDialog dialog;
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new InfoCloseClickListener(this));
		titlebar.setRightClickListener(new InfoAddClickListener(this));
		imgmemberadd.setOnClickListener(new InfoInviteClickListener(this));
		tvlocation.setOnClickListener(new InfoNavigateToClickListener(this));
		btnaction.setOnClickListener(new InfoActionClickListener(this));

	}
	
	/**
	 * 填充车队信息，并根据车队关系类型刷新下面的按钮文字
	 */
	private void fillTeamInfo(){
		// The right title button reads "edit" only for the captain. Other users get an empty
		// label, but the listener bound in onBindListener stays attached.
		titlebar.setTitle(getString(R.string.team_info_title, team.person));
		if(team.isCaptain()){
			titlebar.setRightText(getString(R.string.edit));
		}else{
			titlebar.setRightText("");
		}
		
		imglogo.setImageUrl(team.logo);
		tvname.setText(team.name);
		tvcreattime.setText(StringUtils.formatTime(team.time));
		tvsignature.setText(team.signature);
		
		// location may be null, in which case the address line is blank.
		tvlocation.setText(team.location != null ? team.location.addr : "");
		// Below 1000 m the metres are truncated, so 850.7 shows 850. From exactly 1000 on the
		// value is shown in kilometres through distanceFormat, so 2345 shows 2.3.
		if(team.distance < 1000.0){
			//距离小于一千米，则显示米
			tvdistance.setText(getString(R.string.team_distance_value_m, (int)team.distance));
		}else{
			//距离大于一千米，则显示千米
			tvdistance.setText(getString(R.string.team_distance_value_km, distanceFormat.format(team.distance / 1000.0)));
		}
		tvavgspeed.setText(getString(R.string.team_speed_value_km, team.avgspeed));
		
		// A user who has not joined gets the join label. A joined captain gets dissolve, and any
		// other joined member gets quit.
		if(team.relation == Team.JoinState.unjoin.getValue()) {
			btnaction.setText(R.string.team_action_join);
		}else{
			if(team.isCaptain()){
				btnaction.setText(R.string.team_action_dissolve);
			}else{
				btnaction.setText(R.string.team_action_quit);
			}
		}
		
		refreshMembers();
	}
	
	/**
	 * Reuses child views instead of rebuilding them. With 5 children and 3 members, children 0 to
	 * 2 are refilled and shown and children 3 and 4 are hidden. With 2 children and 4 members, two
	 * new views are appended. Children are never removed, and each child is cast to
	 * TeamMemberView.
	 */
	private void refreshMembers(){
		// Only the captain sees the invite button.
		if(team.isCaptain()){
			imgmemberadd.setVisibility(View.VISIBLE);
		}else{
			imgmemberadd.setVisibility(View.GONE);
		}
		
		TeamMemberView memberView = null;
		for(int i = 0, n = team.members.size(); i <  n; i++){
			if(i < llmember.getChildCount()){
				memberView = (TeamMemberView) llmember.getChildAt(i);
				memberView.setVisibility(View.VISIBLE);
			}else{
				memberView = new TeamMemberView(this);
				memberView.setListener(memberListener);
				llmember.addView(memberView);
			}
			memberView.setMemberData(team, true, false);
			memberView.setData(team.members.get(i));
		}
		
		// Hides views left over from an earlier, longer member list.
		for(int i = team.members.size(), n = llmember.getChildCount(); i < n; i++){
			llmember.getChildAt(i).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Attached only to views newly created in refreshMembers; reused views keep the listener they
	 * got when created.
	 */
	private TeamMemberView.MemberActionListener memberListener = new InfoMemberActionListener(this);

	@Override
	protected void onApplyData() {
		super.onApplyData();
		fillTeamInfo();
	}
	
	@Override
	public void onApplyLoadingData() {
		super.onApplyLoadingData();
		loadTeamInfo();
	}

	@Override
	protected boolean getAutoLoading() {
		return true;
	}
	
	/**
	 * Requests the team by id with TeamInfoLoadCallback. It then clears any pending handler
	 * messages and queues message 0 for 10 seconds later, so repeated loads leave only one message
	 * pending.
	 */
	private void loadTeamInfo(){
		if(teamApi == null) teamApi = new TeamRequest(this);
		gotoLoading();
		teamApi.getTeamInfo(team.id, new TeamInfoLoadCallback(this));
		mHandler.removeCallbacksAndMessages(null);
		mHandler.sendEmptyMessageDelayed(0, 10000L);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending message so it cannot reach the handler after the page is gone.
		mHandler.removeCallbacksAndMessages(null);
	}
	
	private void showActionDialog(){
		// Nothing happens unless trylogin returns true. The join listener is set again on the
		// cached dialog every time it is shown.
		if (AccountManager.get().trylogin(this)) {
			if(dialog == null) dialog = new TeamJoinDialog(this);
			dialog.setOnJoinListener(new InfoTextCallback(this));
			dialog.show();
		}
	}
	
	private void joinTeam(String reason){
		if(teamApi == null) teamApi = new TeamRequest(this);
		gotoLoading();
		teamApi.applyJoinTeam(team.id, reason, new TeamJoinApplyCallback(this));
	}
	
	/**
	 * The dissolve path calls deleteTeam, while leaveTeam below calls closeTeam; both send only
	 * the team id.
	 */
	private void dissolveTeam(){
		if(teamApi == null) teamApi = new TeamRequest(InfoActivity.this);
		gotoLoading();
		teamApi.deleteTeam(team.id, new DissolveTeamCallback(this));
	}
	
	private void leaveTeam(){
		if(teamApi == null) teamApi = new TeamRequest(InfoActivity.this);
		gotoLoading();
		teamApi.closeTeam(team.id, new QuitTeamCallback(this));
	}
	
	/**
	 * Sends teamApi.removeMember for userid and gives the same id to RemoveMemberCallback.
	 */
	public void addMember(String userid){
		if(teamApi == null) teamApi = new TeamRequest(InfoActivity.this);
		gotoLoading();
		teamApi.removeMember(team.id, userid, new RemoveMemberCallback(this, userid));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		// Only request code 1005 with RESULT_OK reloads the details; other codes and results are
		// ignored.
		case 1005:
			if(resultCode == Activity.RESULT_OK){
				//返回成功后刷新一下车队详情
				loadTeamInfo();
			}
			break;
		}
	}

	// 以下静态方法供外部监听器调用
	public static Team getTeam(InfoActivity activity) {
		return activity.team;
	}

	/**
	 * Replaces the whole entity without touching the views, so call fillTeamInfo afterwards to
	 * show it.
	 */
	public static void setTeam(InfoActivity activity, Team team) {
		activity.team = team;
	}

	public static void fillTeamInfo(InfoActivity activity) {
		activity.fillTeamInfo();
	}

	public static void refreshMembers(InfoActivity activity) {
		activity.refreshMembers();
	}

	public static void showActionDialog(InfoActivity activity) {
		activity.showActionDialog();
	}

	public static void joinTeam(InfoActivity activity, String reason) {
		activity.joinTeam(reason);
	}

	public static void dissolveTeam(InfoActivity activity) {
		activity.dissolveTeam();
	}

	public static void leaveTeam(InfoActivity activity) {
		activity.leaveTeam();
	}

	/**
	 * Removes one member (captain only); RemoveMemberConfirmListener calls it after the prompt.
	 */
	public static void updateTeam(InfoActivity activity, String userid) {
		activity.addMember(userid);
	}

	public static void loadTeamInfo(InfoActivity activity) {
		activity.loadTeamInfo();
	}

	public static void displayToast(InfoActivity activity, String message) {
		activity.showToastMessage(message);
	}
}
