/*
 * Renders one score record: its type name, formatted time and content text. It also shows the
 * score change with a sign and a score unit suffix, colored by sign. It reuses the
 * money_positive_bg and money_nagetive_bg colors that the balance rows also use.
 */
package com.evnenor.travel.app.view.wallet.score;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.ScoreRecord;
import unnamed.StringUtils;

public class ListItem extends MRelativeLayout<ScoreRecord> {
    @ViewInject
    private TextView tvtype;
    @ViewInject
    private TextView tvtime;
    @ViewInject
    private TextView tvcontent;
    @ViewInject
    private TextView tvscore;

    public ListItem(Context context) {
        super(context);
    }

    public ListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_score_listitem;
    }

    @Override
    protected void onApplyData() {
        tvtype.setText(data.type.name);

        tvtime.setText(StringUtils.formatTime(data.time));

        tvcontent.setText(data.content);

        // Zero counts as positive: 0 shows as "+0" plus the unit, 8 as "+8", and -3 as "-3", since
        // the negative value already prints its own minus sign.
        if (data.score >= 0) {
            tvscore.setTextColor(getResources().getColor(R.color.money_positive_bg));
            tvscore.setText("+" + data.score + getResources().getString(R.string.score_unit));
        } else {
            tvscore.setTextColor(getResources().getColor(R.color.money_nagetive_bg));
            tvscore.setText(data.score + getResources().getString(R.string.score_unit));
        }
    }
}
