/*
 * Renders one contact row whose layout depends on the relation value. A contact who is not
 * registered shows name, mobile number and relation text, with avatar, badge, gender and level
 * hidden. Any other relation shows the full profile. onBindListener routes avatar, name, gender
 * and relation text to one listener, the level icon to another and the action button to a third.
 * These listeners read back the row's context, contact and item listener through the static
 * accessors.
 */
package com.evnenor.travel.app.view.telebook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.Friend;
import unnamed.TelebookAvatarClickListener;
import unnamed.TelebookItemClickListener;
import unnamed.TelebookRankingClickListener;
import unnamed.UserRelation;

public class ListItem extends MRelativeLayout<Friend> {

	public ListItem(Context context) {
		super(context);
	}

	public ListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@ViewInject
	private MThumbImageView imgheader;

	@ViewInject
	private ImageView imgvip;

	@ViewInject
	private TextView tvname;

	@ViewInject
	private ImageView imggender;

	@ViewInject
	private MThumbImageView imglevel;

	@ViewInject
	private TextView tvrelation;

	@ViewInject
	private Button btnaction;

	private ListView.ListViewItemListener itemListener;

	public void setItemListener(ListView.ListViewItemListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	protected int getContentResId() {
		return R.layout.view_telebook_listitem;
	}

	@Override
	protected void onApplyData() {
		UserRelation relation = UserRelation.fromValue(mDataItem.relation);
		// Both branches set the visibility and content of every widget, so a view rebound from one
		// relation to the other is fully reset.
		if (relation == UserRelation.notregist) {
			imgheader.setImageUrl("");
			imgvip.setVisibility(View.GONE);
			tvname.setText(mDataItem.name);
			imggender.setVisibility(View.GONE);
			imggender.setImageResource(0);
			imglevel.setVisibility(View.GONE);
			imglevel.setImageUrl("");
			// Mobile number and relation label are joined on one line with two spaces between
			// them.
			tvrelation.setText(mDataItem.mobile + "  " + relation.getRelationText());
			btnaction.setText(relation.getActionText());
		} else {
			imgheader.setImageUrl(mDataItem.header);
			imgvip.setVisibility(View.VISIBLE);
			imgvip.setImageResource(mDataItem.getVipOrStoreResId_m());
			tvname.setText(mDataItem.name);
			imggender.setImageResource(mDataItem.getGenderResId());
			imggender.setVisibility(View.VISIBLE);
			// Level is read without a check here, so registered contacts are expected to carry
			// one.
			imglevel.setImageUrl(mDataItem.level.icon);
			imglevel.setVisibility(View.VISIBLE);
			tvrelation.setText(relation.getRelationText());
			btnaction.setText(relation.getActionText());
		}
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		TelebookAvatarClickListener clickListener = new TelebookAvatarClickListener(this);
		imgheader.setOnClickListener(clickListener);
		tvname.setOnClickListener(clickListener);
		imggender.setOnClickListener(clickListener);
		tvrelation.setOnClickListener(clickListener);
		imglevel.setOnClickListener(new TelebookRankingClickListener(this));
		// The action button gets its own listener; its label comes from the relation's action text
		// set in onApplyData.
		btnaction.setOnClickListener(new TelebookItemClickListener(this));
	}

	// 以下静态方法供外部监听器调用
	public static Context getHostContext(ListItem item) {
		return item.mContext;
	}

	public static Context getParentContext(ListItem item) {
		return item.mContext;
	}

	public static Context getOwnerContext(ListItem item) {
		return item.mContext;
	}

	public static Context getRootContext(ListItem item) {
		return item.mContext;
	}

	public static Friend getData(ListItem item) {
		return item.data;
	}

	public static Friend getFriend(ListItem item) {
		return item.data;
	}

	public static Friend getItemData(ListItem item) {
		return item.data;
	}

	public static Friend getContactData(ListItem item) {
		return item.data;
	}

	/**
	 * Returns the listener set by the owning list, or null if it was never set.
	 */
	public static ListView.ListViewItemListener getListener(ListItem item) {
		return item.itemListener;
	}
}
