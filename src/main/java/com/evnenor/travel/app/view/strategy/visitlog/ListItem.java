/*
 * Renders one visit-log row for a MomentRecord: the visiting user's avatar, a VIP or store badge,
 * the user's name and the formatted visit time. onApplyData fills these views from the bound
 * record. onBindListener attaches one VisitLogItemClickListener, built around this row, to both
 * the avatar and the name, so a click on either goes to the same listener.
 */
package com.evnenor.travel.app.view.strategy.visitlog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.MomentRecord;
import unnamed.StringUtils;
import unnamed.VisitLogItemClickListener;

/**
 * 普通访问用户
 *
 */
public class ListItem extends MRelativeLayout<MomentRecord> {

	@ViewInject
	private MThumbImageView imgheader;

	@ViewInject
	private ImageView imgvip;

	@ViewInject
	private TextView tvname;
	@ViewInject
	private TextView tvtime;

	public ListItem(Context context) {
		super(context);
	}

	public ListItem(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_strategy_visitlog_listitem;
	}

	@Override
	protected void onApplyData() {
		imgheader.setImageUrl(data.user.header);
		imgvip.setImageResource(data.user.getVipOrStoreResId_m());
		tvname.setText(data.user.name);
		tvtime.setText(StringUtils.formatTime(data.time));
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		// One listener instance serves both views, so the avatar and the name always respond to
		// clicks in the same way.
		VisitLogItemClickListener l = new VisitLogItemClickListener(ListItem.this);
		imgheader.setOnClickListener(l);
		tvname.setOnClickListener(l);
	}

}
