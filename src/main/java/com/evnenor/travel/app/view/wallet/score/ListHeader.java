/*
 * Header above the score records. onApplyData shows the user's score and level icon from a
 * UserInfo. onBindListener attaches a WebLinkClickListener, built around this header, to the help
 * image.
 */
package com.evnenor.travel.app.view.wallet.score;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.UserInfo;
import unnamed.WebLinkClickListener;

/**
 * 积分列表头部
 *
 */
public class ListHeader extends MLinearLayout<UserInfo> {

    @ViewInject
    private ImageView imghelp;
    @ViewInject
    private MThumbImageView imglevel;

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
        return R.layout.view_score_listheader;
    }

    @Override
    protected void onApplyData() {
        // The score is shown as a bare number, with no unit or resource string around it.
        tvscore.setText(String.valueOf(data.score));

        // level may be null; an empty string is passed instead, so this line does not dereference
        // null.
        imglevel.setImageUrl(data.level == null ? "" : data.level.icon);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // The help image is the only clickable view here, and its listener receives this header as
        // its argument.
        imghelp.setOnClickListener(new WebLinkClickListener(this));
    }
}
