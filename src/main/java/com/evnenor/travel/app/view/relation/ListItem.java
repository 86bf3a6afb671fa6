/*
 * A row showing one NearbyUser: avatar, VIP or store badge, name, gender icon, level icon,
 * relation text and an action button. onApplyData turns the user's relation value into a
 * UserRelation, which supplies both the relation text and the button label. onBindListener puts
 * one shared handler on the avatar, name, gender and relation text, a separate handler on the
 * level icon and a third on the action button. Each handler is built with this row, and the static
 * accessors give out its context, data and list listener.
 */
package com.evnenor.travel.app.view.relation;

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

import unnamed.NearbyUser;
import unnamed.RelationButtonClickListener;
import unnamed.FollowerClickListener;
import unnamed.LevelRankingClickListener2;
import unnamed.UserRelation;

public class ListItem extends MRelativeLayout<NearbyUser> {
	@ViewInject
	private TextView tvname;
	@ViewInject
	private MThumbImageView imgheader;
	@ViewInject
	private ImageView imgvip;
	@ViewInject
	private ImageView imggender;
	@ViewInject
	private MThumbImageView imglevel;
	@ViewInject
	private Button btnaction;
	@ViewInject
	private TextView tvrelation;
	/**
	 * Set by the relation ListView in createItem and exposed to handlers through getClickListener;
	 * null if never set.
	 */
	private ListView.ItemClickListener clickListener;
	
	public ListItem(Context context) {
		super(context);
	}
	
	public ListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	// accessors for the click listener classes
	public static Context getHeaderContext(ListItem item) {
		return item.mContext;
	}
	
	public static Object getHeaderData(ListItem item) {
		return item.mData;
	}
	
	public static Context getLevelContext(ListItem item) {
		return item.mContext;
	}
	
	public static Context getActionContext(ListItem item) {
		return item.mContext;
	}
	
	public static Object getActionData(ListItem item) {
		return item.mData;
	}
	
	public static Context getActionResultContext(ListItem item) {
		return item.mContext;
	}
	
	public static ListView.ItemClickListener getClickListener(ListItem item) {
		return item.clickListener;
	}
	
	public static Object getActionResultData(ListItem item) {
		return item.mData;
	}
	
	public void setClickListener(ListView.ItemClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.view_friend_listitem;
	}

	@Override
	protected void onApplyData() {
		// Worked out first because both the relation label and the button label below come from
		// it.
		UserRelation relation = UserRelation.fromValue(mData.relation);
		imgheader.setImageUrl(mData.header);
		imgvip.setImageResource(mData.getVipOrStoreResId_m());
		tvname.setText(mData.name);
		imggender.setImageResource(mData.getGenderResId());
		// Made visible on each bind, so both icons show whatever visibility the row had before.
		imggender.setVisibility(View.VISIBLE);
		// A user with no level gets an empty URL instead of a null dereference on level.icon.
		imglevel.setImageUrl(mData.level == null ? "" : mData.level.icon);
		imglevel.setVisibility(View.VISIBLE);
		tvrelation.setText(relation.getRelationText());
		btnaction.setText(relation.getActionText());
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		// One instance serves four views, so a tap on the avatar, name, gender icon or relation
		// text is handled alike.
		FollowerClickListener l = new FollowerClickListener(this);
		imgheader.setOnClickListener(l);
		tvname.setOnClickListener(l);
		imggender.setOnClickListener(l);
		tvrelation.setOnClickListener(l);
		imglevel.setOnClickListener(new LevelRankingClickListener2(this));
		// The action button has its own handler, separate from the profile taps and the level
		// icon.
		btnaction.setOnClickListener(new RelationButtonClickListener(this));
	}

}
