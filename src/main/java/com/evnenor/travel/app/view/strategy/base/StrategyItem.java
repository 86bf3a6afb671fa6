/*
 * Abstract vertical list row that shows one StrategyItem2 with a single picture. onApplyData
 * copies the item's picture, title, brand, level icon, user, counters and city into injected
 * views, and onBindListener gives each Strategy-prefixed click listener this row. The protected
 * hooks control city display, read highlighting and the interest icon. setItemListener stores a
 * ListView.ItemListener in the public listener field. The static get...Context and get...Data
 * helpers return the inherited mContext and data fields.
 */
package com.evnenor.travel.app.view.strategy.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.HistoryDao;
import unnamed.StrategyCityClickListener;
import unnamed.StrategyClickListener;
import unnamed.StrategyInterestClickListener;
import unnamed.StrategyItem2;
import unnamed.StrategyUserClickListener;
import unnamed.StringUtils;

/**
 * 游记条目
 */
public abstract class StrategyItem extends MLinearLayout<StrategyItem2> {

	/** 图片 */
	@ViewInject
	protected MThumbImageView imgheader;
	@ViewInject
	protected MThumbImageView imgpicture;
	@ViewInject
	protected ImageView imglevel;
	@ViewInject
	protected ImageView imginterest;
	@ViewInject
	protected TextView tvbrand;
	@ViewInject
	protected TextView tvcomment;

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

	// ============================================================
	// 回调
	// ============================================================

	/** 监听器 */
	public ListView.ItemListener listener;

	public StrategyItem(Context context) {
		super(context);
	}

	public StrategyItem(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	// ============================================================
	// 访问父类的属性
	// ============================================================

	public static Context getItemContext(StrategyItem item) {
		return item.mContext;
	}

	/**
	 * Returns the bound item typed as Object, so callers must cast it; every get...Data helper
	 * here returns this field, and every get...Context helper returns mContext.
	 */
	public static Object getItemData(StrategyItem item) {
		return item.data;
	}

	public static Context getItemViewContext(StrategyItem item) {
		return item.mContext;
	}

	public static Object getItemViewData(StrategyItem item) {
		return item.data;
	}

	public static Context getHostContext(StrategyItem item) {
		return item.mContext;
	}

	public static Object getHostData(StrategyItem item) {
		return item.data;
	}

	public static Context getOwnerContext(StrategyItem item) {
		return item.mContext;
	}

	public static Object getOwnerData(StrategyItem item) {
		return item.data;
	}

	public static Object getLayoutData(StrategyItem item) {
		return item.data;
	}

	public static Object getBoundData(StrategyItem item) {
		return item.data;
	}

	public static Context getCellContext(StrategyItem item) {
		return item.mContext;
	}

	public static Object getCellData(StrategyItem item) {
		return item.data;
	}

	public static Context getRowContext(StrategyItem item) {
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
		// The parent's setup runs first, then the row is laid out vertically.
		super.initView(context);
		// 默认都是竖向的
		setOrientation(VERTICAL);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_strategy_listitem;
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
	 * The interest icon is hidden with GONE, so the row reflows when it is off. Only the single
	 * pic URL is shown, and this row has no video marker.
	 */
	@Override
	protected void onApplyData() {
		// 是否关注
		imginterest.setVisibility(isInterestVisible() ? VISIBLE : GONE);

		// 图片
		imgpicture.setImageUrl(data.pic);

		tvtitle.setText(data.title);
		// With the default of false the title colour stays as it is. When enabled, strategies that
		// HistoryDao marks read get the strategy_hasread colour and all others get the normal
		// foreground.
		if (isReadHighlighted()) {
			if (HistoryDao.getInstance().isStrategyRead(data.id)) {
				tvtitle.setTextColor(getResources().getColor(R.color.strategy_hasread));
			} else {
				tvtitle.setTextColor(getResources().getColor(R.color.widget_mtextview_fg));
			}
		}
		// 品牌
		tvbrand.setText(data.getBrand());

		// 难度图标
		int resId = data.getLevelIcon();
		// A level icon resource id of 0 hides the icon and frees its space.
		if (resId != 0) {
			imglevel.setImageResource(resId);
			imglevel.setVisibility(VISIBLE);
		}else
			imglevel.setVisibility(GONE);

		// data.user is read without a null check, so every bound item must carry a user.
		imgheader.setImageUrl(data.user.header);
		imgvip.setImageResource(data.user.getVipOrStoreResId_s());
		tvusername.setText(data.user.name);
		// String.valueOf keeps the int counts from being taken as string resource ids by setText.
		tvvisit.setText(String.valueOf(data.visit));
		tvpraise.setText(String.valueOf(data.praise));
		tvcomment.setText(String.valueOf(data.comment));

		String name = data.getCityName();
		// The city is shown only if the subclass allows it and the name is not empty; otherwise it
		// is GONE.
		if (isCityVisible() && !StringUtils.isEmpty(name)) {
			tvcity.setText(name);
			tvcity.setVisibility(VISIBLE);
		}else
			tvcity.setVisibility(GONE);
	}

	@Override
	protected void onBindListener() {
		// The parent's listener setup runs before this row's own handlers are attached.
		super.onBindListener();

		// 图片点击
		StrategyClickListener pl = new StrategyClickListener(this);
		// The picture and the whole row share one StrategyClickListener. A tap on the picture is
		// consumed there and does not also reach the row's registration.
		imgpicture.setOnClickListener(pl);
		setOnClickListener(pl);

		// 用户点击
		StrategyUserClickListener ul = new StrategyUserClickListener(this);
		// The avatar and the user name route to the same user handler.
		imgheader.setOnClickListener(ul);
		tvusername.setOnClickListener(ul);

		// 关注点击
		imginterest.setOnClickListener(new StrategyInterestClickListener(this));

		// 城市链接
		tvcity.setOnClickListener(new StrategyCityClickListener(this));
	}
}
