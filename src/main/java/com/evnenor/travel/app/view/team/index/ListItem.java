/*
 * Renders one team row in a team list: onApplyData copies the bound Team's logo, rank, name,
 * formatted time, navigating flag, member count, distance and join state into the injected views,
 * and onBindListener attaches the click handlers. Taps on the logo or anywhere on the row go to a
 * ListItemPrimaryClickListener, and the action button gets a ListItemActionClickListener; each is
 * built with this item. The static getters let those handlers read the row's data and the
 * ItemActionListener that the owning ListView sets through setListener.
 */
package com.evnenor.travel.app.view.team.index;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import java.text.DecimalFormat;

import unnamed.ListItemActionClickListener;
import unnamed.ListItemPrimaryClickListener;
import unnamed.StringUtils;
import unnamed.Team;

public class ListItem extends MRelativeLayout<Team> {

	@ViewInject
	private MThumbImageView	imglogo;
	@ViewInject
	private TextView		tvposition, tvname, tvtime, tvperson, tvdistance, tvnavigating;
	@ViewInject
	private Button			btnaction;

	/**
	 * One optional fraction digit with no trailing zero: 1260 m becomes 1.26 and is shown as
	 * "1.3", while 2000 m becomes 2.0 and is shown as "2".
	 */
	private DecimalFormat	distanceFormat	= new DecimalFormat("0.#");

	public ListItem(Context context) {
		super(context);
	}

	public ListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Set by the owning ListView when the row is created; it stays null if setListener is never
	 * called, and it is read only through getListener.
	 */
	private ListView.ItemActionListener	listener;

	public void setListener(ListView.ItemActionListener listener) {
		this.listener = listener;
	}

	@Override
	protected int getContentResId() {
		return R.layout.view_team_listitem;
	}

	@Override
	protected void onApplyData() {
		imglogo.setImageUrl(mData.logo);
		tvposition.setText(String.valueOf(mData.rank));
		tvname.setText(mData.name);
		tvtime.setText(StringUtils.formatTime(mData.time));
		tvnavigating.setVisibility(mData.is_navigating == 1 ? VISIBLE : GONE);
		tvperson.setText(getResources().getString(R.string.team_personnumber_value, mData.person));

		// Below 1000 the int cast truncates, so 999.7 shows as 999 meters; from 1000 up the value
		// is divided by 1000 and passed through distanceFormat.
		if (mData.distance < 1000) {
			// 小于1000米
			tvdistance.setText(getResources().getString(R.string.team_distance_value_m, (int) mData.distance));
		} else {
			// 不小于1000米
			tvdistance.setText(getResources().getString(R.string.team_distance_value_km, distanceFormat.format(mData.distance / 1000f)));
		}

		// Only the unjoin relation gets the join label and the o-style background; every other
		// relation value, including ones the enum does not list, gets the enter styling.
		if (mData.relation == Team.JoinState.unjoin.getValue()) {
			btnaction.setText(R.string.team_action_join);
			btnaction.setBackgroundResource(R.drawable.widget_mbutton_o);
			btnaction.setTextColor(getResources().getColor(R.color.main_fg));
		} else {
			btnaction.setText(R.string.team_action_enter);
			btnaction.setBackgroundResource(R.drawable.widget_mbutton_g);
			btnaction.setTextColor(getResources().getColor(R.color.widget_mtextview_fg));
		}

	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		// One listener instance serves both the logo and the whole row, so either tap goes through
		// the same handler.
		ListItemPrimaryClickListener clickListener = new ListItemPrimaryClickListener(this);
		imglogo.setOnClickListener(clickListener);
		setOnClickListener(clickListener);
		btnaction.setOnClickListener(new ListItemActionClickListener(this));
	}

	// 以下静态方法供外部监听器调用
	public static Team getDataForName(ListItem item) {
		return item.data;
	}

	public static Team getDataForTime(ListItem item) {
		return item.data;
	}

	public static Team getDataForAction(ListItem item) {
		return item.data;
	}

	public static Team getDataForLogo(ListItem item) {
		return item.data;
	}

	public static ListView.ItemActionListener getListener(ListItem item) {
		return item.listener;
	}
}
