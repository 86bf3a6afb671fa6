/*
 * Header row for the score ranking list that shows the current user's own rank and score. ListView
 * builds it and passes it the user's own RankItem after each first-page load.
 */
package com.evnenor.travel.app.view.wallet.scoreranking;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.RankItem;

public class ListHeader extends MLinearLayout<RankItem> {
    @ViewInject
    private TextView tvranking;

    @ViewInject
    private TextView tvscore;

    public ListHeader(Context context) {
        super(context);
    }

    public ListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_scoreranking_listheader;
    }

    @Override
    protected void onApplyData() {
        // Rank and score are passed as format arguments into the localized string resources, so
        // the wording around each number comes from those resources.
        tvranking.setText(getResources().getString(R.string.wallet_scoreranking_rank, data.rank));
        tvscore.setText(getResources().getString(R.string.wallet_scoreranking_score, data.score));
    }
}
