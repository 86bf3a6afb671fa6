/*
 * Draws one list row for a user marker: avatar, level icon, vip icon, gender icon, marital status,
 * name, distance and a relation button. onApplyData casts the row's Poi to UserMarker2 and fills
 * the views from its UserInfo. Unlike the club and stage rows, it shows no phone or address, and
 * no call listener is bound. The static accessors give the click listeners built in onBindListener
 * the row's context, data and marker callback.
 */
package com.evnenor.travel.app.view.marker.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.Poi;
import unnamed.UserInfo;
import unnamed.UserMarker2;
import unnamed.UserRelation;
import unnamed.MaritalStatus;
import unnamed.MarkerActionListener;
import unnamed.UserItemHisInfoClickListener;
import unnamed.UserItemRankingClickListener;
import unnamed.UserItemSelectClickListener;
import unnamed.UserItemActionClickListener;

/**
 * 用户角色列表项目
 */
public class UserListItem extends MRelativeLayout<Poi> {
	
	@ViewInject
	private MThumbImageView imgheader;//用户头像
	@ViewInject
	private MThumbImageView imglevel;//用户等级
	@ViewInject
	private ImageView imggender;//用户性别
	@ViewInject
	private ImageView imgvip;//用户vip图标
	@ViewInject
	private TextView tvmarital;//用户婚姻状况
	@ViewInject
	private TextView tvdistance;//距离中心点的距离
	@ViewInject
	private TextView tvname;//用户名称
	@ViewInject
	private Button btnrelation;//关联按钮
	@ViewInject
	private Button btnnavigate;//导航按钮
	/**标记源*/
	private MarkerActionListener markerSource;
	public UserListItem(Context context) {
		super(context);
	}

	public UserListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**设置标记源*/
	public void setMarkerSource(MarkerActionListener source){
		markerSource=source;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_marker_user_listitem;
	}

	@Override
	protected void onApplyData() {
		// The cast needs a UserMarker2; ListView builds this row for view type 0.
		UserMarker2 uv = (UserMarker2)data;
		UserInfo user = uv.user;
		imgheader.setImageUrl(user.header);
		imgvip.setImageResource(user.getVipOrStoreResId_b());
		tvname.setText(user.name);
		// The stored marital value is turned into a MaritalStatus, and its toString text is what
		// the row displays.
		tvmarital.setText(MaritalStatus.fromValue(user.marital).toString());
		imggender.setImageResource(user.getGenderResId());
		// A user with no level gets an empty url instead of an icon.
		imglevel.setImageUrl(user.level != null ? user.level.icon : "");
		tvdistance.setText(data.getDistance());
		//设置关联按钮的状态和对应的图标
		UserRelation ur=UserRelation.fromValue(user.relation);
		btnrelation.setText(ur.getMarkerText());
		// Only the top drawable is set; 0 leaves the other three sides empty.
		btnrelation.setCompoundDrawablesWithIntrinsicBounds(0, ur.getMarkerResId(), 0, 0);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		
		// 绑定头像和名称点击
		UserItemHisInfoClickListener hisClick = new UserItemHisInfoClickListener(this);
		imgheader.setOnClickListener(hisClick);
		tvname.setOnClickListener(hisClick);
		
		// 绑定等级
		imglevel.setOnClickListener(new UserItemRankingClickListener(this));
		
		// 绑定关注
		btnrelation.setOnClickListener(new UserItemSelectClickListener(this));
		// 绑定导航
		btnnavigate.setOnClickListener(new UserItemActionClickListener(this));

	}
	

	// 以下静态方法供外部监听器调用
	public static Context getHostContext(UserListItem item) {
		// All four context getters return the same mContext.
		return item.mContext;
	}

	public static Context getItemContext(UserListItem item) {
		return item.mContext;
	}

	public static Context getRootContext(UserListItem item) {
		return item.mContext;
	}

	public static Context getViewContext(UserListItem item) {
		return item.mContext;
	}

	/**
	 * All four data getters return the same Poi object.
	 */
	public static Poi getItemData(UserListItem item) {
		return item.data;
	}

	public static Poi getItemModel(UserListItem item) {
		return item.data;
	}

	public static Poi getItemPayload(UserListItem item) {
		return item.data;
	}

	public static Poi getItemValue(UserListItem item) {
		return item.data;
	}

	/**
	 * Holds whatever ListView passed at creation, or null if setMarkerSource was never called.
	 */
	public static MarkerActionListener getMarkerSource(UserListItem item) {
		return item.markerSource;
	}
}
