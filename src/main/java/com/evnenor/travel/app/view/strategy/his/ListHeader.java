/*
 * Fills a vertical header view with one user's profile from a UserInfo: avatar, badges, name,
 * counters and dates. The layout depends on the account kind: store, club or person. onApplyData
 * renders everything and then calls refreshFollowIcon, which picks the follow or unfollow icon
 * from data.relation. onBindListener gives click listeners from the unnamed package a reference to
 * this header. Those listeners reach back in through the public static accessors, which return the
 * current data or mContext, or call refreshFollowIcon, requestFollow and requestUnfollow. Follow
 * requests share one lazily built UserIdsApi and require mContext to be a LoadingActivity.
 */
package com.evnenor.travel.app.view.strategy.his;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.HeaderFansClickListener;
import unnamed.HeaderFollowingClickListener;
import unnamed.HeaderLevelRankingClickListener;
import unnamed.HeaderNavigateClickListener;
import unnamed.HeaderRelationClickListener;
import unnamed.HeaderTeleClickListener;
import unnamed.MaritalStatus;
import unnamed.AddFollowCallback3;
import unnamed.RemoveFollowCallback3;
import unnamed.StringUtils;
import unnamed.UserIdsApi;
import unnamed.UserInfo;
import unnamed.UserRelation;
import unnamed.UserSession;

/**
 * onApplyData reads the inherited data field and its views without null checks, so a UserInfo must
 * already be applied when it runs.
 */
public class ListHeader extends MLinearLayout<UserInfo> {
	
	@ViewInject
	private MThumbImageView imgheader;
	@ViewInject
	private ImageView imgvip;
	@ViewInject
	private MThumbImageView imglevel;
	@ViewInject
	private TextView tvname;
	@ViewInject
	private TextView tvtele;
	@ViewInject
	private TextView tvmarital;
	@ViewInject
	private TextView tvsignature;
	@ViewInject
	private TextView tvstrategy;
	@ViewInject
	private TextView tvdistance;
	@ViewInject
	private TextView tvscore;
	@ViewInject
	private TextView tvcreatetime;
	@ViewInject
	private TextView tvnextauthtime;
	@ViewInject
	private ImageView imggender;
	@ViewInject
	private TextView tvfollow;
	@ViewInject
	private TextView tvfollowed;
	@ViewInject
	private TextView tvavgspeed;
	@ViewInject
	private ImageView imgfollow;
	@ViewInject
	private View vwsep;
	@ViewInject
	private TextView tvbirthday;
	/**
	 * These three row containers are shown only for store or club accounts and hidden for personal
	 * accounts.
	 */
	@ViewInject
	private View llstoreaddr;
	@ViewInject
	private View llstoremanage;
	@ViewInject
	private View llstorerange;
	@ViewInject
	private TextView tvstoreaddrtip;
	@ViewInject
	private TextView tvstoreaddr;
	@ViewInject
	private TextView tvstoremanagetip;
	@ViewInject
	private TextView tvstoremanage;
	@ViewInject
	private TextView tvstorerange;
	

	/**
	 * Stays null until the first follow or unfollow request, then is reused by every later request
	 * from this header.
	 */
	private UserIdsApi followApi;
	
	public ListHeader(Context context) {
		super(context);
	}
	
	public ListHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView(Context context) {
		super.initView(context);
		// Runs after super.initView so the header's rows stack vertically.
		this.setOrientation(VERTICAL);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.view_userinfo_his;
	}
	
	@Override
	protected void onApplyData() {
		UserInfo data = this.data;
		imgheader.setImageUrl(data.header);
		imgvip.setImageResource(data.getVipOrStoreResId_b());
		tvname.setText(data.name);
		// The store check comes first, so an account with both is_store and is_club equal to 1
		// renders as a store here and again in the second branch below. Any value other than 1
		// counts as unset.
		if(data.is_store==1){
			tvtele.setText(data.tele);
			tvtele.setVisibility(View.VISIBLE);
			tvmarital.setVisibility(View.GONE);
			imggender.setVisibility(View.GONE);
		}else if(data.is_club==1){
			tvtele.setText(data.tele);
			tvtele.setVisibility(View.VISIBLE);
			tvmarital.setVisibility(View.GONE);
			imggender.setVisibility(View.GONE);
		}else{
			tvmarital.setText(MaritalStatus.fromValue(data.marital).toString());
			imggender.setImageResource(data.getGenderResId());
			tvtele.setVisibility(View.GONE);
			tvmarital.setVisibility(View.VISIBLE);
			imggender.setVisibility(View.VISIBLE);
		}
		// A null level yields an empty icon URL instead of a null dereference.
		imglevel.setImageUrl(data.level!=null?data.level.icon:"");
		// The visibility of tvnextauthtime is set in both branches, so an earlier render cannot
		// leave it showing for a non-authenticated user.
		if (data.isAuthRole()) {
			tvcreatetime.setText(mContext.getString(R.string.userinfo_authtime, StringUtils.formatDate(data.authtime)));
			tvnextauthtime.setText(mContext.getString(R.string.userinfo_nextauthtime, StringUtils.formatDate(data.nextauthtime)));
			tvnextauthtime.setVisibility(View.VISIBLE);
		} else {
			tvcreatetime.setText(mContext.getString(R.string.userinfo_createtime, StringUtils.formatDate(data.createtime)));
			tvnextauthtime.setVisibility(View.GONE);
		}
		// Counts go through String.valueOf before formatting; for example, follow = 12 puts "12"
		// into the userinfo_follow string.
		tvfollow.setText(mContext.getString(R.string.userinfo_follow, String.valueOf(data.follow)));
		tvfollowed.setText(mContext.getString(R.string.userinfo_followed, String.valueOf(data.followed)));
		
		// Store and club show the same rows and differ only in the string resources used for the
		// birthday text and the address and management labels.
		if(data.is_store==1){
			tvsignature.setVisibility(View.GONE);
			vwsep.setVisibility(View.VISIBLE);
			tvbirthday.setVisibility(View.VISIBLE);
			llstoreaddr.setVisibility(View.VISIBLE);
			llstoremanage.setVisibility(View.VISIBLE);
			llstorerange.setVisibility(View.VISIBLE);
			
			tvbirthday.setText(mContext.getString(R.string.userinfo_store_birthday, StringUtils.formatDate(this.data.birthday)));
			tvstoreaddrtip.setText(R.string.userinfo_store_storeaddr);
			tvstoreaddr.setText(this.data.storeaddr);
			tvstoremanagetip.setText(R.string.userinfo_store_storemanage);
			tvstoremanage.setText(this.data.storemanage);
			tvstorerange.setText(this.data.storerange);
		}else if(data.is_club==1){
			tvsignature.setVisibility(View.GONE);
			vwsep.setVisibility(View.VISIBLE);
			tvbirthday.setVisibility(View.VISIBLE);
			llstoreaddr.setVisibility(View.VISIBLE);
			llstoremanage.setVisibility(View.VISIBLE);
			llstorerange.setVisibility(View.VISIBLE);
			
			tvbirthday.setText(mContext.getString(R.string.userinfo_club_birthday, StringUtils.formatDate(this.data.birthday)));
			tvstoreaddrtip.setText(R.string.userinfo_club_storeaddr);
			tvstoreaddr.setText(this.data.storeaddr);
			tvstoremanagetip.setText(R.string.userinfo_club_storemanage);
			tvstoremanage.setText(this.data.storemanage);
			tvstorerange.setText(this.data.storerange);
		}else{
			tvsignature.setVisibility(View.VISIBLE);
			vwsep.setVisibility(View.GONE);
			tvbirthday.setVisibility(View.GONE);
			llstoreaddr.setVisibility(View.GONE);
			llstoremanage.setVisibility(View.GONE);
			llstorerange.setVisibility(View.GONE);
			// When StringUtils.isEmpty reports the signature empty, an empty string is inserted so
			// the resource's format argument is always supplied.
			tvsignature.setText(
					getResources().getString(R.string.userinfo_signature,
							StringUtils.isEmpty(data.signature)?"":data.signature));
		}
		tvdistance.setText(data.getDistance());
		tvavgspeed.setText(String.valueOf(data.avgspeed));
		tvscore.setText(data.getScore());
		tvstrategy.setText(String.valueOf(data.strategy));
		
		// Runs last so the icon matches the relation of the data just rendered.
		refreshFollowIcon();
	}
	
	/**
	 * norelation or followedbyhe shows the add icon, and followhe or eachother shows the remove
	 * icon. Any other relation value leaves the previous image in place.
	 */
	private void refreshFollowIcon() {
		if (data.relation == UserRelation.norelation.getValue()
				|| data.relation == UserRelation.followedbyhe.getValue()) {
			imgfollow.setImageResource(R.drawable.userinfo_addfollow);
		} else if (data.relation == UserRelation.followhe.getValue()
				|| data.relation == UserRelation.eachother.getValue()) {
			imgfollow.setImageResource(R.drawable.userinfo_removefollow);
		}
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		imglevel.setOnClickListener(new HeaderLevelRankingClickListener(this));

		tvtele.setOnClickListener(new HeaderTeleClickListener(this));

		tvstoreaddr.setOnClickListener(new HeaderNavigateClickListener(this));
		
		tvfollow.setOnClickListener(new HeaderFansClickListener(this));
		tvfollowed.setOnClickListener(new HeaderFollowingClickListener(this));
		imgfollow.setOnClickListener(new HeaderRelationClickListener(this));
	}

	private void requestFollow() {
		// Nothing happens when trylogin returns false. Otherwise mContext is cast to
		// LoadingActivity, so any other context type throws ClassCastException.
		if (UserSession.get().trylogin(mContext)) {
			if (followApi == null) {
				followApi = new UserIdsApi((LoadingActivity) mContext);
			}
			((LoadingActivity) mContext).gotoLoading();
			followApi.fetchSingleUsers(data.userid,
					new AddFollowCallback3(this));
		}

	}

	private void requestUnfollow() {
		// Same login and LoadingActivity requirements as requestFollow, but it calls fetchUserById
		// with a RemoveFollowCallback3.
		if (UserSession.get().trylogin(mContext)) {
			if (followApi == null) {
				followApi = new UserIdsApi((LoadingActivity) mContext);
			}
			((LoadingActivity) mContext).gotoLoading();
			followApi.fetchUserById(data.userid,
					new RemoveFollowCallback3(this));
		}
	}

	// 以下静态方法供外部监听器调用

	public static UserInfo getAddFollowNoRelationUser(ListHeader h) {
		// Every UserInfo accessor from here through getTeleDialUser returns the same h.data
		// object; they differ only in name.
		return h.data;
	}

	public static UserInfo getAddFollowTargetUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getAddFollowFollowedByUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getAddFollowEachOtherUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getAddFollowEntity(ListHeader h) {
		return h.data;
	}

	public static UserInfo getRemoveFollowHeUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getRemoveFollowNoRelationUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getRemoveFollowEachOtherUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getRemoveFollowFollowedByUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getRemoveFollowEntity(ListHeader h) {
		return h.data;
	}

	public static UserInfo getFansEntity(ListHeader h) {
		return h.data;
	}

	public static UserInfo getFollowingEntity(ListHeader h) {
		return h.data;
	}

	public static UserInfo getRankingUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getStoreLatCheckUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getStoreLngCheckUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getStoreLatUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getStoreLngUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getStoreNameUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getStoreAddrUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getFollowCheckUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getFollowedByCheckUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getFollowHeCheckUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getEachOtherCheckUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getTeleCheckUser(ListHeader h) {
		return h.data;
	}

	public static UserInfo getTeleDialUser(ListHeader h) {
		return h.data;
	}

	public static Context getAddFollowErrorActivity(ListHeader h) {
		// Every Context accessor from here through getNavigateStarter returns h.mContext
		// unchanged.
		return h.mContext;
	}

	public static Context getAddFollowFinishActivity(ListHeader h) {
		return h.mContext;
	}

	public static Context getRemoveFollowErrorActivity(ListHeader h) {
		return h.mContext;
	}

	public static Context getRemoveFollowFinishActivity(ListHeader h) {
		return h.mContext;
	}

	public static Context getFansIntentContext(ListHeader h) {
		return h.mContext;
	}

	public static Context getFansStarter(ListHeader h) {
		return h.mContext;
	}

	public static Context getFollowingIntentContext(ListHeader h) {
		return h.mContext;
	}

	public static Context getFollowingStarter(ListHeader h) {
		return h.mContext;
	}

	public static Context getRankingIntentContext(ListHeader h) {
		return h.mContext;
	}

	public static Context getRankingStarter(ListHeader h) {
		return h.mContext;
	}

	public static Context getNavigateIntentContext(ListHeader h) {
		return h.mContext;
	}

	public static Context getNavigateStarter(ListHeader h) {
		return h.mContext;
	}

	public static void refreshFollowIconOf(ListHeader h) {
		// These wrappers expose the private methods to the external listeners, with the same login
		// and LoadingActivity requirements.
		h.refreshFollowIcon();
	}

	public static void requestFollowOf(ListHeader h) {
		h.requestFollow();
	}

	public static void requestUnfollowOf(ListHeader h) {
		h.requestUnfollow();
	}
}
