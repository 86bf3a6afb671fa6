/*
 * Row of the score ranking list. onApplyData fills the avatar, VIP badge, name, level icon, score
 * and position from the RankItem. It then styles the score and position according to the rank and
 * to whether the row belongs to the signed-in user. The avatar and the name open the same user
 * click handler.
 */
package com.evnenor.travel.app.view.wallet.scoreranking;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.RankItem;
import unnamed.ScoreRankingUserClickListener;
import unnamed.UserSession;

public class ListItem extends MRelativeLayout<RankItem> {
    @ViewInject
    private MThumbImageView imgheader;

    @ViewInject
    private ImageView imgvip;

    @ViewInject
    private TextView tvname;

    @ViewInject
    private MThumbImageView imglevel;

    @ViewInject
    private TextView tvscore;

    @ViewInject
    private TextView tvposition;

    public ListItem(Context context) {
        super(context);
    }

    public ListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_scoreranking_listitem;
    }

    @Override
    protected void onApplyData() {
        imgheader.setImageUrl(data.user.header);
        imgvip.setImageResource(data.user.getVipOrStoreResId_m());
        tvname.setText(data.user.name);
        imglevel.setImageUrl(data.user.level.icon);
        tvscore.setText(String.valueOf(data.score));
        tvposition.setText(String.valueOf(data.rank));

        // The row belongs to the signed-in user when its user id equals the id held by
        // UserSession.
        final boolean isMe = data.user.userid.equals(UserSession.get().userid);

        // The top three rows and the user's own row use main_fg; every other row uses the default
        // text colour. For example, rank 2 gets main_fg, and rank 5 belonging to someone else gets
        // the default. Both branches set both colours, so the result depends only on the current
        // data.
        if (data.rank <= 3 || isMe) {
            tvscore.setTextColor(getResources().getColor(R.color.main_fg));
            tvposition.setTextColor(getResources().getColor(R.color.main_fg));
        } else {
            tvscore.setTextColor(getResources().getColor(R.color.widget_mtextview_fg));
            tvposition.setTextColor(getResources().getColor(R.color.widget_mtextview_fg));
        }

        // the current user's own entry is shown in bold
        if (isMe) {
            tvscore.getPaint().setFakeBoldText(true);
            tvposition.getPaint().setFakeBoldText(true);
        } else {
            tvscore.getPaint().setFakeBoldText(false);
            tvposition.getPaint().setFakeBoldText(false);
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        // One listener, built with this row, serves both the avatar and the name, so tapping
        // either goes through the same handler.
        ScoreRankingUserClickListener userlistener = new ScoreRankingUserClickListener(this);
        imgheader.setOnClickListener(userlistener);
        tvname.setOnClickListener(userlistener);
    }
}
