/*
 * Draws one list row for a club marker: avatar, level icon, vip icon, name, phone, store address,
 * distance and a relation button. onApplyData casts the row's Poi to ClubMarker2 and fills every
 * view from the UserInfo it carries. onBindListener attaches a click listener built with this row
 * to each tappable view. The static accessors give those listeners the row's context, its data and
 * its marker callback.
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
import unnamed.ClubMarker2;
import unnamed.UserRelation;
import unnamed.MarkerActionListener;
import unnamed.ClubItemHisInfoClickListener;
import unnamed.ClubItemRankingClickListener;
import unnamed.ClubItemCallClickListener;
import unnamed.ClubItemSelectClickListener;
import unnamed.ClubItemActionClickListener;

/**
 * 俱乐部列表项目
 */
public class ClubListItem extends MRelativeLayout<Poi> {

	@ViewInject
	private MThumbImageView imgheader;//用户头像
	@ViewInject
	private MThumbImageView imglevel;//用户等级
	@ViewInject
	private ImageView imgvip;//用户vip图标
	@ViewInject
	private TextView tvaddr;//店铺地址
	@ViewInject
	private TextView tvdistance;//距离中心点的距离
	@ViewInject
	private TextView tvname;//用户名称
	@ViewInject
	private TextView tvtele;//用户电话
	@ViewInject
	private Button btnrelation;//关联按钮
	@ViewInject
	private Button btnnavigate;//导航按钮
	
	/**标记源对另一方回调的接口*/
	private MarkerActionListener markerSource;
	
	public ClubListItem(Context context) {
		super(context);
	}

	public ClubListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**设置回调的标记源*/
	public void setMarkerSource(MarkerActionListener source){
		markerSource=source;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_marker_club_listitem;
	}

	@Override
	protected void onApplyData() {
		// The cast needs a ClubMarker2; ListView builds this row for view type 2.
		ClubMarker2 marker=(ClubMarker2)data;
		UserInfo user = marker.user;//获取当前的用户信息
		imgheader.setImageUrl(user.header);
		imgvip.setImageResource(user.getVipOrStoreResId_b());
		tvname.setText(user.name);
		tvtele.setText(user.tele);
		// A user with no level gets an empty url instead of an icon.
		imglevel.setImageUrl(user.level != null ? user.level.icon : "");
		tvaddr.setText(user.storeaddr);
		tvdistance.setText(data.getDistance());
		//设置关联按钮的状态和对应的图标
		UserRelation ur=UserRelation.fromValue(user.relation);
		btnrelation.setText(ur.getMarkerText());
		// The icon goes in the top position; 0 for left, right and bottom means no drawable there.
		btnrelation.setCompoundDrawablesWithIntrinsicBounds(0, ur.getMarkerResId(), 0, 0);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		// 绑定头像和名称点击
		ClubItemHisInfoClickListener hisClick = new ClubItemHisInfoClickListener(this);
		imgheader.setOnClickListener(hisClick);
		tvname.setOnClickListener(hisClick);
		
		// 绑定等级
		imglevel.setOnClickListener(new ClubItemRankingClickListener(this));
		
		// 绑定电话
		tvtele.setOnClickListener(new ClubItemCallClickListener(this));
		// 绑定关注
		btnrelation.setOnClickListener(new ClubItemSelectClickListener(this));
		// 绑定导航
		btnnavigate.setOnClickListener(new ClubItemActionClickListener(this));
		
	}

	// 以下静态方法供外部监听器调用
	public static Context getHostContext(ClubListItem item) {
		// All four context getters return the same mContext.
		return item.mContext;
	}

	public static Context getItemContext(ClubListItem item) {
		return item.mContext;
	}

	public static Context getRootContext(ClubListItem item) {
		return item.mContext;
	}

	public static Context getViewContext(ClubListItem item) {
		return item.mContext;
	}

	/**
	 * All six data getters return the same Poi object.
	 */
	public static Poi getItemData(ClubListItem item) {
		return item.data;
	}

	public static Poi getItemExtra(ClubListItem item) {
		return item.data;
	}

	public static Poi getItemModel(ClubListItem item) {
		return item.data;
	}

	public static Poi getItemPayload(ClubListItem item) {
		return item.data;
	}

	public static Poi getItemState(ClubListItem item) {
		return item.data;
	}

	public static Poi getItemValue(ClubListItem item) {
		return item.data;
	}

	/**
	 * Set by ListView when the row is created; null if setMarkerSource was never called.
	 */
	public static MarkerActionListener getMarkerSource(ClubListItem item) {
		return item.markerSource;
	}
}
