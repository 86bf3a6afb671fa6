/*
 * A map popup card for one user, built from the UserInfo held in mData.user. onApplyData fills
 * avatar, badge, name, marital status, gender icon, level icon, follow counts, signature, creation
 * time, distance, average speed, score and strategy, and labels the relation button from the
 * user's relation value; unlike the club and stage cards it shows no phone. onBindListener ties
 * each clickable view to a listener built with this marker, and the static getters give those
 * listeners the data, the context and the stored MarkerActionListener.
 */
package com.evnenor.travel.app.view.marker.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.MaritalStatus;
import unnamed.MarkerActionListener;
import unnamed.StringUtils;
import unnamed.UserInfo;
import unnamed.UserMarker2;
import unnamed.UserMarkerDetailClickListener;
import unnamed.UserMarkerFollowClickListener;
import unnamed.UserMarkerNavigateClickListener;
import unnamed.UserMarkerRankingClickListener;
import unnamed.UserMarkerUserInfoClickListener;
import unnamed.UserRelation;

/**
 * 用户覆盖物
 */
public class UserMarker extends MRelativeLayout<UserMarker2> {

	public UserMarker(Context context) {
		super(context);
	}

	public UserMarker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@ViewInject
	private MThumbImageView imgheader;
	@ViewInject
	private ImageView imgvip;
	@ViewInject
	private TextView tvname;
	@ViewInject
	private TextView tvmarital;
	@ViewInject
	private ImageView imggender;
	@ViewInject
	private MThumbImageView imglevel;
	@ViewInject
	private ImageView imgclose;
	@ViewInject
	private TextView tvfollow;
	@ViewInject
	private TextView tvfollowed;
	@ViewInject
	private TextView tvsignature;
	@ViewInject
	private TextView tvcreatetime;
	@ViewInject
	private TextView tvdistance;
	@ViewInject
	private TextView tvavgspeed;
	@ViewInject
	private TextView tvscore;
	@ViewInject
	private TextView tvstrategy;
	@ViewInject
	private Button btnrelation;
	@ViewInject
	private Button btnnavigate;
	
	/**
	 * Null until setListener is called.
	 */
	private MarkerActionListener listener;
	public void setListener(MarkerActionListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected void initView(Context context) {
		super.initView(context);
		final int padding = (int) getResources().getDimension(R.dimen.marker_padding);
		// One dimension resource pads left, right and bottom; the top stays zero, and the cast
		// truncates the float pixels.
		setPadding(padding, 0, padding, padding);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.view_marker_user_griditem;
	}
	
	@Override
	protected void onApplyData() {
		// mData.user is read without a null check, so the data must carry a user.
		final UserInfo user = mData.user;
		imgheader.setImageUrl(user.header);
		imgvip.setImageResource(user.getVipOrStoreResId_b());
		tvname.setText(user.name);
		// The marital value maps through MaritalStatus.fromValue, and the shown text is that
		// status's toString.
		tvmarital.setText(MaritalStatus.fromValue(user.marital).toString());
		imggender.setImageResource(user.getGenderResId());
		// A null level gives an empty icon URL, avoiding a null dereference.
		imglevel.setImageUrl(user.level != null ? user.level.icon : "");
		tvfollow.setText(mContext.getString(R.string.marker_follow, String.valueOf(user.follow)));
		tvfollowed.setText(mContext.getString(R.string.marker_followed, String.valueOf(user.followed)));
		tvsignature.setText(user.signature);
		tvcreatetime.setText(mContext.getString(R.string.marker_createtime, StringUtils.formatDate(user.createtime)));
		tvdistance.setText(mContext.getString(R.string.marker_distance, user.getDistance()));
		// Average speed is stringified with String.valueOf, while distance and score use the
		// values returned by the user's getDistance and getScore.
		tvavgspeed.setText(mContext.getString(R.string.marker_avgspeed, String.valueOf(user.avgspeed)));
		// Score here uses the marker_score resource, not userinfo_score2 as on the club and stage
		// cards.
		tvscore.setText(mContext.getString(R.string.marker_score, user.getScore()));
		tvstrategy.setText(mContext.getString(R.string.marker_strategy, user.strategy));
		final UserRelation relation = UserRelation.fromValue(user.relation);
		btnrelation.setText(relation.getActionText());
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		// A single listener instance handles the avatar and the whole card.
		final UserMarkerUserInfoClickListener listener = new UserMarkerUserInfoClickListener(this);
		imgheader.setOnClickListener(listener);
		setOnClickListener(listener);
		imglevel.setOnClickListener(new UserMarkerRankingClickListener(this));
		// The close image gets the navigate listener, the relation button the follow listener and
		// the navigate button the detail listener.
		imgclose.setOnClickListener(new UserMarkerNavigateClickListener(this));
		btnrelation.setOnClickListener(new UserMarkerFollowClickListener(this));
		btnnavigate.setOnClickListener(new UserMarkerDetailClickListener(this));
	}

	// 以下静态方法供外部监听器调用
	public static UserMarker2 getData(UserMarker item) {
		// getData and the four getDataFor variants below return the same data field.
		return item.data;
	}

	public static UserMarker2 getDataForGender(UserMarker item) {
		return item.data;
	}

	public static UserMarker2 getDataForLevel(UserMarker item) {
		return item.data;
	}

	public static UserMarker2 getDataForName(UserMarker item) {
		return item.data;
	}

	public static UserMarker2 getDataForRelation(UserMarker item) {
		return item.data;
	}

	public static Context getHostContext(UserMarker item) {
		// All four context getters return mContext.
		return item.mContext;
	}

	public static Context getMarkerContext(UserMarker item) {
		return item.mContext;
	}

	public static Context getPopupContext(UserMarker item) {
		return item.mContext;
	}

	public static Context getTitleContext(UserMarker item) {
		return item.mContext;
	}

	public static MarkerActionListener getListenerOf(UserMarker item) {
		return item.listener;
	}
}
