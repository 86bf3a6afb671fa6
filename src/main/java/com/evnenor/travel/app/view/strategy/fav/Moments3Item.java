/*
 * Shows a favorited moment with up to three pictures, a video marker on each, location, author and
 * counts. getLayoutId names the layout and initView stacks it vertically. onApplyData fills the
 * views from data.strategy and data.time. onBindListener attaches detail, remove, user and
 * navigate listeners, each built with this row. Those outside listeners reach the forwarder that
 * ListView set through setClickListener by way of the static getClickListener. Moments1Item reuses
 * all of this with another layout, which is why imgpic1 and imgpic2 are null-checked.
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

import unnamed.Moments3DetailClickListener;
import unnamed.Moments3NavigateClickListener;
import unnamed.Moments3RemoveLongClickListener;
import unnamed.Moments3UserClickListener;
import unnamed.StrategyFeed;
import unnamed.StringUtils;

public class Moments3Item extends MLinearLayout<StrategyFeed> {
	
	/** 攻略名称 */
	@ViewInject
	protected TextView tvtitle;
	
	/** 等级图标 */
	@ViewInject
	protected ImageView imglevel;

	/** 图片1 */
	@ViewInject
	protected MThumbImageView imgpic0;
	
	@ViewInject
	protected View imgvideo0;

	/** 图片2 */
	@ViewInject
	protected MThumbImageView imgpic1;
	
	@ViewInject
	protected View imgvideo1;
	
	@ViewInject
	protected MThumbImageView imgpic2;
	
	@ViewInject
	protected View imgvideo2;
	
	@ViewInject
	protected TextView tvtime;
	
	/** 攻略位置信息 */
	@ViewInject
	protected TextView tvlocation;
	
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
	
	/**
	 * ListView sets this through setClickListener; outside code reads it only through the static
	 * getClickListener.
	 */
	private ListView.OnItemActionListener clickListener;

	public Moments3Item(Context context) {
		super(context);
	}

	public Moments3Item(Context context, AttributeSet attrs) {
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
		return R.layout.view_moments_fav_listitem3;
	}
	
	@Override
	protected void onApplyData() {
		tvtitle.setText(data.strategy.title);
		
		//等级图标
		int res = data.strategy.getLevelIcon();
		// A value of 0 means no icon: the view is set to GONE, so it takes no space. Any other
		// value is used as a drawable resource id.
		if (res != 0)
		{
			imglevel.setImageResource(res);
			imglevel.setVisibility(View.VISIBLE);
		}else
			imglevel.setVisibility(View.GONE);
		
		// A slot is filled only if that picture exists. Slots past pics.length are hidden along
		// with their video overlay. A type of 1 shows the video overlay on its picture.
		if (data.strategy.pics.length > 0)
		{
			imgpic0.setVisibility(View.VISIBLE);
			imgpic0.setImageUrl(data.strategy.pics[0].url);
			imgvideo0.setVisibility(data.strategy.pics[0].type == 1 ? View.VISIBLE :View.GONE);
		}else
		{
			// Empty slots use INVISIBLE, not GONE, so the row keeps room for three pictures. For
			// example, with pics.length 2, slot 2 is blank but still takes its space.
			imgpic0.setVisibility(View.INVISIBLE);
			imgvideo0.setVisibility(View.GONE);
		}
		
		if(data.strategy.pics.length > 1)
		{
			imgpic1.setVisibility(View.VISIBLE);
			imgpic1.setImageUrl(data.strategy.pics[1].url);
			imgvideo1.setVisibility(data.strategy.pics[1].type == 1 ? View.VISIBLE :View.GONE);
		}else if (imgpic1 != null)
		{
			imgpic1.setVisibility(View.INVISIBLE);
			imgvideo1.setVisibility(View.GONE);
		}
		
		if(data.strategy.pics.length > 2)
		{
			imgpic2.setVisibility(View.VISIBLE);
			imgpic2.setImageUrl(data.strategy.pics[2].url);
			imgvideo2.setVisibility(data.strategy.pics[2].type == 1 ? View.VISIBLE :View.GONE);
		}else if (imgpic2 != null)
		{
			imgpic2.setVisibility(View.INVISIBLE);
			imgvideo2.setVisibility(View.GONE);
		}
		
		tvtime.setText(StringUtils.formatTime(data.time));
		
		// A null location and an empty one both show the placeholder in the secondary color.
		// isEmpty is called only after location is known to be non-null.
		if (data.strategy.location == null || data.strategy.location.isEmpty())
		{
			tvlocation.setText(R.string.moments_location_empty);
			tvlocation.setTextColor(getResources().getColor(R.color.widget_mtextview_second_fg));
		}else
		{
			tvlocation.setText(data.strategy.location.addr);
			tvlocation.setTextColor(getResources().getColor(R.color.location_fg));
		}
		
		imgheader.setImageUrl(data.strategy.user.header);
		
		imgvip.setImageResource(data.strategy.user.getVipOrStoreResId_s());
		
		tvusername.setText(data.strategy.user.name);
		
		// tvtime and tvfavtime both show data.time with the same formatting; tvfavtime wraps it in
		// the strategy_favtime string.
		tvfavtime.setText(getResources().getString(R.string.strategy_favtime, StringUtils.formatTime(data.time)));
		
		tvvisit.setText(String.valueOf(data.strategy.visit));
		
		tvpraise.setText(String.valueOf(data.strategy.praise));
		
		tvcomment.setText(String.valueOf(data.strategy.comment));
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		
		// One detail listener is shared by every picture and by the row itself, so a tap anywhere
		// on the row reaches the same handler.
		Moments3DetailClickListener detail = new Moments3DetailClickListener(this);
		imgpic0.setOnClickListener(detail);
		if (imgpic1 != null)
		{
			imgpic1.setOnClickListener(detail);
		}
		if (imgpic2 != null)
		{
			imgpic2.setOnClickListener(detail);
		}
		setOnClickListener(detail);
		
		// A long press on any picture or on the row goes to the same remove listener.
		Moments3RemoveLongClickListener removemandler = new Moments3RemoveLongClickListener(this);
		imgpic0.setOnLongClickListener(removemandler);
		if (imgpic1 != null)
		{
			imgpic1.setOnLongClickListener(removemandler);
		}
		if (imgpic2 != null)
		{
			imgpic2.setOnLongClickListener(removemandler);
		}
		setOnLongClickListener(removemandler);
		
		Moments3UserClickListener user = new Moments3UserClickListener(this);
		imgheader.setOnClickListener(user);
		tvusername.setOnClickListener(user);
		
		// The location text gets its click listener even when it shows the placeholder.
		tvlocation.setOnClickListener(new Moments3NavigateClickListener(this));
	}

	// 以下静态方法供外部监听器调用

	public static ListView.OnItemActionListener getClickListener(Moments3Item item) {
		// Listeners are given only the row, and this lets them reach the ListView's forwarder. It
		// returns null if setClickListener was never called.
		return item.clickListener;
	}
}
