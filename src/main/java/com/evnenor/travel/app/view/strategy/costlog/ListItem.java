/*
 * Shows one MoneyRecord row in the cost log list. getLayoutId names the row layout, onApplyData
 * copies the record held in data into the injected views, and onBindListener gives this row to the
 * user and strategy click listeners.
 */
package com.evnenor.travel.app.view.strategy.costlog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.CostlogStrategyClickListener;
import unnamed.CostlogUserClickListener;
import unnamed.MoneyRecord;
import unnamed.StringUtils;

public class ListItem extends MRelativeLayout<MoneyRecord> {
	
	@ViewInject
	private ImageView imgdot;
	
	@ViewInject
	private TextView tvuser;
	
	@ViewInject
	private TextView tvtime;
	
	@ViewInject
	private TextView tvcontent;
	
	@ViewInject
	private TextView tvmoney;

	public ListItem(Context context) {
		super(context);
	}

	public ListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_strategy_costlog_listitem;
	}
	
	@Override
	protected void onApplyData() {
		// The dot marks unread records. An is_read of 1 hides it with INVISIBLE, so it keeps its
		// space and the row does not shift. Any other value, including 0, shows it.
		imgdot.setVisibility(data.is_read==1?View.INVISIBLE:View.VISIBLE);
		
		tvuser.setText(data.user.name);
		
		tvtime.setText(StringUtils.formatTime(data.time));
		
		tvcontent.setText(data.strategy.title);
		
		tvmoney.setText(data.getMoney());
	}
	

	@Override
	protected void onBindListener() {
		super.onBindListener();
		
		// Both listeners are built with the row itself, not with the record.
		tvuser.setOnClickListener(new CostlogUserClickListener(this));
		
		tvcontent.setOnClickListener(new CostlogStrategyClickListener(this));
	}

}
