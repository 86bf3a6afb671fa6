/*
 * Row showing a recommended nearby user in the feed. onResult sends each entry through bindEntity,
 * which pulls the user out of the RecommendStrategy and passes the entry on to the base class.
 * onApplyData then fills the avatar, name, badges and relation texts from that user. The click
 * handlers built in onBindListener are separate classes that read the listener and user back
 * through the static getters.
 */
package com.evnenor.travel.app.view.strategy.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.base.ListView.ItemListener;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.ItemClickListener2;
import unnamed.FriendClickListener;
import unnamed.HisInfoClickListener2;
import unnamed.LevelRankingClickListener3;
import unnamed.NearbyUser;
import unnamed.RecommendStrategy;
import unnamed.StrategyItem2;
import unnamed.UserRelation;

public class RecommendItem extends MLinearLayout {

	@ViewInject 
	private MThumbImageView imgheader;
	@ViewInject 
	private ImageView imggender;
	@ViewInject 
	private ImageView imgvip;
	@ViewInject 
	private MThumbImageView imglevel;
	@ViewInject 
	private TextView tvname;
	@ViewInject 
	private TextView tvrelation;
	@ViewInject 
	private Button btnaction;
	@ViewInject
	private TextView tvnofollow;
	@ViewInject
	private View llmorefollow;
	@ViewInject
	private View vwsepmorefollow;
	@ViewInject
	private View vwsepbottom;
	/**
	 * Set by createRow in the index ListView; the click listener classes read it through
	 * getListener.
	 */
	private ItemListener listener;
	
	private NearbyUser mUserEntity;
	
	public RecommendItem(Context context) {
		super(context);
	}
	
	public RecommendItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void bindEntity( StrategyItem2 entity ){
		// The cast requires every entry given here to be a RecommendStrategy; any other
		// StrategyItem2 throws ClassCastException.
		mUserEntity = ( (RecommendStrategy)entity).recommend;
		super.onResult(entity);
	}
	
	public void setListener( ItemListener listener ){
		this.listener = listener;
	}
	
	@Override
	protected void initView(Context context) {
		super.initView(context);
		
		setOrientation(MLinearLayout.VERTICAL);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.view_strategy_rec_listitem;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(Object data) {
		// Every result the list hands over goes through bindEntity, so mUserEntity is always set before data is
		// applied.
		bindEntity( (StrategyItem2)data);
	}

	@Override
	protected void onApplyData() {
		// The relation text and the button label both come from this one UserRelation, looked up
		// from the user's relation value.
		UserRelation userRelation = UserRelation.fromValue(mUserEntity.relation);
		imgheader.setImageUrl(mUserEntity.header);
		imgvip.setImageResource(mUserEntity.getVipOrStoreResId_m());
		tvname.setText(mUserEntity.name);
		imggender.setImageResource(mUserEntity.getGenderResId());
		// With no level, the icon view gets an empty string instead of an icon URL.
		imglevel.setImageUrl( mUserEntity.level!=null ? mUserEntity.level.icon : "");
		tvrelation.setText( userRelation.getRelationText() );
		btnaction.setText( userRelation.getActionText() );
		// Only the value 1 shows the no-follow hint; any other value hides it.
		tvnofollow.setVisibility(mUserEntity.shownofollow==1?VISIBLE:GONE);
		// Exactly one separator shows: when the more-follow row is visible, its own separator
		// replaces the bottom one; otherwise the bottom one shows.
		if (mUserEntity.showmoreaction==1){
			llmorefollow.setVisibility(VISIBLE);
			vwsepmorefollow.setVisibility(VISIBLE);
			vwsepbottom.setVisibility(GONE);
		} else{
			llmorefollow.setVisibility(GONE);
			vwsepmorefollow.setVisibility(GONE);
			vwsepbottom.setVisibility(VISIBLE);
		}
		
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		
		// One info listener covers the avatar, name, gender and relation, so taps on any of them
		// act alike; the level icon, action button and more-follow row each get their own
		// listener.
		HisInfoClickListener2 infoListener = new HisInfoClickListener2(this);
		imgheader.setOnClickListener(infoListener);
		tvname.setOnClickListener(infoListener);
		imggender.setOnClickListener(infoListener);
		tvrelation.setOnClickListener(infoListener);
		
		imglevel.setOnClickListener( new LevelRankingClickListener3(this) );
		
		btnaction.setOnClickListener(new ItemClickListener2(this));
		llmorefollow.setOnClickListener(new FriendClickListener(this));
	}

	// 以下静态方法供外部监听器调用

	public static ItemListener getListener(RecommendItem item) {
		return item.listener;
	}

	public static NearbyUser getUser(RecommendItem item) {
		return item.mUserEntity;
	}
}
