/*
 * Shows a favorited strategy as one thumbnail with its title, level icon, author, favorite time
 * and visit, praise and comment counts. getLayoutId names the layout, initView stacks it
 * vertically, and onApplyData copies data.strategy and data.time into the views. onBindListener
 * builds its detail, remove and user listeners with this row. Those listeners reach the forwarder
 * that ListView set through setClickListener by way of the static getClickListener. Unlike
 * Moments3Item, it shows a single strategy.pic and has no location or video views.
 */
package com.evnenor.travel.app.view.strategy.fav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.StrategyFeed;
import unnamed.StrategyItemDetailClickListener;
import unnamed.StrategyItemRemoveLongClickListener;
import unnamed.StrategyItemUserClickListener;
import unnamed.StringUtils;

public class StrategyItem extends MLinearLayout<StrategyFeed> {
	
	/** 攻略缩略图 */
	@ViewInject
	protected MThumbImageView imgpicture;
	
	/** 攻略名称 */
	@ViewInject
	protected TextView tvtitle;
	
	@ViewInject
	protected ImageView imglevel;
	
	/** 用户头像 */
	@ViewInject
	protected MThumbImageView imgheader;
	
	@ViewInject
	protected ImageView imgvip;
	
	/** 用户昵称 */
	@ViewInject
	protected TextView tvusername;
	
	@ViewInject
	protected TextView tvfavtime;
	
	@ViewInject
	protected TextView tvvisit;
	
	@ViewInject
	protected TextView tvpraise;
	
	@ViewInject
	protected TextView tvcomment;
	
	private ListView.OnItemActionListener clickListener;
	
	public StrategyItem(Context context) {
		super(context);
	}

	public StrategyItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setClickListener(ListView.OnItemActionListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	protected void initView(Context context) {
		super.initView(context);
		setOrientation(VERTICAL);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.view_strategy_fav_listitem;
	}
	
	@Override
	protected void onApplyData() {
		// This reads the single pic field, not the pics array that Moments3Item uses.
		imgpicture.setImageUrl(data.strategy.pic);
		
		tvtitle.setText(data.strategy.title);
		
		int res = data.strategy.getLevelIcon();
		// A value of 0 means no icon and hides the view with GONE. Any other value is used as a
		// drawable resource id.
		if (res != 0)
		{
			imglevel.setImageResource(res);
			imglevel.setVisibility(View.VISIBLE);
		}else
			imglevel.setVisibility(View.GONE);
		
		imgheader.setImageUrl(data.strategy.user.header);
		
		imgvip.setImageResource(data.strategy.user.getVipOrStoreResId_s());
		
		tvusername.setText(data.strategy.user.name);
		
		// The favorite time is data.time, the time on the feed entry, formatted and put into the
		// strategy_favtime string.
		tvfavtime.setText(getResources().getString(R.string.strategy_favtime, StringUtils.formatTime(data.time)));
		
		tvvisit.setText(String.valueOf(data.strategy.visit));
		
		tvpraise.setText(String.valueOf(data.strategy.praise));
		
		tvcomment.setText(String.valueOf(data.strategy.comment));
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		
		// The thumbnail and the whole row share one detail listener, so tapping either goes to the
		// same handler.
		StrategyItemDetailClickListener detail = new StrategyItemDetailClickListener(this);
		imgpicture.setOnClickListener(detail);
		setOnClickListener(detail);
		
		// A long press on the thumbnail or on the row goes to the same remove listener.
		StrategyItemRemoveLongClickListener removemandler = new StrategyItemRemoveLongClickListener(this);
		imgpicture.setOnLongClickListener(removemandler);
		setOnLongClickListener(removemandler);
		
		// The header image and the user name share one listener.
		StrategyItemUserClickListener user = new StrategyItemUserClickListener(this);
		imgheader.setOnClickListener(user);
		tvusername.setOnClickListener(user);
	}

	// 以下静态方法供外部监听器调用

	public static ListView.OnItemActionListener getClickListener(StrategyItem item) {
		// Listeners are given only the row, and this lets them reach the ListView's forwarder.
		// ListView sets it right after construction in createDataSource; otherwise it returns
		// null.
		return item.clickListener;
	}
}
