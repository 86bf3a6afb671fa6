/*
 * A list row that shows one NearbyUser: avatar, badge, name, gender icon, level icon, a relation
 * label and an action button. onApplyData fills the views from the bound data, and the texts of
 * both the label and the button come from one UserRelation. onBindListener attaches click
 * listeners built with this item. Those listeners reach the item's context, data and item listener
 * through the static accessors at the end of the class. The owning list supplies the item listener
 * when it creates the row.
 */
package com.evnenor.travel.app.view.city.lastuser;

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

import unnamed.HisInfoClickListener;
import unnamed.LastUserRelationClickListener;
import unnamed.LevelRankingClickListener;
import unnamed.NearbyUser;
import unnamed.UserRelation;
import unnamed.UserSession;

/**
 * 城市最近用户列表项
 */
public class ListItem extends MRelativeLayout<NearbyUser> {

	/**
	 * Set by the owning list through setItemListener and handed out by getItemListener; it is null
	 * until set.
	 */
	private ListView.ItemClickListener itemListener;
	
	@ViewInject
	private MThumbImageView imgheader;
	@ViewInject
	private ImageView imggender;
	/**
	 * icon 角标图片
	 */
	@ViewInject
	private ImageView imgvip;
	/**
	 * 等级
	 */
	@ViewInject
	private MThumbImageView imglevel;
	@ViewInject
	private TextView tvname;
	@ViewInject
	private TextView tvrelation;
	@ViewInject
	private Button btnaction;
	
	public ListItem(Context context) {
		super(context);
	}

	public ListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置Item点击监听接口
	 */
	public void setItemListener(ListView.ItemClickListener listener){
		this.itemListener = listener;
	}
	
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.view_lastuser_listitem;
	}

	@Override
	protected void onApplyData() {
		
		// Converts the raw relation value once, so the label text and the button text below always
		// describe the same relation.
		UserRelation relation = UserRelation.fromValue(data.relation);
		
		imgheader.setImageUrl(data.header);
		// icon 角标图片
		imgvip.setImageResource(data.getVipOrStoreResId_m());
		tvname.setText(data.name);
		// 显示性别
		imggender.setImageResource(data.getGenderResId());
		imggender.setVisibility(View.VISIBLE);
		// 会员等级,显示图片
		String levelImgUrl = data.level == null ? "" : data.level.icon;
		imglevel.setImageUrl(levelImgUrl);
		imglevel.setVisibility(View.VISIBLE);
		// 关系显示
		tvrelation.setText(relation.getRelationText());
		btnaction.setText(relation.getActionText());
		
		// Rows whose userid equals the signed-in session user's id are treated as the user's own
		// entry.
		if(data.userid.equals(UserSession.get().userid)){
			// 本人，隐藏按钮和关系标签
			btnaction.setVisibility(View.INVISIBLE);
			tvrelation.setVisibility(View.GONE);
		}
		else{
			// 不为本人
			btnaction.setVisibility(View.VISIBLE);
			tvrelation.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		// One shared listener handles taps on the avatar, name, gender icon and relation label.
		HisInfoClickListener itemAction = new HisInfoClickListener(this);
		imgheader.setOnClickListener(itemAction);
		tvname.setOnClickListener(itemAction);
		imggender.setOnClickListener(itemAction);
		tvrelation.setOnClickListener(itemAction);
		
		// The level icon and the action button each get their own listener instead of the shared
		// one.
		imglevel.setOnClickListener(new LevelRankingClickListener(this));
		btnaction.setOnClickListener(new LastUserRelationClickListener(this));
	}

	// 以下静态方法供外部监听器调用
	public static Context getItemContext(ListItem item) {
		return item.mContext;
	}

	public static Context getItemContextC(ListItem item) {
		return item.mContext;
	}

	public static Context getItemContextD(ListItem item) {
		return item.mContext;
	}

	public static Context getItemContextF(ListItem item) {
		return item.mContext;
	}

	public static NearbyUser getItemData(ListItem item) {
		return item.data;
	}

	public static NearbyUser getItemDataE(ListItem item) {
		return item.data;
	}

	public static NearbyUser getItemDataH(ListItem item) {
		return item.data;
	}

	/**
	 * Returns null if setItemListener was never called on this item.
	 */
	public static ListView.ItemClickListener getItemListener(ListItem item) {
		return item.itemListener;
	}
}
