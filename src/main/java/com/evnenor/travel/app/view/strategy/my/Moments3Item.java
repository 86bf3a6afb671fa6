/*
 * A row for one of the user's moment entries: up to three pictures with video markers, badges for
 * level, security, recommendation and status, plus time, brand, location, category and counters.
 * Pictures and the whole row share one click and one long-click listener, and the location text
 * has its own merge listener. The list injects its OnItemActionListener through setListener.
 * External listeners read that listener, and the StrategyListMenu stored in extra, through the
 * static accessors.
 */
package com.evnenor.travel.app.view.strategy.my;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.MomentsLongClickListener;
import unnamed.MomentsMergeClickListener;
import unnamed.MyDetailClickListener;
import unnamed.StringUtils;
import unnamed.StrategyItem2;
import unnamed.StrategyListMenu;

public class Moments3Item extends MLinearLayout<StrategyItem2> {

    @ViewInject
    protected MThumbImageView imgpic0; // 照片0
    @ViewInject
    protected View imgvideo0; // 视频按钮
    @ViewInject
    protected MThumbImageView imgpic1; // 照片1
    @ViewInject
    protected View imgvideo1; // 视频按钮
    @ViewInject
    protected MThumbImageView imgpic2; // 照片2
    @ViewInject
    protected View imgvideo2; // 视频按钮
    @ViewInject
    private ImageView imglevel; // 等级
    @ViewInject
    private ImageView imgsecurity; // 安全
    @ViewInject
    private ImageView imgrecommend; // 推荐
    @ViewInject
    private ImageView imgdraft; // 草稿
    @ViewInject
    protected TextView tvtime; // 时间
    @ViewInject
    protected TextView tvbrand;
    @ViewInject
    private TextView tvtitle; // 标题
    @ViewInject
    protected TextView tvlocation; // 位置
    @ViewInject
    private TextView tvcategory; // 类目名称
    @ViewInject
    private TextView tvpraise; // 赞数
    @ViewInject
    private TextView tvcomment; // 评论数
    @ViewInject
    private TextView tvvisit; // 浏览数
    @ViewInject
    private TextView tvnextlevel; // 下一级消息
    /**
     * Set by the list right after construction; external click listeners read it through
     * getListener.
     */
    private ListView.OnItemActionListener listener;
    /**
     * Never set inside this class; only the static setExtra and getExtra touch it, for outside
     * listeners.
     */
    private StrategyListMenu extra;

    public void setListener(ListView.OnItemActionListener listener) {
        this.listener = listener;
    }

    public Moments3Item(Context context) {
        super(context);
    }

    public Moments3Item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        setOrientation(VERTICAL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_moments_my_listitem3;
    }

    @Override
    protected void onApplyData() {
        tvtitle.setText(data.title);
        // Only a recommend value of exactly 1 shows the badge; any other value hides it.
        imgrecommend.setVisibility(data.recommend == 1 ? VISIBLE : GONE);
        int myLevelIcon = data.getMyLevelIcon();
        // A zero resource id means there is no level icon, so the view is removed from layout
        // instead of showing an empty image.
        if (myLevelIcon == 0) {
            imglevel.setVisibility(GONE);
        } else {
            imglevel.setVisibility(VISIBLE);
            imglevel.setImageResource(myLevelIcon);
        }
        imgsecurity.setImageResource(data.getSecurityIcon());
        // As with the level icon, a status icon of 0 hides the draft badge.
        if (data.getStatusIcon() != 0) {
            imgdraft.setVisibility(VISIBLE);
            imgdraft.setImageResource(data.getStatusIcon());
        } else {
            imgdraft.setVisibility(GONE);
        }
        // 设置照片（最多3张）
        if (data.pics.length > 0) {
            // Slots are filled in order from pics. For example, with two pics, slots 0 and 1 show
            // images and slot 2 turns INVISIBLE. A pic whose type is 1 also shows the video button
            // over its slot.
            imgpic0.setVisibility(VISIBLE);
            imgpic0.setImageUrl(data.pics[0].url);
            imgvideo0.setVisibility(data.pics[0].type == 1 ? VISIBLE : GONE);
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the remaining pictures
            // keep their positions, while the video marker is removed outright.
            imgpic0.setVisibility(INVISIBLE);
            imgvideo0.setVisibility(GONE);
        }
        if (data.pics.length > 1) {
            imgpic1.setVisibility(VISIBLE);
            imgpic1.setImageUrl(data.pics[1].url);
            imgvideo1.setVisibility(data.pics[1].type == 1 ? VISIBLE : GONE);
        } else if (imgpic1 != null) {
            imgpic1.setVisibility(INVISIBLE);
            imgvideo1.setVisibility(GONE);
        }
        if (data.pics.length > 2) {
            imgpic2.setVisibility(VISIBLE);
            imgpic2.setImageUrl(data.pics[2].url);
            imgvideo2.setVisibility(data.pics[2].type == 1 ? VISIBLE : GONE);
        } else if (imgpic2 != null) {
            imgpic2.setVisibility(INVISIBLE);
            imgvideo2.setVisibility(GONE);
        }
        // 设置时间和地点
        tvtime.setText(StringUtils.formatTime(data.time));
        tvbrand.setText(data.getBrand());
        // A missing or empty location shows a placeholder string in the secondary text color.
        // Otherwise the address is shown in the location color. Both branches set the color, so a
        // reused row never keeps the other case's color.
        if (data.location == null || (data.location != null && data.location.isEmpty())) {
            tvlocation.setText(R.string.moments_location_empty);
            tvlocation.setTextColor(getResources().getColor(R.color.widget_mtextview_second_fg));
        } else {
            tvlocation.setText(data.location.addr);
            tvlocation.setTextColor(getResources().getColor(R.color.location_fg));
        }

        // 设置类目和数量
        tvcategory.setText(data.category.name);
        // The counts are numbers and are turned into strings, because an int passed to setText
        // would be read as a resource id.
        tvvisit.setText(String.valueOf(data.visit));
        tvpraise.setText(String.valueOf(data.praise));
        tvcomment.setText(String.valueOf(data.comment));

        tvnextlevel.setText(data.nextlevel);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // The null checks around imgpic1 and imgpic2 let a subclass layout omit the second and
        // third picture views without breaking listener binding.
        MyDetailClickListener myDetailListener = new MyDetailClickListener(this);
        imgpic0.setOnClickListener(myDetailListener);
        if (imgpic1 != null) {
            imgpic1.setOnClickListener(myDetailListener);
        }
        if (imgpic2 != null) {
            imgpic2.setOnClickListener(myDetailListener);
        }
        setOnClickListener(myDetailListener);
        // Long presses on any picture or on the row reach the same listener, mirroring the click
        // wiring above.
        MomentsLongClickListener itemLongClickListener = new MomentsLongClickListener(this);
        imgpic0.setOnLongClickListener(itemLongClickListener);
        if (imgpic1 != null) {
            imgpic1.setOnLongClickListener(itemLongClickListener);
        }
        if (imgpic2 != null) {
            imgpic2.setOnLongClickListener(itemLongClickListener);
        }
        setOnLongClickListener(itemLongClickListener);
        // Taps on the location text go to their own listener rather than the detail listener.
        tvlocation.setOnClickListener(new MomentsMergeClickListener(this));
    }

    // 以下静态方法供外部监听器调用

    public static ListView.OnItemActionListener getListener(Moments3Item item) {
        // Static accessors give listeners outside the class, which hold only the row, access to
        // its private listener and menu.
        return item.listener;
    }

    public static StrategyListMenu getExtra(Moments3Item item) {
        return item.extra;
    }

    public static void setExtra(Moments3Item item, StrategyListMenu menu) {
        item.extra = menu;
    }
}
