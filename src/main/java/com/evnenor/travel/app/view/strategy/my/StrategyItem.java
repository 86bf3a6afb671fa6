/*
 * A row for one of the user's strategy entries: a single picture, badges for level, security,
 * recommendation and status, the title, category and counters. Taps on the picture or the row go
 * to one StrategyDetailClickListener, and long presses go to one StrategyLongClickListener. The
 * list supplies the OnItemActionListener through setListener, and outside listeners read it and
 * the extra menu through the static accessors.
 */
package com.evnenor.travel.app.view.strategy.my;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.StrategyDetailClickListener;
import unnamed.StrategyItem2;
import unnamed.StrategyListMenu;
import unnamed.StrategyLongClickListener;

public class StrategyItem extends MLinearLayout<StrategyItem2> {

    @ViewInject
    private MThumbImageView imgpicture; // 图片
    @ViewInject
    private ImageView imglevel; // 等级
    @ViewInject
    private ImageView imgsecurity; // 安全
    @ViewInject
    private ImageView imgrecommend; // 推荐
    @ViewInject
    private ImageView imgdraft; // 草稿
    @ViewInject
    private TextView tvtitle; // 标题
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
     * Injected by the list after construction and read only through getListener.
     */
    private ListView.OnItemActionListener listener;
    /**
     * Only the static setExtra writes this field and getExtra reads it.
     */
    private StrategyListMenu extra;

    public void setListener(ListView.OnItemActionListener listener) {
        this.listener = listener;
    }

    public StrategyItem(Context context) {
        super(context);
    }

    public StrategyItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        setOrientation(VERTICAL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_strategy_my_listitem;
    }

    @Override
    protected void onApplyData() {
        imgpicture.setImageUrl(data.pic);
        // Only a recommend value of 1 shows the badge.
        imgrecommend.setVisibility(data.recommend == 1 ? VISIBLE : GONE);
        int myLevelIcon = data.getMyLevelIcon();
        // A zero icon id means no level, so the view is hidden instead of left blank.
        if (myLevelIcon == 0) {
            imglevel.setVisibility(GONE);
        } else {
            imglevel.setVisibility(VISIBLE);
            imglevel.setImageResource(myLevelIcon);
        }
        imgsecurity.setImageResource(data.getSecurityIcon());
        // A non-zero status icon shows the draft badge with that image; 0 hides it.
        if (data.getStatusIcon() != 0) {
            imgdraft.setVisibility(VISIBLE);
            imgdraft.setImageResource(data.getStatusIcon());
        } else {
            imgdraft.setVisibility(GONE);
        }
        tvtitle.setText(data.title);
        tvcategory.setText(data.category.name);
        // Counts are converted to strings, because an int given to setText would be treated as a
        // resource id.
        tvvisit.setText(String.valueOf(data.visit));
        tvpraise.setText(String.valueOf(data.praise));
        tvcomment.setText(String.valueOf(data.comment));
        tvnextlevel.setText(data.nextlevel);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // Picture and row taps share one listener, so both open the same detail handling.
        StrategyDetailClickListener detailListener = new StrategyDetailClickListener(this);
        imgpicture.setOnClickListener(detailListener);
        setOnClickListener(detailListener);
        // Long presses are wired the same way, on both the picture and the whole row.
        StrategyLongClickListener itemLongClickListener = new StrategyLongClickListener(this);
        imgpicture.setOnLongClickListener(itemLongClickListener);
        setOnLongClickListener(itemLongClickListener);
    }

    // 以下静态方法供外部监听器调用

    public static ListView.OnItemActionListener getListener(StrategyItem item) {
        // Lets outside listeners that hold only the row reach its private listener.
        return item.listener;
    }

    public static StrategyListMenu getExtra(StrategyItem item) {
        return item.extra;
    }

    /**
     * Stores a menu on the row for later retrieval by getExtra.
     */
    public static void setExtra(StrategyItem item, StrategyListMenu menu) {
        item.extra = menu;
    }
}
