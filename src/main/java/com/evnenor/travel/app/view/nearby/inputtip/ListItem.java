/*
 * A list row that shows one Tip's name and address in two text views, filled by onApplyData from
 * the data held by the base layout. The owning list hands each row a click listener.
 * onBindListener makes the whole row clickable. Static accessors expose the row's listener and tip
 * to handlers outside the class.
 */
package com.evnenor.travel.app.view.nearby.inputtip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.InputTipClickListener;

public class ListItem extends MRelativeLayout<Tip> {
	@ViewInject
	private TextView tvtitle;
	@ViewInject
	private TextView tvaddr;
	/**
	 * Passed in by the owning ListView from createItem; it is null if that list had no listener
	 * set.
	 */
	private ListView.ItemClickListener clickListener;
	
	public ListItem(Context context) {
		super(context);
	}
	
	public ListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	// accessors for the click listener class
	public static ListView.ItemClickListener getClickListener(ListItem item) {
		return item.clickListener;
	}
	
	public static Object getTip(ListItem item) {
		return item.mData;
	}
	
	public void setClickListener(ListView.ItemClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.view_nearby_inputtip_listitem;
	}

	@Override
	protected void onApplyData() {
		// mData must be non-null when this runs, because both texts are read straight from it.
		tvtitle.setText(mData.getName());
		tvaddr.setText(mData.getAddress());
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		// The whole row, not a child view, is the click target; the handler gets this row, from
		// which the static accessors can read the listener and tip.
		setOnClickListener(new InputTipClickListener(this));
	}

	// 以下静态方法供外部监听器调用
	public static Tip getItemData(ListItem item) {
		return item.data;
	}
}
