/*
 * Screen for reading and posting comments on one strategy, whose id comes from the "id" intent
 * extra; without that id the screen shows an error and finishes. State travels through view tags:
 * the comment being replied to sits on the content field's tag, and the chosen place sits on the
 * location icon's tag. submitComment reads both tags when sending. Each request method creates the
 * StrategyWriteApi on first use, shows the loading state and passes the result to a callback built
 * with this activity. The static helpers at the end expose private members to code outside the
 * class.
 */
package com.evnenor.travel.app.activity.strategy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.view.strategy.comment.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.Comment;
import unnamed.CommentAddCallback;
import unnamed.CommentCancelReplyClickListener;
import unnamed.CommentItemListener;
import unnamed.CommentBackClickListener;
import unnamed.CommentPraiseAddCallback;
import unnamed.CommentPraiseRemoveCallback;
import unnamed.CommentRemoveCallback;
import unnamed.CommentSelectClickListener;
import unnamed.CommentSendClickListener;
import unnamed.Place;
import unnamed.Poi;
import unnamed.StrategyWriteApi;
import unnamed.StringUtils;
import unnamed.UiUtils;
import unnamed.UserSession;

/**
 * 攻略 -> 攻略评论
 */
public class CommentActivity extends LoadingActivity {

	/** 评论列表 */
	@ViewInject                public ListView    lstdata;
	
	/**
	 * Comment text input. When its tag is set, it holds the Comment being replied to, and
	 * submitComment sends that comment's id as pid.
	 */
	@ViewInject  private EditText  tvcontent;
	@ViewInject  private Button    btnsend;
	
	/**
	 * The tag of this icon holds the selected Place, or null when no location is attached;
	 * refreshLocationView and submitComment both read it.
	 */
	@ViewInject  private ImageView   imglocation;     // 定位按钮
	@ViewInject  private View        rllocation;      // 定位信息区域
	@ViewInject  private TextView    tvlocation;      // 定位文字
	@ViewInject  private ImageView   imgdellocation;  // 清除定位

	@ViewInject  private TitleBar      titlebar;
	
	/** 列表操作辅助 */
	private ListView.OnCommentActionListener listListener = new CommentItemListener(this);
	
	/**
	 * Set from the "id" extra. It is used both to load the list and as the target of new replies.
	 */
	private String                      strategyId;
	/**
	 * Created by whichever request method runs first and reused after that.
	 */
	private unnamed.StrategyWriteApi commentPresenter;
	
	// 刷新界面
	private void refreshLocationView(){
		// Shows either the pick-location icon or the address panel, never both. With a Place tag,
		// the icon hides and the panel shows its addr; without one, the panel hides and its text
		// is cleared.
		Place poi = null; 
		if (imglocation.getTag() != null){
			poi = (Place) imglocation.getTag(); 
		}
		if (poi != null){
			imglocation.setVisibility(View.GONE);
			rllocation .setVisibility(View.VISIBLE);
			tvlocation .setText(poi.addr);
		}
		else{
			imglocation.setVisibility(View.VISIBLE);
			rllocation .setVisibility(View.GONE);
			tvlocation .setText("");
		}
	}

	/**
	 * Sends a deleteById request for the given comment id, and CommentRemoveCallback is built with
	 * the same id.
	 */
	private void loadCommentList(String id) {
		if (commentPresenter == null)
			commentPresenter = new unnamed.StrategyWriteApi(this);
		
		// 提交请求
		gotoLoading();
		commentPresenter.deleteById(id, new unnamed.CommentRemoveCallback(this, id));
	}

	/**
	 * Sends a praise request for the comment id, and CommentPraiseAddCallback is built with the
	 * same id.
	 */
	private void likeComment(String id) {
		if (commentPresenter == null)
			commentPresenter = new unnamed.StrategyWriteApi(this);
		
		// 提交请求
		gotoLoading();
		commentPresenter.praiseComment(id, new unnamed.CommentPraiseAddCallback(this, id));
	}

	/**
	 * Sends an unpraise request for the comment id, paired with CommentPraiseRemoveCallback built
	 * with the same id.
	 */
	private void reportComment(String id) {
		if (commentPresenter == null)
			commentPresenter = new unnamed.StrategyWriteApi(this);
		
		// 提交请求
		gotoLoading();
		commentPresenter.unpraiseComment(id, new unnamed.CommentPraiseRemoveCallback(this, id));
	}
	
	// 提交点评
	public void submitComment(){
		// Nothing is sent unless trylogin returns true.
		if (!UserSession.get().trylogin(this)){
			return;
		}
		
		// pid stays empty and poi stays null when the matching tag is unset, and both are sent as
		// they are.
		String pid = "";         // 所回复的评论
		Place  poi = null;      // 定位信息
		
		// 获取
		if (tvcontent.getTag() != null)   pid = ((Comment)tvcontent.getTag()).id;
		if (imglocation.getTag() != null) poi = (Place)imglocation.getTag();
		String content = tvcontent.getText().toString();
		
		// Empty text is rejected before any request: a toast names the missing field, the keyboard
		// is shown and focus returns to the input.
		if (StringUtils.isEmpty(content)){
			showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.strategy_comment_hint)));
			
			UiUtils.showSoftInput(this, tvcontent);
			tvcontent.requestFocus();
			return;
		}
		
		// 提交数据
		if (commentPresenter == null)
			commentPresenter = new unnamed.StrategyWriteApi(this);
		
		// The keyboard hides before the loading state starts, and CommentAddCallback receives the
		// outcome.
		UiUtils.hideKeyboard(this);
		
		gotoLoading();
		commentPresenter.submitReply(strategyId, pid, content, poi, new unnamed.CommentAddCallback(this));
	}
	
	@Override protected void onQueryArguments(Intent args) {
		super.onQueryArguments(args);
		
		// 获取信息
		strategyId = args.getStringExtra("id");
		// A missing or empty id leaves nothing to load or reply to, so the screen toasts and
		// finishes.
		if (StringUtils.isEmpty(strategyId)) {
			showToastMessage(R.string.error_param);
			finish();
		}
	}
	
	/**
	 * 绑定监听器
	 */
	@Override protected void onBindListener() {
		super.onBindListener();

		// 标题栏
		titlebar.setLeftClickListener(new CommentBackClickListener(this));
		
		// 设置评论监听器
		lstdata.setListener(listListener);
		
		// 设置发布监听器
		CommentSelectClickListener selectListener = new CommentSelectClickListener(this);
		// The icon and the address text share one listener instance, so tapping either does the
		// same thing.
		imglocation.setOnClickListener(selectListener);
		tvlocation .setOnClickListener(selectListener);
		imgdellocation.setOnClickListener(new CommentCancelReplyClickListener(this));
		btnsend.setOnClickListener(new CommentSendClickListener(this));
	}
	
	/**
	 * 初始化Data
	 */
	@Override protected void onApplyData() {
		super.onApplyData();
		
		// 加载评论列表
		lstdata.loadComments(strategyId);
	}
	
	/**
	 * 获取选择的位置信息
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 1011 carries a location pick. On RESULT_OK, the Poi in the "entity" extra
		// is copied field by field into a Place, stored on the icon's tag, and the location views
		// refresh. A cancel or a null Poi leaves the previous location unchanged.
		switch (requestCode) {
		// 携带定位信息
		case 1011:
			if (resultCode == RESULT_OK){
				Poi poi = (Poi) data.getSerializableExtra("entity"); 
				if (poi != null){
					// 保存数据
					Place poii = new Place();
					poii.lat  = poi.lat;
					poii.lng  = poi.lng;
					poii.addr = poi.addr;
					imglocation.setTag(poii);
					
					// 刷新界面
					refreshLocationView();
				}
			}
			break;
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy_comment);
	}
	


	/**
	 * 打开一个活动
	 * @param clazz         活动类类型
	 * @param requestCode   请求码
	 */
	public static void openActivityForResult(CommentActivity commentActivity, Class clazz, int requestCode) {
		commentActivity.startActivityForResult(clazz, requestCode);
	}
	/**
	 * Static forwarders let other classes reach private members, and each one only calls the
	 * matching instance member.
	 */
	public static void loadCommentList(CommentActivity commentActivity, String id) {
		commentActivity.loadCommentList(id);
	}
	public static void likeComment(CommentActivity commentActivity, String id) {
		commentActivity.likeComment(id);
	}
	public static void refreshLocation(CommentActivity commentActivity) {
		commentActivity.refreshLocationView();
	}
	public static void reportComment(CommentActivity commentActivity, String id) {
		commentActivity.reportComment(id);
	}
	/**
	 * Exposes the content field and the location icon, whose tags carry the reply target and the
	 * place.
	 */
	public static EditText getContentEditText(CommentActivity commentActivity) {
		return commentActivity.tvcontent;
	}
	public static ImageView getLocationImage(CommentActivity commentActivity) {
		return commentActivity.imglocation;
	}

}
