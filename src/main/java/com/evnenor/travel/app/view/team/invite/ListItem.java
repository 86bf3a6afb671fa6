/*
 * Renders one online user in the team invite list. onApplyData fills the avatar, VIP or store
 * badge, name, gender icon and level icon from the bound OnlineUser, and switches between the
 * invite button and a joined label based on the user's relation. onBindListener sends taps on the
 * avatar, name, gender icon and joined label to one InviteHeaderClickListener, taps on the level
 * icon to an InviteRankingClickListener, and taps on the button to an InviteItemClickListener.
 * Those handlers use the static getters to reach the context, the user and the MemberListener that
 * the owning ListView sets.
 */
package com.evnenor.travel.app.view.team.invite;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.InviteHeaderClickListener;
import unnamed.InviteItemClickListener;
import unnamed.InviteRankingClickListener;
import unnamed.OnlineUser;
import unnamed.Team;

public class ListItem extends MRelativeLayout<OnlineUser> {

	@ViewInject
	private MThumbImageView	imgheader;
	@ViewInject
	private ImageView		imggender, imgvip;
	@ViewInject
	private MThumbImageView	imglevel;
	@ViewInject
	private Button			btnaction;
	@ViewInject
	private TextView		tvname, tvjoined;

	public ListItem(Context context) {
		super(context);
	}

	public ListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ListView.MemberListener	listener;

	public void setListener(ListView.MemberListener listener) {
		this.listener = listener;
	}

	@Override
	protected int getContentResId() {
		return R.layout.view_team_invite_listitem;
	}

	@Override
	protected void onApplyData() {
		// The raw relation value is mapped through fromValue once and then compared by enum
		// identity below.
		Team.JoinState state = Team.JoinState.fromValue(mData.relation);

		imgheader.setImageUrl(mData.header);
		imgvip.setImageResource(mData.getVipOrStoreResId_m());
		tvname.setText(mData.name);
		imggender.setImageResource(mData.getGenderResId());
		imggender.setVisibility(VISIBLE);
		// A user without a level gets an empty URL instead of a null dereference, and the icon is
		// still made visible.
		imglevel.setImageUrl(mData.level == null ? "" : mData.level.icon);
		imglevel.setVisibility(VISIBLE);

		// Only the joined state hides the button and shows the joined label; any other state,
		// including whatever fromValue yields for an unlisted value, shows the button.
		if (state == Team.JoinState.joined) {
			btnaction.setVisibility(GONE);
			tvjoined.setVisibility(VISIBLE);
		} else {
			btnaction.setVisibility(VISIBLE);
			tvjoined.setVisibility(GONE);
		}

	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		// One header listener instance is shared by four views, so they behave as a single tap
		// target.
		InviteHeaderClickListener headerListener = new InviteHeaderClickListener(
				this);
		imgheader.setOnClickListener(headerListener);
		tvname.setOnClickListener(headerListener);
		imggender.setOnClickListener(headerListener);
		tvjoined.setOnClickListener(headerListener);
		imglevel.setOnClickListener(new InviteRankingClickListener(this));
		btnaction.setOnClickListener(new InviteItemClickListener(this));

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

	public static OnlineUser getDataForRelation(ListItem item) {
		return item.data;
	}

	public static OnlineUser getDataForLevel(ListItem item) {
		return item.data;
	}

	public static OnlineUser getDataForHeader(ListItem item) {
		return item.data;
	}

	public static ListView.MemberListener getListenerOf(ListItem item) {
		return item.listener;
	}
}
