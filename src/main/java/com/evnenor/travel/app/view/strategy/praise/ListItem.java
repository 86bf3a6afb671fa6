/*
 * Renders one row of the praise list from a bound UserActivity2: the user's header image, VIP or
 * store badge, name, level icon and formatted time. onApplyData fills the injected views from the
 * row's data. onBindListener wires the click and layout listener classes. Those classes get the
 * context, the data and the private name views back through the static accessors.
 */
package com.evnenor.travel.app.view.strategy.praise;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.PraiseLayoutListener;
import unnamed.PraiseRankingClickListener;
import unnamed.PraiseUserClickListener;
import unnamed.StringUtils;
import unnamed.UserActivity2;

public class ListItem extends MRelativeLayout<UserActivity2> {
    public ListItem(Context context) {
        super(context);
    }

    public ListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Accessors used by the listener classes.
    public static Context contextForUserClick(ListItem item) {
        return item.mContext;
    }

    public static Object dataForUserClick(ListItem item) {
        return item.data;
    }

    public static Context contextForLevelClick(ListItem item) {
        return item.mContext;
    }

    public static Context contextForLevelPage(ListItem item) {
        return item.mContext;
    }

    public static Object dataForLevelClick(ListItem item) {
        return item.data;
    }

    public static Context contextForNameLayout(ListItem item) {
        return item.mContext;
    }

    /**
     * Exposes the private name row to the layout listener that onBindListener registers on that
     * row's view tree observer.
     */
    public static LinearLayout nameLayoutOf(ListItem item) {
        return item.llname;
    }

    public static Context contextForNameWidth(ListItem item) {
        return item.mContext;
    }

    public static TextView nameTextOf(ListItem item) {
        return item.tvname;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_strategy_praise_listitem;
    }

    @Override
    protected void onApplyData() {
        // Expects data and data.user to be non-null; only level is null-checked below.
        imgheader.setImageUrl(data.user.header);
        imgvip.setImageResource(data.user.getVipOrStoreResId_m());
        tvname.setText(data.user.name);
        // A user with no level passes an empty URL, so the level image gets no icon URL instead of
        // throwing.
        imglevel.setImageUrl(data.user.level != null ? data.user.level.icon : "");
        tvtime.setText(StringUtils.formatTime(data.time));
    }

    @ViewInject
    private TextView tvtime;
    @ViewInject
    private ImageView imgvip;
    @ViewInject
    private TextView tvname;
    @ViewInject
    private MThumbImageView imglevel;
    @ViewInject
    private MThumbImageView imgheader;
    @ViewInject
    private LinearLayout llname;

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // One listener instance is shared, so tapping the header image or the name triggers the
        // same user action.
        PraiseUserClickListener userClickListener = new PraiseUserClickListener(this);
        imgheader.setOnClickListener(userClickListener);
        tvname.setOnClickListener(userClickListener);
        // The level icon gets a separate ranking listener, distinct from the user listener above.
        imglevel.setOnClickListener(new PraiseRankingClickListener(this));
        // A global layout listener fires after every layout pass of the view tree, and nothing
        // here removes it.
        llname.getViewTreeObserver().addOnGlobalLayoutListener(new PraiseLayoutListener(this));
    }
}
