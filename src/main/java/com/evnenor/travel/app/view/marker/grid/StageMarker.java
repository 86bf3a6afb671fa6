/*
 * A map popup card for one stage, built from the UserInfo held in mData.user. onApplyData fills
 * avatar, badge, name, phone, level icon, score, follow counts, store address, store birthday,
 * range and management and strategy, and sets the relation button label from the user's relation
 * value. onBindListener ties each clickable view to a listener constructed with this marker.
 * setListener only stores a MarkerActionListener, and the static getters give outside listeners
 * the data, the context and that listener.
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

import unnamed.MarkerActionListener;
import unnamed.StageMarker2;
import unnamed.StageMarkerCallClickListener;
import unnamed.StageMarkerDetailClickListener;
import unnamed.StageMarkerFollowClickListener;
import unnamed.StageMarkerNavigateClickListener;
import unnamed.StageMarkerRankingClickListener;
import unnamed.StageMarkerUserInfoClickListener;
import unnamed.StringUtils;
import unnamed.UserInfo;
import unnamed.UserRelation;

/**
 * 站点覆盖物
 */
public class StageMarker extends MRelativeLayout<StageMarker2> {

	public StageMarker(Context context) {
		super(context);
	}

	public StageMarker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@ViewInject
	private MThumbImageView imgheader;
	@ViewInject
	private ImageView imgvip;
	@ViewInject
	private TextView tvname;
	@ViewInject
	private TextView tvtele;
	@ViewInject
	private MThumbImageView imglevel;
	@ViewInject
	private TextView tvscore;
	@ViewInject
	private ImageView imgclose;
	@ViewInject
	private TextView tvfollow;
	@ViewInject
	private TextView tvfollowed;
	@ViewInject
	private TextView tvaddr;
	@ViewInject
	private TextView tvbirthday;
	@ViewInject
	private TextView tvstorerange;
	@ViewInject
	private TextView tvstoremanage;
	@ViewInject
	private TextView tvstrategy;
	@ViewInject
	private Button btnrelation;
	@ViewInject
	private Button btnnavigate;
	
	/**
	 * Null until setListener runs; getListenerOf returns it unchanged.
	 */
	private MarkerActionListener listener;
	public void setListener(MarkerActionListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected void initView(Context context) {
		super.initView(context);
		final int padding = (int) getResources().getDimension(R.dimen.marker_padding);
		// Padding comes from one dimension resource on left, right and bottom, with none on top;
		// the cast truncates the float.
		setPadding(padding, 0, padding, padding);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.view_marker_stage_griditem;
	}
	
	@Override
	protected void onApplyData() {
		// Neither mData nor its user is checked for null, so the data must include a user.
		final UserInfo user = mData.user;
		imgheader.setImageUrl(user.header);
		imgvip.setImageResource(user.getVipOrStoreResId_b());
		tvname.setText(user.name);
		tvtele.setText(user.tele);
		// Without a level the icon URL is empty rather than a null dereference.
		imglevel.setImageUrl(user.level != null ? user.level.icon : "");
		tvscore.setText(getResources().getString(R.string.userinfo_score2, user.getScore()));
		// Follow counts are turned into strings first, so a followed count of 5 is passed as "5".
		tvfollow.setText(mContext.getString(R.string.marker_follow, String.valueOf(user.follow)));
		tvfollowed.setText(mContext.getString(R.string.marker_followed, String.valueOf(user.followed)));
		tvaddr.setText(user.storeaddr);
		// Uses the store birthday resource rather than the club one; StringUtils.formatDate
		// formats the date first.
		tvbirthday.setText(mContext.getString(R.string.marker_store_birthday, StringUtils.formatDate(user.birthday)));
		tvstorerange.setText(user.storerange);
		tvstoremanage.setText(user.storemanage);
		tvstrategy.setText(mContext.getString(R.string.marker_strategy, user.strategy));
		// UserRelation.fromValue maps the numeric relation, and its getActionText becomes the
		// button label.
		final UserRelation relation = UserRelation.fromValue(user.relation);
		btnrelation.setText(relation.getActionText());
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		// The same listener instance handles taps on the avatar and on the whole card.
		final StageMarkerUserInfoClickListener listener = new StageMarkerUserInfoClickListener(this);
		imgheader.setOnClickListener(listener);
		setOnClickListener(listener);
		imglevel.setOnClickListener(new StageMarkerRankingClickListener(this));
		// The close image gets the navigate listener, the phone text the call listener, the
		// relation button the follow listener and the navigate button the detail listener.
		imgclose.setOnClickListener(new StageMarkerNavigateClickListener(this));
		tvtele.setOnClickListener(new StageMarkerCallClickListener(this));
		btnrelation.setOnClickListener(new StageMarkerFollowClickListener(this));
		btnnavigate.setOnClickListener(new StageMarkerDetailClickListener(this));
	}

	// 以下静态方法供外部监听器调用
	public static StageMarker2 getData(StageMarker item) {
		// getData and each getDataFor variant below return the identical data field.
		return item.data;
	}

	public static StageMarker2 getDataForLevel(StageMarker item) {
		return item.data;
	}

	public static StageMarker2 getDataForName(StageMarker item) {
		return item.data;
	}

	public static StageMarker2 getDataForRelation(StageMarker item) {
		return item.data;
	}

	public static StageMarker2 getDataForScore(StageMarker item) {
		return item.data;
	}

	public static StageMarker2 getDataForTele(StageMarker item) {
		return item.data;
	}

	public static StageMarker2 getDataForNavigate(StageMarker item) {
		return item.data;
	}

	public static Context getHostContext(StageMarker item) {
		// The four context getters all return mContext.
		return item.mContext;
	}

	public static Context getMarkerContext(StageMarker item) {
		return item.mContext;
	}

	public static Context getPopupContext(StageMarker item) {
		return item.mContext;
	}

	public static Context getTitleContext(StageMarker item) {
		return item.mContext;
	}

	public static MarkerActionListener getListenerOf(StageMarker item) {
		return item.listener;
	}
}
