/*
 * Renders one nearby user as a compact item made of the header image from the bound NearbyUser and
 * a badge drawable chosen by its getVipOrStoreResId_s. The header image and the whole item share
 * one UserItemClickListener, which reads the context and data through the static accessors.
 */
package com.evnenor.travel.app.view.nearby;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.DisplayUtils;
import unnamed.NearbyUser;
import unnamed.UserItemClickListener;

public class UserItem extends MRelativeLayout<NearbyUser> {

	@ViewInject
	private MThumbImageView imgheader;

	@ViewInject
	private ImageView imgvip;

	public UserItem(Context context) {
		super(context);
	}

	public UserItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_nearby_user_listitem;
	}

	@Override
	protected void initView(Context context) {
		super.initView(context);
		// Adds 6dp of right padding, converted to pixels for the screen density, after the base
		// setup has run.
		setPadding(0, 0, DisplayUtils.dpToPx(mContext, 6), 0);
	}

	@Override
	protected void onApplyData() {

		imgheader.setImageUrl(mData.header);
		imgvip.setImageResource(mData.getVipOrStoreResId_s());
	}

	@Override
	protected void onBindListener() {

		super.onBindListener();
		// One listener instance serves both the header image and the item, so a tap on either is
		// handled the same way.
		UserItemClickListener clickListener = new UserItemClickListener(this);
		imgheader.setOnClickListener(clickListener);
		setOnClickListener(clickListener);
	}

	// 以下静态方法供外部监听器调用
	public static Context readContext(UserItem item) {
		return item.mContext;
	}

	/**
	 * Returns the same context as readContext.
	 */
	public static Context readOwnerContext(UserItem item) {
		return item.mContext;
	}

	public static NearbyUser readItem(UserItem item) {
		return item.data;
	}
}
