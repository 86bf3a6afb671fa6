/*
 * Lets the user invite online users into the team passed as "entity". Once data is applied, the
 * list is searched with the team id. inviteUser sends a one-person invitation through a lazily
 * created TeamRequest with AddMemberCallback.
 */
package com.evnenor.travel.app.activity.team;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.view.team.invite.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import java.util.ArrayList;

import unnamed.AddMemberCallback;
import unnamed.AccountManager;
import unnamed.InviteCloseClickListener;
import unnamed.InviteItemListener;
import unnamed.InviteShareClickListener;
import unnamed.OnlineUser;
import unnamed.Team;
import unnamed.TeamRequest;

/**
 * 输入好友参加车队界面
 *
 */
public class InviteActivity extends LoadingActivity {
	@ViewInject private TitleBar titlebar;
	@ViewInject private TextView tvfriendtip;
	@ViewInject private ListView lstdata;
	
	private TeamRequest teamApi;
	private Team team;
	
	@Override
	protected void onQueryArguments(Intent bundle) {
		super.onQueryArguments(bundle);
		
		// If the entity is missing or null, the page shows a toast and finishes, and team stays
		// null.
		team = (Team) bundle.getSerializableExtra("entity");
		if(team == null){
			showToastMessage(R.string.error_param);
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_invite);
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new InviteCloseClickListener(this));
		titlebar.setRightClickListener(new InviteShareClickListener(this));
		lstdata.setListener(new InviteItemListener(this));
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		// The list is searched by team id, not by a typed keyword.
		lstdata.search(team.id);
	}
	
	public void inviteUser(OnlineUser user){
		// Nothing is sent unless trylogin returns true and user is non-null. The API takes a list,
		// which here holds only user.userid.
		if (AccountManager.get().trylogin(this)) {
			if(user != null){
				ArrayList<String> usrs = new ArrayList<String>();
				usrs.add(user.userid);
				if(teamApi == null) teamApi = new TeamRequest(this);
				gotoLoading();
				teamApi.inviteTeamMembers(team.id, usrs, new AddMemberCallback(this));
			}
		}
	}

	// 以下静态方法供外部监听器调用
	public static Team getTeam(InviteActivity activity) {
		return activity.team;
	}

	/**
	 * Exposes the tip view so listeners outside this class can change it.
	 */
	public static TextView getFriendTip(InviteActivity activity) {
		return activity.tvfriendtip;
	}
}
