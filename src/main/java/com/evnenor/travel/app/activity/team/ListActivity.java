/*
 * Hosts the team home screen, with two switchable tabs for all teams and nearby teams and buttons
 * for back, search, voice search, help and create. The tab list views are not built here. The
 * providers bound in onBindListener can store them through setIndexList and setNearbyList. The
 * activity keeps them so that a successful 1005 result can refresh both, and launchForResult lets
 * listeners open other screens for a result.
 */
package com.evnenor.travel.app.activity.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.view.team.index.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.switchtab.SwitchTabBar;
import com.evnenor.travel.widget.switchtab.SwitchTabView;

import unnamed.ListAddClickListener;
import unnamed.ListCloseClickListener;
import unnamed.ListSearchClickListener;
import unnamed.ListTabBarProvider;
import unnamed.ListTabViewProvider;
import unnamed.ListVoiceSearchClickListener;
import unnamed.ListWebViewClickListener;
import unnamed.Team;

public class ListActivity extends LoadingActivity {
	
	/**
	 * Tab titles are the TeamType enum names, in the order all then nearby.
	 */
	private static final String[] TABNAMES = new String[]{Team.TeamType.all.toString(), Team.TeamType.nearby.toString()};
	
	/**
	 * Null until something stores it with setIndexList; nearbyList likewise waits for
	 * setNearbyList.
	 */
	private ListView indexList;
	private com.evnenor.travel.app.view.team.nearby.ListView nearbyList;
	
	@ViewInject private SwitchTabBar uvtabbar;
	@ViewInject private SwitchTabView uvtabcontainer;
	@ViewInject private ImageView imgback;
	@ViewInject private TextView tvsearch;
	@ViewInject private ImageView imgvoice;
	@ViewInject private ImageView imghelp;
	@ViewInject private ImageView imgadd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team);
	}

	@Override
	protected void onApplyData() {
		//加载选项卡数据
		uvtabbar.setTabTitles(TABNAMES);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		imgback.setOnClickListener(new ListCloseClickListener(this));
		tvsearch.setOnClickListener(new ListSearchClickListener(this));
		imgvoice.setOnClickListener(new ListVoiceSearchClickListener(this));
		imghelp.setOnClickListener(new ListWebViewClickListener(this));
		// There are two providers: one supplies the tab bar views and the other the tab content
		// views.
		uvtabbar.setTabViewProvider(new ListTabBarProvider(this));
		uvtabcontainer.setSwitchTabAction2(new ListTabViewProvider(this));
		imgadd.setOnClickListener(new ListAddClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		// Each list is refreshed only if it has been stored; a list that is still null is skipped.
		case 1005:
			if(resultCode == Activity.RESULT_OK){
				//车队的列表需要刷新
				if(indexList != null) indexList.refresh();
				if(nearbyList != null) nearbyList.refresh();
			}
			break;
		}
	}

	// 以下静态方法供外部监听器调用
	public static SwitchTabBar getTabBar(ListActivity activity) {
		return activity.uvtabbar;
	}

	public static SwitchTabView getTabContainer(ListActivity activity) {
		return activity.uvtabcontainer;
	}

	public static ListView getIndexList(ListActivity activity) {
		return activity.indexList;
	}

	public static void setIndexList(ListActivity activity, ListView list) {
		activity.indexList = list;
	}

	public static com.evnenor.travel.app.view.team.nearby.ListView getNearbyList(ListActivity activity) {
		return activity.nearbyList;
	}

	public static void setNearbyList(ListActivity activity, com.evnenor.travel.app.view.team.nearby.ListView list) {
		activity.nearbyList = list;
	}

	/**
	 * Opening a screen with request code 1005 makes onActivityResult refresh the lists on
	 * RESULT_OK.
	 */
	public static void launchForResult(ListActivity activity, Class<?> clazz, int requestCode) {
		activity.startActivityForResult(new Intent(activity, clazz), requestCode);
	}
}
