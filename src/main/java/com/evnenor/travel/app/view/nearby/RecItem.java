/*
 * Renders one recommended strategy entry as a row showing the thumbnail, title and visit count
 * from the bound StrategyItem2. Clicks on the thumbnail and on the whole row share one
 * RecItemClickListener, which reads the row's context and data through the static accessors.
 */
package com.evnenor.travel.app.view.nearby;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.RecItemClickListener;
import unnamed.StrategyItem2;

public class RecItem extends MRelativeLayout<StrategyItem2> {

	@ViewInject
	private MThumbImageView imgthumb;

	@ViewInject
	private TextView tvtitle;

	@ViewInject
	private TextView tvvisit;

	public RecItem(Context context) {
		super(context);
	}

	public RecItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_nearby_rec_listitem;
	}

	@Override
	protected void onApplyData() {

		imgthumb.setImageUrl(mData.thumb);
		tvtitle.setText(mData.title);
		// String.valueOf makes sure a numeric count is set as text rather than looked up as a
		// string resource id.
		tvvisit.setText(String.valueOf(mData.visit));
	}

	@Override
	protected void onBindListener() {

		super.onBindListener();
		// One listener instance serves both the thumbnail and the row, so a tap on either is
		// handled the same way.
		RecItemClickListener clickListener = new RecItemClickListener(this);
		imgthumb.setOnClickListener(clickListener);
		setOnClickListener(clickListener);
	}

	// 以下静态方法供外部监听器调用
	public static Context readContext(RecItem item) {
		return item.mContext;
	}

	/**
	 * Returns the same context as readContext.
	 */
	public static Context readOwnerContext(RecItem item) {
		return item.mContext;
	}

	public static StrategyItem2 readItem(RecItem item) {
		return item.data;
	}
}
