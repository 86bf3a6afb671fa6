/*
 * Shows one NearbyUser as a grid cell with avatar, badge, name, strategy count and a check box.
 * onApplyData copies these from mData and mirrors the selected flag twice, in the check box and in
 * a cover image that is shown only while selected. onBindListener gives this cell to a
 * UserGridItemCheckListener, and the static accessors expose the data, check box and cover image
 * to such outside code.
 */
package com.evnenor.travel.app.view.initdata.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.NearbyUser;
import unnamed.UserGridItemCheckListener;

/**
 * 用户网格项
 */
public class GridItem extends MRelativeLayout<NearbyUser> {

	public GridItem(Context context) {
		super(context);
	}

	public GridItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@ViewInject
	private CheckBox chkuser;
	@ViewInject
	private MThumbImageView imgheader;
	@ViewInject
	private ImageView imgvip;
	@ViewInject
	private TextView tvname;
	@ViewInject
	private TextView tvstrategy;
	@ViewInject
	private ImageView imgcover;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.view_label_user_griditem;
	}

	@Override
	protected void onApplyData() {
		imgheader.setImageUrl(mData.header);
		imgvip.setImageResource(mData.getVipOrStoreResId_m());
		tvname.setText(mData.name);
		// The strategy number is passed as text via String.valueOf, so 3 becomes "3" in the format
		// argument.
		tvstrategy.setText(getResources().getString(R.string.initdata_strategy, String.valueOf(mData.strategy)));
		chkuser.setChecked(mData.selected);
		// GONE, not INVISIBLE, so an unselected cell gives the cover no space.
		imgcover.setVisibility(mData.selected ? View.VISIBLE : View.GONE);
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		chkuser.setOnClickListener(new UserGridItemCheckListener(this));
	}

	// 以下静态方法供外部监听器调用

	public static NearbyUser getData(GridItem item) {
		return item.mData;
	}

	public static CheckBox getCheckBox(GridItem item) {
		return item.chkuser;
	}

	public static ImageView getCoverImage(GridItem item) {
		return item.imgcover;
	}
}
