/*
 * Score log screen: onCreate inflates activity_scorelog. onBindListener puts a
 * ScoreLogBackListener on the title bar's left button and a ScoreLogRankingListener on its right
 * one, both built from this activity. openActivity is a static hook that starts another activity
 * class through this activity's startActivity(Class).
 */
package com.evnenor.travel.app.activity.wallet;

import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.wallet.score.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.ScoreLogBackListener;
import unnamed.ScoreLogRankingListener;

public class ScoreLogActivity extends BaseActivity {

	@ViewInject private ListView lstdata;
	@ViewInject private TitleBar titlebar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scorelog);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new ScoreLogBackListener(ScoreLogActivity.this));
		titlebar.setRightClickListener(new ScoreLogRankingListener(ScoreLogActivity.this));
	}

	public static void openActivity(
		final ScoreLogActivity activity,
		final Class c
		) {
		activity.startActivity(c);
	}

}
