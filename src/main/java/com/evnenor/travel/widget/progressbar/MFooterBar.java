/*
 * The list footer, with three states: loading shows the spinner and pull text; the other two hide
 * them and show one label. Subclasses can change the label texts through the getBlankLabel and
 * getLoadAllLabel methods.
 */
package com.evnenor.travel.widget.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.RotateView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.LoadingStateView;

/**
 * 列表的统一的足部视图
 */
public class MFooterBar extends MRelativeLayout<Void> implements
        LoadingStateView {

    protected RotateView pullProgress;
    protected TextView pullText;
    protected TextView loadAllText;

    public MFooterBar(Context context) {
        super(context);
    }

    public MFooterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MFooterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // The footer row takes neither focus nor clicks.
        setFocusable(false);
        setClickable(false);
    }

    @Override
    protected int getContentResId() {
        return R.layout.widget_pulltorefresh_footer;
    }

    /**
     * 显示全部加载提示
     *
     * @return 显示全部加载提示
     */
    protected int getLoadAllLabel() {
        return R.string.widget_pulltorefresh_loadall_label;
    }

    /**
     * Shows the blank label from getBlankLabel in the single text view.
     */
    @Override
    public void showContent() {
        pullProgress.setVisibility(View.GONE);
        pullText.setVisibility(View.GONE);
        loadAllText.setVisibility(View.VISIBLE);
        loadAllText.setText(getBlankLabel());
    }

    /**
     * Shows the load-all label from getLoadAllLabel in the same text view that showContent uses.
     */
    @Override
    public void showEmpty() {
        pullProgress.setVisibility(View.GONE);
        pullText.setVisibility(View.GONE);
        loadAllText.setVisibility(View.VISIBLE);
        loadAllText.setText(getLoadAllLabel());
    }

    /**
     * 获取空提示文本
     *
     * @return 获取空提示文本
     */
    protected int getBlankLabel() {
        return R.string.widget_pulltorefresh_blank_label;
    }

    @Override
    protected void onApplyData() {

    }

    @Override
    protected void onFindView() {
        // The three fields are null until this lookup runs, so the show methods need it first.
        pullProgress = (RotateView) findViewById(R.id.pull_to_refresh_progress);
        pullText = (TextView) findViewById(R.id.pull_to_refresh_text);
        loadAllText = (TextView) findViewById(R.id.pull_to_refresh_loadall);
    }

    @Override
    public void showLoading() {
        // Hides the label so only the spinner and pull text show while loading.
        pullProgress.setVisibility(View.VISIBLE);
        pullText.setVisibility(View.VISIBLE);
        loadAllText.setVisibility(View.GONE);
    }

}
