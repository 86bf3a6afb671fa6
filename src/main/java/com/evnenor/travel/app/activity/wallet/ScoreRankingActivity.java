/*
 * Score ranking screen with two switchable tabs, month and all. onApplyData gives the tab bar the
 * titles in TABNAMES. onBindListener wires both title bar buttons, a tab view provider for the bar
 * and a tab switch action for the container, each built from this activity. The two ranking lists
 * live in monthList and allList, which only the static setters fill, so the list made for each tab
 * can be stored and fetched back through the static accessors.
 */
package com.evnenor.travel.app.activity.wallet;

import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.wallet.scoreranking.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.switchtab.SwitchTabBar;
import com.evnenor.travel.widget.switchtab.SwitchTabView;

import unnamed.RankType;
import unnamed.ScoreRankingBackListener;
import unnamed.ScoreRankingHelpListener;
import unnamed.ScoreRankingTabProvider;
import unnamed.ScoreRankingTabs;

public class ScoreRankingActivity extends BaseActivity {

	@ViewInject private TitleBar titlebar;
	@ViewInject public SwitchTabBar uvtabbar;
	@ViewInject public SwitchTabView uvtabcontainer;

	private ListView monthList,allList;

	/**
	 * Titles come from the enum constants' toString in this order, so tab index 0 is month and
	 * index 1 is all.
	 */
	private static final String[] TABNAMES = new String[]{
		RankType.month.toString(),
		RankType.all.toString()
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scoreranking);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		uvtabbar.setTabTitles(ScoreRankingActivity.TABNAMES);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new ScoreRankingBackListener(ScoreRankingActivity.this));
		titlebar.setRightClickListener(new ScoreRankingHelpListener(ScoreRankingActivity.this));
		uvtabbar.setTabViewProvider(new ScoreRankingTabProvider(ScoreRankingActivity.this));
		uvtabcontainer.setSwitchTabAction2(new ScoreRankingTabs(ScoreRankingActivity.this));
	}

	/**
	 * Assigns and returns the same list, so a caller can store the list and use it in one
	 * expression.
	 */
	public static ListView setMonthList(
		final ScoreRankingActivity activity,
		final ListView list
		) {
		return activity.monthList = list;
	}

	public static ListView getMonthList(
		final ScoreRankingActivity activity
		) {
		return activity.monthList;
	}

	/**
	 * Same pattern as setMonthList, for the list of the all tab.
	 */
	public static ListView setAllList(
		final ScoreRankingActivity activity,
		final ListView list
		) {
		return activity.allList = list;
	}

	public static ListView getAllList(
		final ScoreRankingActivity activity
		) {
		return activity.allList;
	}

}
