/*
 * Shows statistics for one post in a web view. The "id" extra is required; a missing or empty one
 * shows a parameter error and finishes the screen. The page address is
 * ServerUrls.statisticsUrlFormat formatted with the id. The title bar's right button gets a
 * listener bound to this activity, which can read the id back through getStrategyId.
 */
package com.evnenor.travel.app.activity.strategy;

import android.content.Intent;
import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.WebView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.ServerUrls;
import unnamed.StatisticsBackClick;
import unnamed.StringUtils;
import unnamed.VisitLogOpenClick;

/**
 * 战略统计 界面
 */
public class StatisticsActivity extends BaseActivity {

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private WebView webview;

    private String strategyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_statistics);
    }

    @Override
    protected void onQueryArguments(Intent data) {
        super.onQueryArguments(data);

        strategyId = data.getStringExtra("id");
        // Without an id the statistics address cannot be built, so the screen closes here.
        if (StringUtils.isEmpty(strategyId)) {
            showToastMessage(R.string.error_param);
            finish();
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        titlebar.setLeftClickListener(new StatisticsBackClick (this));
        titlebar.setRightClickListener(new VisitLogOpenClick (this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        // String.format fills the format's placeholder with the post id.
        webview.loadUrl(String.format(ServerUrls.statisticsUrlFormat, strategyId));
    }

    public static String getStrategyId(StatisticsActivity activity) {
        return activity.strategyId;
    }
}
