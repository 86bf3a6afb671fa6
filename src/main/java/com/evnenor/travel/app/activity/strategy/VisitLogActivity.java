/*
 * Shows the visit log list of one post. The id comes from the "id" extra, and without it the
 * screen shows a parameter error and finishes. The activity only hands the id to the list view
 * through setStrategyId; unlike the praise screen, it calls no load method itself.
 */
package com.evnenor.travel.app.activity.strategy;

import android.content.Intent;
import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.strategy.visitlog.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.StringUtils;
import unnamed.VisitLogBackClick;

/**
 * 足迹列表 界面
 */
public class VisitLogActivity extends BaseActivity {

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private ListView lstdata;

    private String strategyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_visitlog);
    }

    @Override
    protected void onQueryArguments(Intent data) {
        super.onQueryArguments(data);

        strategyId = data.getStringExtra("id");
        // An absent or empty id gives the list nothing to show, so the screen reports the error
        // and closes.
        if (StringUtils.isEmpty(strategyId)) {
            showToastMessage(R.string.error_param);
            finish();
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        titlebar.setLeftClickListener(new VisitLogBackClick (this));

    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        lstdata.setStrategyId(strategyId);
    }
}
