/*
 * Shows a level ranking list only to a logged-in session. onQueryArguments closes the screen when
 * UserSession's trylogin returns false, and onBindListener attaches listener objects to the title
 * bar's left and right buttons.
 */
package com.evnenor.travel.app.activity.user;

import android.content.Intent;
import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.user.levelranking.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.LevelRankingCloseListener;
import unnamed.LevelRankingWebViewListener;
import unnamed.UserSession;

/**
 * <p>
 * ClassName:LevelRankingActivity
 * </p>
 * <p>
 * Function: 等级排行
 * </p>
 */
public class LevelRankingActivity extends BaseActivity {
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private ListView lstdata;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_levelranking);
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        // Unless the login check passes, the activity finishes before any data is applied.
        if (!UserSession.get().trylogin(this)) {
            finish();
        }
    }

    @Override
    protected void onApplyData() {
        // Adds nothing beyond the parent's data step.
        super.onApplyData();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        titlebar.setLeftClickListener(new LevelRankingCloseListener(this));
        titlebar.setRightClickListener(new LevelRankingWebViewListener(this));
    }
}
