/*
 * Shows the signed-in user's own ranking entry above the level-ranking list. The three @ViewInject
 * text views are filled in onApplyData from the current Ranking. Each value is passed as the
 * format argument of a string resource, so the surrounding text and number format come from the
 * resource, not from this code.
 */
package com.evnenor.travel.app.view.user.levelranking;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.Ranking;

/**
 * 等级排行列表头部
 *
 */
public class ListHeader extends MLinearLayout<Ranking> {

    @ViewInject
    private TextView tvranking;
    @ViewInject
    private TextView tvscore;
    @ViewInject
    private TextView tvfollowed;

    public ListHeader(Context context) {
        super(context);
    }

    public ListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_levelranking_listheader;
    }

    @Override
    protected void onApplyData() {
        // The rank is only the format argument of user_levelranking_rank; the score and followed
        // lines below work the same way with their own resources.
        tvranking.setText(getResources().getString(R.string.user_levelranking_rank,
                data.rank));

        tvscore.setText(getResources().getString(R.string.user_levelranking_score, data.score));

        tvfollowed.setText(getResources().getString(R.string.user_levelranking_followed, data.followed));
    }
}
