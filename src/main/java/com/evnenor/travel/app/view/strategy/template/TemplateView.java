/*
 * Shows one template as a thumbnail loaded from its thumb URL together with its name, with 2dp
 * right padding. Selection is shown by the vwmask overlay rather than by the view's own selected
 * state. Taps on the thumbnail, the mask or the name all go to one TemplateViewClickListener built
 * around this view. The listener passed to setOnClickListener is kept and exposed through
 * getClickListener.
 */
package com.evnenor.travel.app.view.strategy.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.DisplayUtils;
import unnamed.TemplateGroup;
import unnamed.TemplateViewClickListener;

public class TemplateView extends MRelativeLayout<TemplateGroup.Template> {
	
	@ViewInject
	private TextView tvname;
	@ViewInject
	private MThumbImageView imgthumb;
	@ViewInject
	private View vwmask;

	public TemplateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TemplateView(Context context) {
		super(context);
	}

	@Override
	protected void initView(Context context) {
		super.initView(context);
		setPadding(0,0, DisplayUtils.dpToPx(mContext, 2), 0);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.view_strategy_template_item;
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		imgthumb.setOnClickListener(internalClickListener);
		vwmask.setOnClickListener(internalClickListener);
		tvname.setOnClickListener(internalClickListener);
	}

	@Override
	protected void onApplyData() {
		imgthumb.setImageUrl(data.thumb);
		tvname.setText(data.name);
	}
	
	@Override
	public void setSelected(boolean selected) {
		vwmask.setVisibility(selected ? VISIBLE : GONE);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
		this.clickListener = l;
	}
	private OnClickListener clickListener;
	private OnClickListener internalClickListener = new TemplateViewClickListener(this);
		
	public OnClickListener getClickListener() {
		return clickListener;
	}
}
