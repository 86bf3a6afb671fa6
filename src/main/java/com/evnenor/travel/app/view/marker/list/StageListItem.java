/*
 * Draws one list row for a stage marker: avatar, level icon, vip icon, name, phone, store address,
 * distance and a relation button. onApplyData casts the row's Poi to StageMarker2 and fills the
 * views from the UserInfo it carries, mapping the relation value to a button label and icon.
 * onBindListener wires the avatar and name, level, phone, relation button and navigate button to
 * listeners built with this row. The static accessors at the bottom give those listeners the row's
 * context, data and marker callback.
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
import unnamed.StageMarker2;
import unnamed.UserRelation;
import unnamed.MarkerActionListener;
import unnamed.StageItemHisInfoClickListener;
import unnamed.StageItemRankingClickListener;
import unnamed.StageItemCallClickListener;
import unnamed.StageItemSelectClickListener;
import unnamed.StageItemActionClickListener;

	/**
	 * 车队列表项目
	 */
	public class StageListItem extends MRelativeLayout<Poi> {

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
		
		public StageListItem(Context context) {
			super(context);
		}

		public StageListItem(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
		
		/**设置回调的标记源*/
		public void setMarkerSource(MarkerActionListener source){
			markerSource=source;
		}
		
		@Override
		protected int getLayoutId() {
			return R.layout.view_marker_stage_listitem;
		}

		@Override
		protected void onApplyData() {
			// The cast needs a StageMarker2; ListView builds this row for view type 1.
			StageMarker2 marker=(StageMarker2)data;
			UserInfo user = marker.user;//获取当前的用户信息
			imgheader.setImageUrl(user.header);
			imgvip.setImageResource(user.getVipOrStoreResId_b());
			tvname.setText(user.name);
			tvtele.setText(user.tele);
			// When the user has no level, an empty url is passed instead of reading the icon.
			imglevel.setImageUrl(user.level != null ? user.level.icon : "");
			tvaddr.setText(user.storeaddr);
			tvdistance.setText(data.getDistance());
			//设置关联按钮的状态和对应的图标
			UserRelation ur=UserRelation.fromValue(user.relation);
			btnrelation.setText(ur.getMarkerText());
			// Only the top drawable slot is set; the zeros clear the left, right and bottom slots.
			btnrelation.setCompoundDrawablesWithIntrinsicBounds(0, ur.getMarkerResId(), 0, 0);
		}

		@Override
		protected void onBindListener() {
			super.onBindListener();
			// 绑定头像和名称点击
			StageItemHisInfoClickListener hisClick = new StageItemHisInfoClickListener(this);
			imgheader.setOnClickListener(hisClick);
			tvname.setOnClickListener(hisClick);
			
			// 绑定等级
			imglevel.setOnClickListener(new StageItemRankingClickListener(this));
			
			// 绑定电话
			tvtele.setOnClickListener(new StageItemCallClickListener(this));
			// 绑定关注
			btnrelation.setOnClickListener(new StageItemSelectClickListener(this));
			// 绑定导航
			btnnavigate.setOnClickListener(new StageItemActionClickListener(this));
			
		}

		// 以下静态方法供外部监听器调用
		public static Context getHostContext(StageListItem item) {
			// All four context getters return the same mContext.
			return item.mContext;
		}

		public static Context getItemContext(StageListItem item) {
			return item.mContext;
		}

		public static Context getRootContext(StageListItem item) {
			return item.mContext;
		}

		public static Context getViewContext(StageListItem item) {
			return item.mContext;
		}

		/**
		 * All six data getters return the same Poi object shown by this row.
		 */
		public static Poi getItemData(StageListItem item) {
			return item.data;
		}

		public static Poi getItemExtra(StageListItem item) {
			return item.data;
		}

		public static Poi getItemModel(StageListItem item) {
			return item.data;
		}

		public static Poi getItemPayload(StageListItem item) {
			return item.data;
		}

		public static Poi getItemState(StageListItem item) {
			return item.data;
		}

		public static Poi getItemValue(StageListItem item) {
			return item.data;
		}

		/**
		 * Null unless setMarkerSource was called; ListView calls it right after construction.
		 */
		public static MarkerActionListener getMarkerSource(StageListItem item) {
			return item.markerSource;
		}
	}
