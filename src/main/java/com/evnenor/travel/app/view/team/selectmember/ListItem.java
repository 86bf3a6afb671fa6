/*
 * Displays one online user in a member picker, with a checkbox, avatar, badge, name, gender icon
 * and level icon. onApplyData copies the user's selected flag into the checkbox, except for the
 * signed-in user, whose box is forced checked and disabled. onBindListener wires avatar, name and
 * gender to one listener and the level icon to another. Row taps and checkbox changes each get
 * their own listener. All of these reach back into the row through the static accessors for its
 * context, data and checkbox.
 */
package com.evnenor.travel.app.view.team.selectmember;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.OnlineUser;
import unnamed.SelectMemberAvatarClickListener;
import unnamed.SelectMemberCheckClickListener;
import unnamed.SelectMemberCheckedListener;
import unnamed.SelectMemberRankingClickListener;
import unnamed.UserSession;

public class ListItem extends MRelativeLayout<OnlineUser> {
	public ListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListItem(Context context) {
		super(context);
	}

	@ViewInject
	private CheckBox chkselect;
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

	@Override
	protected int getContentResId() {
		return R.layout.view_team_selectmember_listitem;
	}

	@Override
	protected void onApplyData() {
		// the current user is always selected and cannot be unchecked
		if (mDataItem.userid.equals(UserSession.get().userid)) {
			chkselect.setChecked(true);
			chkselect.setEnabled(false);
		} else {
			// Enabled explicitly in this branch, so a view once bound to the signed-in user does
			// not stay disabled when bound to someone else.
			chkselect.setChecked(mDataItem.selected);
			chkselect.setEnabled(true);
		}
		imgheader.setImageUrl(mDataItem.header);
		imgvip.setImageResource(mDataItem.getVipOrStoreResId_m());
		tvname.setText(mDataItem.name);
		imggender.setImageResource(mDataItem.getGenderResId());
		// Level may be null. An empty URL is passed in that case instead of reading its icon.
		imglevel.setImageUrl(mDataItem.level == null ? "" : mDataItem.level.icon);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		SelectMemberAvatarClickListener listener = new SelectMemberAvatarClickListener(this);
		imgheader.setOnClickListener(listener);
		tvname.setOnClickListener(listener);
		imggender.setOnClickListener(listener);
		imglevel.setOnClickListener(new SelectMemberRankingClickListener(this));
		this.setOnClickListener(new SelectMemberCheckClickListener(this));
		// Row taps and direct checkbox changes are routed to separate listeners, so both ways of
		// toggling reach the handlers.
		chkselect.setOnCheckedChangeListener(new SelectMemberCheckedListener(this));
	}

	// 以下静态方法供外部监听器调用
	public static Context getHostContext(ListItem item) {
		return item.mContext;
	}

	public static Context getItemContext(ListItem item) {
		return item.mContext;
	}

	public static Context getParentContext(ListItem item) {
		return item.mContext;
	}

	public static Context getViewContext(ListItem item) {
		return item.mContext;
	}

	public static OnlineUser getData(ListItem item) {
		return item.data;
	}

	public static OnlineUser getItemData(ListItem item) {
		return item.data;
	}

	public static OnlineUser getRowData(ListItem item) {
		return item.data;
	}

	/**
	 * Gives external listeners direct access to this row's checkbox view.
	 */
	public static CheckBox getCheckBox(ListItem item) {
		return item.chkselect;
	}
}
