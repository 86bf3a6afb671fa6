/*
 * Shows a template group as a checkbox tab with 10dp right padding. setSelected sets the
 * checkbox's checked state instead of the view's own selected state. Taps on the checkbox go to a
 * CategoryViewClickListener built around this view, while the listener passed to
 * setOnClickListener is kept and exposed through getClickListener.
 */
package com.evnenor.travel.app.view.strategy.template;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.CategoryViewClickListener;
import unnamed.DisplayUtils;
import unnamed.TemplateGroup;

public class CategoryView extends MRelativeLayout<TemplateGroup>{

	@ViewInject
	private CheckBox chkname;
	
	public CategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CategoryView(Context context) {
		super(context);
	}

	@Override
	protected void initView(Context context) {
		super.initView(context);
		setPadding(0,0, DisplayUtils.dpToPx(mContext, 10), 0);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.view_strategy_template_category;
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		chkname.setOnClickListener(internalClickListener);
	}

	@Override
	protected void onApplyData() {
		chkname.setText(data.name);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
		clickListener = l;
	}

	@Override
	public void setSelected(boolean selected) {
		chkname.setChecked(selected);
	}

	private OnClickListener clickListener;
	
	private OnClickListener internalClickListener=new CategoryViewClickListener(this);
		
	public OnClickListener getClickListener() {
		return clickListener;
	}
}
