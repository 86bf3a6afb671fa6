/*
 * Renders one of the user's own teams. onApplyData shows the logo, captain badge and role label,
 * name, navigating flag, creation and join times, distance, and the member count out of the
 * maximum. It reveals the action button only for a non-VIP team that the user captains. Taps on
 * the logo or the row go to one MyTeamDetailClickListener, and taps on the action button go to a
 * MyTeamPayClickListener, each built with this item. The static getters hand those listeners the
 * context and the bound team.
 */
package com.evnenor.travel.app.view.team.my;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import java.text.DecimalFormat;

import unnamed.MyTeamDetailClickListener;
import unnamed.MyTeamPayClickListener;
import unnamed.StringUtils;
import unnamed.Team;

public class ListItem extends MRelativeLayout<Team> {

	@ViewInject
	private MThumbImageView	imglogo;
	@ViewInject
	private TextView		tvrole, tvname, tvcreatetime, tvjointime, tvperson,
			tvdistance, tvnavigating;
	@ViewInject
	private TextView		btnaction;
	@ViewInject
	private ImageView		imgcaptain;

	private DecimalFormat	distanceFormat	= new DecimalFormat("0.#");

	public ListItem(Context context) {
		super(context);
	}

	public ListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getContentResId() {
		return R.layout.view_team_mine_listitem;
	}

	@Override
	protected void onApplyData() {
		imglogo.setImageUrl(mData.logo);
		// The same isCaptain call drives both the badge and the role text, so the two stay in
		// step.
		imgcaptain.setVisibility(mData.isCaptain() ? VISIBLE : GONE);
		tvname.setText(mData.name);
		tvrole.setText(mData.isCaptain() ? R.string.team_role_captain
				: R.string.team_role_member);
		tvnavigating.setVisibility(mData.is_navigating == 1 ? VISIBLE : GONE);
		tvcreatetime.setText(StringUtils.formatTime(mData.time));
		tvjointime.setText(StringUtils.formatJoinTime(mData.join_time));

		// Same split as the other team rows: 450.9 shows as 450 meters after the int cast, and
		// 2000 shows as "2" km because the pattern drops a zero fraction.
		if (mData.distance < 1000) {
			// 小于1000米
			tvdistance.setText(getResources().getString(
					R.string.team_distance_value_m, (int) mData.distance));
		} else {
			// 不小于1000米
			tvdistance.setText(getResources().getString(
					R.string.team_distance_value_km,
					distanceFormat.format(mData.distance / 1000f)));
		}

		// The in-mine string takes two arguments in order: the current member count, then the
		// maximum.
		tvperson.setText(getResources().getString(
				R.string.team_personnumber_value_inmine, mData.person,
				mData.maxperson));

		// Both conditions must hold, is_vip exactly 0 and captain; any nonzero is_vip hides the
		// button even for a captain.
		if (mData.is_vip == 0 && mData.isCaptain()) {
			// 队长且非VIP，显示按钮
			btnaction.setVisibility(VISIBLE);
		} else {
			// 其他情况隐藏按钮
			btnaction.setVisibility(GONE);
		}

	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		MyTeamDetailClickListener detailListener = new MyTeamDetailClickListener(
				this);
		imglogo.setOnClickListener(detailListener);
		setOnClickListener(detailListener);
		btnaction.setOnClickListener(new MyTeamPayClickListener(this));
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

	public static Team getDataForLogo(ListItem item) {
		return item.data;
	}
}
