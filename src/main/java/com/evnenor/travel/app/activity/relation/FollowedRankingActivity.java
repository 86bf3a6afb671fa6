/*
 * Ranking screen with two switchable tabs titled from RankType month and all. The title bar's left
 * and right buttons, the tab provider and the tab adapter are all listener classes defined
 * elsewhere. The two ranking list views are not created here: outside code stores them with the
 * static setters and reads them back with the getters, so both fields stay null until then.
 */
package com.evnenor.travel.app.activity.relation;

import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.relation.followedranking.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.switchtab.SwitchTabBar;
import com.evnenor.travel.widget.switchtab.SwitchTabView;

import unnamed.RankType;
import unnamed.FollowedRankingBackClickListener;
import unnamed.FollowedRankingWebClickListener;
import unnamed.FollowedRankingTabBarProvider;
import unnamed.FollowedRankingTabAdapter;

public class FollowedRankingActivity extends BaseActivity {

	/**
	 * Tab order is month first, then all. The titles are the enum toString() values.
	 */
	private static final String[] TABNAMES = new String[] {
			RankType.month.toString(), RankType.all.toString() };
	
	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	public SwitchTabBar uvtabbar;
	@ViewInject
	public SwitchTabView uvtabcontainer;

	/**
	 * Null until setRankingList is called.
	 */
	private ListView rankingList;
	/**
	 * Null until setFollowList is called.
	 */
	private ListView followList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_followedranking);
	}
	

	@Override
	protected void onApplyData() {
		super.onApplyData();

		uvtabbar.setTabTitles(TABNAMES);

	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		// Both title bar buttons get listeners built with this activity, so they can call its
		// static accessors.
		titlebar.setLeftClickListener(new FollowedRankingBackClickListener(this));
		titlebar.setRightClickListener(new FollowedRankingWebClickListener(this));

		uvtabbar.setTabViewProvider(new FollowedRankingTabBarProvider(this));
		uvtabcontainer.setSwitchTabAction2(new FollowedRankingTabAdapter(this));
	}

	// 以下静态方法供外部监听器调用
	public static ListView getFollowList(FollowedRankingActivity activity) {
		return activity.followList;
	}

	public static void setFollowList(FollowedRankingActivity activity, ListView list) {
		activity.followList = list;
	}

	public static ListView getRankingList(FollowedRankingActivity activity) {
		return activity.rankingList;
	}

	public static void setRankingList(FollowedRankingActivity activity, ListView list) {
		activity.rankingList = list;
	}
}
