/*
 * Renders one Comment as a list row from the base class's data field. The row holds the author's
 * avatar, badge, name and level icon, then the praise count styled by whether it was praised, the
 * time, an optional city, the brand, and content with clickable links. A delete button is shown
 * only to the author. onBindListener gives each sub-view its own click or layout listener object
 * built from this item. Those listeners reach back through the static getters for the action
 * listener, the name row and the name text. The action listener comes from setListener, which the
 * comment ListView calls when it creates the row.
 */
package com.evnenor.travel.app.view.strategy.comment;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.Comment;
import unnamed.CommentItemClickListener;
import unnamed.CityClickListener2;
import unnamed.CommentRankingClickListener;
import unnamed.CommentUserClickListener;
import unnamed.CommentWidthLayoutListener;
import unnamed.PraiseClickListener;
import unnamed.ReplyClickListener;
import unnamed.StringUtils;
import unnamed.UserSession;

public class ListItem extends MRelativeLayout<Comment> {
    @ViewInject
    private MThumbImageView imgheader;
    @ViewInject
    private ImageView imgvip;
    @ViewInject
    private TextView tvname;
    @ViewInject
    private TextView tvpraise;
    @ViewInject
    private LinearLayout llname;
    @ViewInject
    private MThumbImageView imglevel;
    @ViewInject
    private TextView tvtime;
    @ViewInject
    private TextView tvcontent;
    @ViewInject
    private ImageView imgreply;
    @ViewInject
    private TextView tvcity;
    @ViewInject
    private TextView tvdelete;
    @ViewInject
    private TextView tvbrand;
    /**
     * Action listener handed in by the owning comment ListView; it stays null until setListener is
     * called, and outside listeners read it through getListener.
     */
    private ListView.OnCommentActionListener listener;
    public ListItem(Context context,AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void setListener(ListView.OnCommentActionListener item) {
		this.listener = item;
	}
    
    public ListItem(Context context) {
        super(context);
    }

	@Override
	protected int getLayoutId() {
		return R.layout.view_strategy_comment_listitem;
	}

	/**
	 * Fills every view from data on each call, so a reused row never keeps values from the
	 * previous comment.
	 */
	@Override
	protected void onApplyData() {
		imgheader.setImageUrl(data.user.header);
		imgvip.setImageResource(data.user.getVipOrStoreResId_m());
		tvname.setText(data.user.name);
		// A comment whose user has no level passes an empty URL instead of dereferencing the null
		// level.
		imglevel.setImageUrl(data.user.level != null ? data.user.level.icon : "");
		tvpraise.setText(String.valueOf(data.praise));
		// Only ispraise == 1 gets the selected color and icon; any other value, e.g. 0, falls to
		// the unselected style.
		if (data.ispraise == 1) {
			tvpraise.setTextColor(mContext.getResources().getColor(R.color.comment_praise_fg));
			tvpraise.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comment_praise_selected, 0);
		} else {
			tvpraise.setTextColor(mContext.getResources().getColor(R.color.comment_unpraise_fg));
			tvpraise.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comment_praise_unselected, 0);
		}
		tvtime.setText(StringUtils.formatTime(data.time));
		String cityname = data.getCityName();
		// When there is no city name, the city view is set to GONE so it takes no room in the row.
		if (!StringUtils.isEmpty(cityname)) {
			tvcity.setText(cityname);
			tvcity.setVisibility(VISIBLE);
		} else {
			tvcity.setVisibility(GONE);
		}
		tvbrand.setText(data.getBrand());
		tvcontent.setText(data.getContent());
		// LinkMovementMethod makes link spans in the content respond to taps; without it they
		// would render but do nothing.
		tvcontent.setMovementMethod(LinkMovementMethod.getInstance());
		// only the author of a comment may delete it
		tvdelete.setVisibility(data.user.userid.equals(UserSession.get().userid) ? VISIBLE : GONE);
	}

	/**
	 * super runs first so the base bindings stay in place. The reply icon, the content and the
	 * whole row share one CommentItemClickListener, so all three trigger the same item action.
	 */
	@Override
	protected void onBindListener() {
		super.onBindListener();
		CommentUserClickListener clickListener = new CommentUserClickListener(this);
		imgheader.setOnClickListener(clickListener);
		imglevel.setOnClickListener(new CommentRankingClickListener(this));
		// Widths are only known after layout, so the name row is handled in a global layout
		// callback rather than here at bind time.
		llname.getViewTreeObserver().addOnGlobalLayoutListener(new CommentWidthLayoutListener(this));
		CommentItemClickListener itemClickListener = new CommentItemClickListener(this);
		imgreply.setOnClickListener(itemClickListener);
		tvcontent.setOnClickListener(itemClickListener);
		setOnClickListener(itemClickListener);
		tvpraise.setOnClickListener(new PraiseClickListener(this));
		tvcity.setOnClickListener(new CityClickListener2(this));
		tvdelete.setOnClickListener(new ReplyClickListener(this));
	}

    // 以下静态方法供外部监听器调用

    public static ListView.OnCommentActionListener getListener(ListItem item) {
        // Returns null if the owning list never called setListener on this row.
        return item.listener;
    }

    /** The name row, which CommentWidthLayoutListener measures. */
    public static LinearLayout getContentView(ListItem item) {
        return item.llname;
    }

    /** The name text, whose width leaves room for the level icon. */
    public static TextView getLevelView(ListItem item) {
        return item.tvname;
    }
}
