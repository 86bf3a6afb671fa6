/*
 * Shows the praise list for one post. The post id comes from the "id" extra, the title bar's left
 * button gets a close listener, and the list view is told to load its data for that id. A missing
 * or empty id shows a parameter error toast and finishes the activity.
 */
package com.evnenor.travel.app.activity.strategy;

import android.content.Intent;
import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.strategy.praise.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.PraiseCloseClickListener;
import unnamed.StringUtils;

/**
 * 赞过 界面
 */
public class PraiseActivity extends BaseActivity {

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private ListView lstdata;

    private String strategyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_praise);
    }

    @Override
    protected void onQueryArguments(Intent data) {
        super.onQueryArguments(data);

        strategyId = data.getStringExtra("id");
        // The list cannot be loaded without an id, so an absent or empty one ends the screen here.
        if (StringUtils.isEmpty(strategyId)) {
            showToastMessage(R.string.error_param);
            finish();
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        titlebar.setLeftClickListener(new PraiseCloseClickListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        // The id checked in onQueryArguments is passed unchanged to the list view.
        lstdata.loadData(strategyId);
    }
}
