/*
 * Abstract vertical list row bound to one StrategyItem2. onApplyData copies the item into the
 * injected views, including up to three thumbnails with video markers, and onBindListener attaches
 * click handlers that each receive this row. Subclasses change the layout and toggle city display,
 * read highlighting and the interest icon through the protected hooks. setItemListener stores the
 * ListView.ItemListener in the public listener field. The static get...Context and get...Data
 * helpers each return the inherited mContext or data field.
 */
package com.evnenor.travel.app.view.strategy.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.CityClickListener;
import unnamed.HistoryDao;
import unnamed.InterestClickListener;
import unnamed.ItemClickListener;
import unnamed.LocationClickListener;
import unnamed.StringUtils;
import unnamed.StrategyItem2;
import unnamed.UserClickListener;

/**
 * 条目样式3
 */
public abstract class Moments3Item extends MLinearLayout<StrategyItem2> {

	/** 图片 */
	@ViewInject
	protected MThumbImageView imgheader;
	/**
	 * Marker that is visible over imgpic0 only when the first picture has type 1; imgvideo1 and
	 * imgvideo2 pair the same way with imgpic1 and imgpic2.
	 */
	@ViewInject
	protected View imgvideo0;
	@ViewInject
	protected View imgvideo1;
	@ViewInject
	protected View imgvideo2;
	@ViewInject
	protected MThumbImageView imgpic0;
	@ViewInject
	protected MThumbImageView imgpic1;
	@ViewInject
	protected MThumbImageView imgpic2;

	@ViewInject
	protected ImageView imglevel;
	@ViewInject
	protected ImageView imginterest;
	@ViewInject
	protected TextView tvbrand;
	@ViewInject
	protected TextView tvcomment;
	@ViewInject
	protected TextView tvlocation;
	@ViewInject
	protected TextView tvtime;

	/** 用户信息 */
	@ViewInject
	protected TextView tvusername;
	@ViewInject
	protected ImageView imgvip;
	@ViewInject
	protected TextView tvcity;

	/** 统计 */
	@ViewInject
	protected TextView tvpraise;
	@ViewInject
	protected TextView tvvisit;
	@ViewInject
	protected TextView tvtitle;

	/** 监听器 */
	public ListView.ItemListener listener;

	public Moments3Item(Context context) {
		super(context);
	}

	public Moments3Item(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	// ============================================================
	// 访问父类的属性
	// ============================================================

	public static Context getItemContext(Moments3Item item) {
		return item.mContext;
	}

	/**
	 * Returns the bound item typed as Object, so callers must cast it; every get...Data helper
	 * here returns this same field.
	 */
	public static Object getItemData(Moments3Item item) {
		return item.data;
	}

	public static Context getItemViewContext(Moments3Item item) {
		return item.mContext;
	}

	public static Object getItemViewData(Moments3Item item) {
		return item.data;
	}

	public static Context getHostContext(Moments3Item item) {
		return item.mContext;
	}

	public static Object getHostData(Moments3Item item) {
		return item.data;
	}

	public static Context getOwnerContext(Moments3Item item) {
		return item.mContext;
	}

	public static Object getOwnerData(Moments3Item item) {
		return item.data;
	}

	public static Context getLayoutContext(Moments3Item item) {
		return item.mContext;
	}

	public static Object getLayoutData(Moments3Item item) {
		return item.data;
	}

	public static Object getBoundData(Moments3Item item) {
		return item.data;
	}

	public static Object getCellData(Moments3Item item) {
		return item.data;
	}

	public static Context getCellContext(Moments3Item item) {
		return item.mContext;
	}

	public static Object getRowData(Moments3Item item) {
		return item.data;
	}

	public static Context getRowContext(Moments3Item item) {
		return item.mContext;
	}

	/**
	 * 设置点击事件监听器
	 */
	public void setItemListener(ListView.ItemListener obj) {
		// Only stores the reference, and null clears it.
		listener = obj;
	}

	@Override
	protected void initView(Context context) {
		// The parent's setup runs first, then the row is made to stack its children vertically.
		super.initView(context);
		// 默认都是竖向的
		setOrientation(VERTICAL);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_moments_listitem3;
	}

	/** 是否支持动作 */
	public boolean isActionEnabled(){
		return true;
	}

	/** 是否显示城市 */
	protected boolean isCityVisible() {
		return true;
	}

	/** 是否强调已读文章 */
	protected boolean isReadHighlighted() {
		return false;
	}

	/** 设置是否显示关注图标 */
	protected boolean isInterestVisible(){
		return true;
	}

	/**
	 * The interest icon is hidden with INVISIBLE, not GONE, so its space is kept and the row does
	 * not reflow; StrategyItem uses GONE instead.
	 */
	@Override
	protected void onApplyData() {
		// 标题
		tvtitle.setText(data.title);
		// With the default of false the title keeps its current colour. When enabled, a strategy
		// whose id HistoryDao reports as read gets the strategy_hasread colour, and any other
		// strategy gets the normal foreground.
		if (isReadHighlighted()) {
			if (HistoryDao.getInstance().isStrategyRead(data.id)) {
				tvtitle.setTextColor(getResources().getColor(R.color.strategy_hasread));
			} else {
				tvtitle.setTextColor(getResources().getColor(R.color.widget_mtextview_fg));
			}
		}

		// 难度图标
		int resId = data.getLevelIcon();
		// A resource id of 0 means there is no level icon, so the view is removed from layout.
		if (resId != 0) {
			imglevel.setImageResource(resId);
			imglevel.setVisibility(VISIBLE);
		}else
			imglevel.setVisibility(GONE);

		// 是否关注
		imginterest.setVisibility(isInterestVisible() ? VISIBLE : INVISIBLE);

		// 图片
		if(data.pics.length > 0){
			// Three fixed slots are filled from pics in order, and any picture past index 2 is not
			// shown. A slot beyond the array length becomes INVISIBLE so the filled slots keep
			// their positions, and its video marker becomes GONE. For example, two pictures fill
			// slots 0 and 1 and hide slot 2.
			imgpic0.setImageUrl(data.pics[0].url);
			imgpic0.setVisibility(VISIBLE);
			imgvideo0.setVisibility(data.pics[0].type == 1 ? VISIBLE : GONE);
		}else{
			imgpic0.setVisibility(INVISIBLE);
			imgvideo0.setVisibility(GONE);
		}
		if(data.pics.length > 1){
			imgpic1.setImageUrl(data.pics[1].url);
			imgpic1.setVisibility(VISIBLE);
			imgvideo1.setVisibility(data.pics[1].type == 1 ? VISIBLE : GONE);
		}else if(imgpic1 != null){
			// Slots 1 and 2 are hidden only when their view exists, so a layout without them still
			// binds when there are too few pictures.
			imgpic1.setVisibility(INVISIBLE);
			imgvideo1.setVisibility(GONE);
		}
		if(data.pics.length > 2){
			imgpic2.setImageUrl(data.pics[2].url);
			imgpic2.setVisibility(VISIBLE);
			imgvideo2.setVisibility(data.pics[2].type == 1 ? VISIBLE : GONE);
		}else if(imgpic2 != null){
			imgpic2.setVisibility(INVISIBLE);
			imgvideo2.setVisibility(GONE);
		}
		// 时间
		tvtime.setText(StringUtils.formatTime(data.time));

		tvbrand.setText(data.getBrand());

		// 位置，这里有可能为空
		if (data.location == null || data.location.isEmpty()) {
			// A null or empty location shows placeholder text in the secondary colour; otherwise
			// the address is shown in the location colour.
			tvlocation.setText(R.string.moments_location_empty);
			tvlocation.setTextColor(getResources().getColor(R.color.widget_mtextview_second_fg));
		} else {
			tvlocation.setText(data.location.addr);
			tvlocation.setTextColor(getResources().getColor(R.color.location_fg));
		}

		// data.user is dereferenced directly, so every bound item needs a user.
		imgheader.setImageUrl(data.user.header);
		imgvip.setImageResource(data.user.getVipOrStoreResId_s());
		tvusername.setText(data.user.name);
		// Counts pass through String.valueOf because TextView.setText with an int treats it as a
		// string resource id.
		tvvisit.setText(String.valueOf(data.visit));
		tvpraise.setText(String.valueOf(data.praise));
		tvcomment.setText(String.valueOf(data.comment));

		String name = data.getCityName();
		// The city appears only when the subclass allows it and getCityName returns non-empty
		// text.
		if (isCityVisible() && !StringUtils.isEmpty(name)) {
			tvcity.setText(name);
			tvcity.setVisibility(VISIBLE);
		}else
			tvcity.setVisibility(GONE);
	}

	@Override
	protected void onBindListener() {
		// The parent's bindings are set first, and then each click target in the row is wired.
		super.onBindListener();

		// 图片点击
		ItemClickListener pl = new ItemClickListener(this);
		// One ItemClickListener serves the thumbnails and the row itself. A tap on a thumbnail is
		// consumed by that view and does not also reach the row's listener.
		imgpic0.setOnClickListener(pl);
		if (imgpic1 != null) {
			imgpic1.setOnClickListener(pl);
		}
		if (imgpic2 != null) {
			imgpic2.setOnClickListener(pl);
		}
		setOnClickListener(pl);

		// 用户点击
		UserClickListener ul = new UserClickListener(this);
		// The avatar and the user name share one handler.
		imgheader.setOnClickListener(ul);
		tvusername.setOnClickListener(ul);

		// 关注点击
		imginterest.setOnClickListener(new InterestClickListener(this));

		// 位置点击
		tvlocation.setOnClickListener(new LocationClickListener(this));

		// 城市链接
		tvcity.setOnClickListener(new CityClickListener(this));
	}
}
