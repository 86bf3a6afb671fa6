/*
 * Lets the user write a travel journal entry ("moments"), either a new one, an edit of a server
 * entry or a copy of one, and then publish it. onQueryArguments picks the action type and id, and
 * onApplyLoadingData either fetches the entry from the server or offers to restore a locally saved
 * draft before populateViews fills the title, location, picture grid and settings. Nearly every
 * view refresh writes the current Journal back as a draft, so the stored draft tracks the screen.
 * Publishing counts the steps ahead and then runs uploadNext: it first resolves the city by
 * location if none is known, then starts one pending picture, cover or video upload, and submits
 * the entry once none are left. Static accessors give the separate listener and callback classes
 * access to this activity's private state and methods.
 */
package com.evnenor.travel.app.activity.strategy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.view.moments.GridView;
import com.evnenor.travel.app.view.moments.SettingView;
import com.evnenor.travel.external.amap.AmapUtils;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.LocationManager;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.Navigation;
import unnamed.Poi;
import unnamed.UploadRequest;
import unnamed.Journal;
import unnamed.StrategyWriteApi;
import unnamed.UploadToken;
import unnamed.DialogUtils;
import unnamed.UiUtils;
import unnamed.StringUtils;
import unnamed.DisplayUtils;
import unnamed.AppPrefs;
import unnamed.MomentsClickListener;
import unnamed.MomentsDetailCallback;
import unnamed.LocationCallback3;
import unnamed.MomentsPublishCallback;
import unnamed.PictureUploadCallback;
import unnamed.VideoCoverUploadCallback;
import unnamed.VideoUploadCallback;
import unnamed.MomentsLocationCallback;
import unnamed.TitleWatcher;
import unnamed.ChangeLocationClickListener;
import unnamed.ResetDestinationClickListener;
import unnamed.MomentsExpandClickListener;
import unnamed.MomentsActionClickListener;
import unnamed.MomentsClearClickListener;
import unnamed.MomentsSaveClickListener;
import unnamed.MomentsResetClickListener;

/**
 * 写回忆
 *
 */
public class MomentsActivity extends LoadingActivity{
	
	@ViewInject
	private TitleBar titlebar;
	
	@ViewInject
	private ImageView imgdellocation;
	@ViewInject
	private TextView tvlocation;
	@ViewInject
	private TextView tvmore;
	@ViewInject
	private Button btnaction;
	
	/**
	 * 标题输入框
	 */
	@ViewInject
	private EditText tvtitle;
	/**
	 * 文本长度
	 */
	@ViewInject
	private TextView tvlength;
	/**
	 * 设置
	 */
	@ViewInject
	private SettingView uvsetting;
	/**
	 * 图片展示
	 */
	@ViewInject
	private GridView gvpicture;
	
	/**
	 * 操作类型
	 */
	private AddActivity.ActionType actionType;
	/**
	 * Server id of the entry being edited or copied; set to an empty string when creating a new
	 * entry.
	 */
	private String entryId;
	/**
	 * The journal being edited; it is created lazily in onApplyLoadingData or resolveDraft and is
	 * the object saved as a draft.
	 */
	private Journal entity;
	private StrategyWriteApi apiClient;
	/**
	 * Created on first use and then shared by all three upload methods.
	 */
	private UploadRequest uploader;
	
	/**
	 * 上传进度值
	 */
	private int uploadIndex;
	/**
	 * 总上传数
	 */
	private int totalSteps;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		//保存草稿
		AppPrefs.saveMomentsDraft(entity);
	}
	
	@Override
	protected void onQueryArguments(Intent config) {
		super.onQueryArguments(config);
		// The extra is an ordinal, so a missing extra maps to the first ActionType constant, and
		// an index past the enum's end throws ArrayIndexOutOfBoundsException.
		actionType = AddActivity.ActionType.values()[config.getIntExtra("actiontype", 0)];
		if(actionType == AddActivity.ActionType.edit || actionType == AddActivity.ActionType.copy){
			entryId = config.getStringExtra("id");
			// Edit and copy cannot work without a server id, so the screen closes at once.
			if(StringUtils.isEmpty(entryId)){
				showToastMessage(R.string.error_param);
				finish();
			}
		}else{
			entryId = "";
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moments_add);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//返回结果
		gvpicture.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		// 1011 is the location-picker result; the chosen Poi replaces the destination with a fresh
		// TrackPoint whose time is 0 and whose weather is empty.
		case 1011:
			if(resultCode == Activity.RESULT_OK){
				Poi location = (Poi)data.getSerializableExtra("entity");
				if(location != null){
					entity.to = new Navigation.TrackPoint();
					entity.to.lat = location.lat;
					entity.to.lng = location.lng;
					entity.to.addr = location.addr;
					entity.to.time = 0;
					entity.to.weather = "";
					
					//更新地址信息
					refreshLocationView();
					//重新获取城市信息
					resolveCityInfo();
				}
			}
			break;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		//恢复数据
		resolveDraft();
	}

	@Override
	public void onApplyLoadingData() {
		if(actionType == AddActivity.ActionType.edit || actionType == AddActivity.ActionType.copy){
			//加载数据
			loadEntityFromServer();
		}else{
			// Keeps a journal that already exists instead of replacing it.
			if(entity == null){
				entity = new Journal();
			}
			//校验草稿
			resolveDraft();
		}
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		
		//操作栏关闭事件
		titlebar.setLeftClickListener(new MomentsClickListener(this));
		//标题输入框
		tvtitle.addTextChangedListener(new TitleWatcher(this));
		//更换地址
		tvlocation.setOnClickListener(new ChangeLocationClickListener(this));
		//恢复当前位置
		imgdellocation.setOnClickListener(new ResetDestinationClickListener(this));
		//展开更多
		tvmore.setOnClickListener(new MomentsExpandClickListener(this));
		//动作按钮
		btnaction.setOnClickListener(new MomentsActionClickListener(this));
	}

	@Override
	protected boolean getAutoLoading() {
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key with true stops the default finish, so leaving always goes
		// through the exit confirmation.
		if(event.getAction() == KeyEvent.ACTION_DOWN && 
				event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			showExitConfirm();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 上传本地图片
	 * @param paragraph
	 */
	private void uploadLocalPicture(final Journal.Paragraph paragraph){
		if(uploader == null){
			uploader = new UploadRequest(this);
		}
		
		//隐藏键盘
		UiUtils.hideKeyboard(this);
		//显示加载
		gotoLoading();
		// The paragraph's local URI is uploaded, and the callback receives the paragraph so it can
		// act on that same entry.
		uploader.uploadImage(UploadToken.UploadType.strategy_pic, Uri.parse(paragraph.local), new PictureUploadCallback(this, paragraph));
	}
	
	/**
	 * 上传视频封面图
	 * @param paragraph
	 */
	private void uploadPicture(final Journal.Paragraph paragraph){
		if(uploader == null){
			uploader = new UploadRequest(this);
		}
		
		//隐藏键盘
		UiUtils.hideKeyboard(this);
		//显示加载
		gotoLoading();
		// Uploads the paragraph's picture field, not local; this is the cover image of a video
		// paragraph.
		uploader.uploadImage(UploadToken.UploadType.strategy_pic, Uri.parse(paragraph.picture), new VideoCoverUploadCallback(this, paragraph));
	}
	
	/**
	 * 上传视频
	 * @param paragraph
	 */
	private void uploadVideo(final Journal.Paragraph paragraph){
		if(uploader == null){
			uploader = new UploadRequest(this);
		}
		
		//隐藏键盘
		UiUtils.hideKeyboard(this);
		//显示加载
		gotoLoading();
		// Video goes through the same uploadImage call, told apart only by the strategy_video
		// upload type.
		uploader.uploadImage(UploadToken.UploadType.strategy_video, Uri.parse(paragraph.local), new VideoUploadCallback(this, paragraph));
	}
	
	/**
	 * 展示退出提示
	 */
	private void showExitConfirm(){
		DialogUtils.showAlertDialog(this, 
					getString(R.string.moments_publish_exitconfirm), 
					new MomentsClearClickListener(this));
	}
	
	/**
	 * 校验草稿
	 */
	private void resolveDraft(){
		if(entity == null){
			entity = new Journal();
		}
		
		//查看有无草稿
		Journal draft = AppPrefs.getMomentsDraft();
		// A draft is offered when both draft and entity are new, or when the draft carries a
		// non-empty id equal to the entity's. For example, editing entry "a" with a saved draft
		// "a" asks the user, while a draft for entry "b" is ignored and the views are filled
		// straight away.
		if(draft != null && 
				(draft.isNew() && entity.isNew() || 
						(!StringUtils.isEmpty(draft.id) && draft.id.equals(entity.id)))){
			//还原草稿
			DialogUtils.showAlertDialogWithCancel(this, 
					getString(R.string.moments_publish_draftconfirm), 
					new MomentsSaveClickListener(this, draft), 
					new MomentsResetClickListener(this));
		}else{
			populateViews();
		}
	}
	
	private void populateViews(){
		// Each fill method saves the draft, and gotoSuccessful runs last to leave the loading
		// state once every view is set.
		fillTitle();
		refreshLocationView();
		fillParagraphs();
		refreshSettings();
		gotoSuccessful();
	}
	
	/**
	 * 填充标题
	 */
	private void fillTitle(){
		tvtitle.setText(entity.title);
		
		//保存草稿
		AppPrefs.saveMomentsDraft(entity);
	}
	
	/**
	 * 填充图片展示
	 */
	private void fillParagraphs(){
		// A non-null list lets the grid and publish iterate without null checks.
		if(entity.paragraphs == null){
			entity.paragraphs = new ArrayList<Journal.Paragraph>();
		}
		
		gvpicture.setMoment(entity);
		
		//保存草稿
		AppPrefs.saveMomentsDraft(entity);
	}
	
	private void loadEntityFromServer(){
		if(apiClient == null){
			apiClient = new StrategyWriteApi(this);
		}
		//显示加载
		gotoLoading();
		//请求源数据
		apiClient.fetchForEdit(entryId, new MomentsDetailCallback(this));
	}
	
	/**
	 * 发布，保存
	 */
	private void publish(){
		boolean draftisempty = StringUtils.isEmpty(entity.title);
		// An entry counts as empty when it has no paragraphs or only one empty paragraph;
		// publishing needs a title or some content.
		boolean momentempty = entity.paragraphs == null || entity.paragraphs.size() < 1 || 
				(entity.paragraphs.size() == 1 && entity.paragraphs.get(0).isEmpty());
		if(draftisempty && momentempty){
			showToastMessage(R.string.moments_atleast_inputone);
			gotoSuccessful();
		}else{
			//保存设置
			uvsetting.saveSettings();
			
			//统计待执行步骤
			totalSteps = 0;
			if(StringUtils.isEmpty(entity.cityid)){
				totalSteps ++;
			}
			for(int i = 0; i< entity.paragraphs.size(); i++){
				if(entity.paragraphs.get(i).type == 1){
					if(!StringUtils.isEmpty(entity.paragraphs.get(i).local)){
						totalSteps = totalSteps + 1;
					}
				}else if(entity.paragraphs.get(i).type == 2){
					if(entity.paragraphs.get(i).isLocalPicture()){
						totalSteps = totalSteps + 1;
					}
					if(!StringUtils.isEmpty(entity.paragraphs.get(i).local)){
						totalSteps = totalSteps + 1;
					}
				}
			}
			totalSteps = totalSteps + 1;
			
			// Starting at -1 makes the first uploadNext raise the index to 0, so progress begins
			// at 0%.
			uploadIndex = -1;
			uploadNext();
		}
	}
	
	/**
	 * 上传下一张
	 */
	private void uploadNext(){
		gotoLoading(false);
		//进度加1
		uploadIndex++;
		//刷新进度
		setPercent(uploadIndex * 100.0f / totalSteps);
		//保存草稿
		AppPrefs.saveMomentsDraft(entity);
		
		// When the city is missing, nothing else runs in this call; the flow waits for the
		// location result.
		if(StringUtils.isEmpty(entity.cityid)){
			//校验城市
			LocationForwarder launcher = new LocationForwarder(MomentsActivity.this);
			LocationManager.get().registLocationListener(launcher);
			return;
		}
		
		//执行上传
		for(int i = 0; i< entity.paragraphs.size(); i++){
			if(entity.paragraphs.get(i).type == 1){
				if(!StringUtils.isEmpty(entity.paragraphs.get(i).local)){
					uploadLocalPicture(entity.paragraphs.get(i));
					return;
				}
			}else if(entity.paragraphs.get(i).type == 2){
				if(entity.paragraphs.get(i).isLocalPicture()){
					uploadPicture(entity.paragraphs.get(i));
					return;
				}
				if(!StringUtils.isEmpty(entity.paragraphs.get(i).local)){
					uploadVideo(entity.paragraphs.get(i));
					return;
				}
			}
		}
		
		//全部上传结束，提交
		if(apiClient == null){
			apiClient = new StrategyWriteApi(this);
		}
		// This point is reached only when no paragraph has a local file left and the city id is
		// set.
		apiClient.updateStrategy(entity, new MomentsPublishCallback(this));
	}
	
	/**
	 * 获取城市信息
	 */
	private void resolveCityInfo(){
		// An empty or missing destination triggers no city lookup.
		if(entity.to == null || entity.to.isEmpty()){
			
		}
		else{
			//获取城市信息
			AmapUtils.getCityInfo(entity.to.lat, entity.to.lng, new LocationCallback3(this));
		}
	}
	
	/**
	 * 刷新地址
	 */
	private void refreshLocationView(){
		if(entity.to == null){
			entity.to = new Navigation.TrackPoint();
		}
		// The 30dp right padding applies only while the delete icon is visible.
		if(entity.to.isEmpty()){
			imgdellocation.setVisibility(View.GONE);
			tvlocation.setPadding(0, 0, 0, 0);
		}else{
			imgdellocation.setVisibility(View.VISIBLE);
			tvlocation.setPadding(0, 0, DisplayUtils.dpToPx(getBaseContext(), 30), 0);
		}
		tvlocation.setText(entity.to.addr);
		
		//保存草稿
		AppPrefs.saveMomentsDraft(entity);
	}
	
	/**
	 * 刷新设置选项
	 */
	private void refreshSettings(){
		uvsetting.setData(entity);
		
		//保存草稿
		AppPrefs.saveMomentsDraft(entity);
	}
	
	/**
	 * 定位完成
	 * @param location
	 */
	private void onLocationChanged(AMapLocation location){
		// A latitude or longitude of exactly 0 counts as a failed fix, just like a null location.
		if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
			//获取城市信息
			AmapUtils.getCityInfo(location.getLatitude(), location.getLongitude(), new MomentsLocationCallback(this));
		} else {
			//定位失败，提示并返回
			showToastMessage(R.string.location_error);
			// Leaving the loading state here ends the publish run, and the user can start it
			// again.
			gotoSuccessful();
		}
	}
	
	/**
	 * 定位失败
	 */
	private void onlocationFail(){
		showToastMessage(R.string.location_error);
		gotoSuccessful();
	}
	
	private void superFinish(){
		super.finish();
	}
	
	/*
	 * 以下为供外部监听器回调使用的访问方法
	 */
	
	public static Journal setEntity(MomentsActivity activity, Journal entity){
		// Only the field is replaced; no view is refreshed here.
		activity.entity = entity;
		return entity;
	}
	
	public static Journal getEntity(MomentsActivity activity){
		return activity.entity;
	}
	
	public static void callShowExitConfirm(MomentsActivity activity){
		activity.showExitConfirm();
	}
	
	public static void showToast(MomentsActivity activity, int resId){
		activity.showToastMessage(resId);
	}
	
	public static void startForResult(MomentsActivity activity, Class cls, int requestCode){
		activity.startActivityForResult(cls, requestCode);
	}
	
	public static EditText getTitleInput(MomentsActivity activity){
		return activity.tvtitle;
	}
	
	public static TextView getLengthView(MomentsActivity activity){
		return activity.tvlength;
	}
	
	public static void callRefreshLocationView(MomentsActivity activity){
		activity.refreshLocationView();
	}
	
	public static SettingView getSettingView(MomentsActivity activity){
		return activity.uvsetting;
	}
	
	public static TextView getMoreView(MomentsActivity activity){
		return activity.tvmore;
	}
	
	public static void callPublish(MomentsActivity activity){
		activity.publish();
	}
	
	public static void callSuperFinish(MomentsActivity activity){
		activity.superFinish();
	}
	
	public static void callPopulateViews(MomentsActivity activity){
		activity.populateViews();
	}
	
	public static AddActivity.ActionType getActionType(MomentsActivity activity){
		return activity.actionType;
	}
	
	public static void callResolveDraft(MomentsActivity activity){
		activity.resolveDraft();
	}
	
	/**
	 * Together with getTotalSteps, this exposes the upload progress state to the callback classes.
	 */
	public static int getUploadIndex(MomentsActivity activity){
		return activity.uploadIndex;
	}
	
	public static int getTotalSteps(MomentsActivity activity){
		return activity.totalSteps;
	}
	
	public static void callUploadNext(MomentsActivity activity){
		activity.uploadNext();
	}
	
	/**
	 * 定位
	 *
	 */
	static class LocationForwarder extends LocationListener{

		//弱引用
		private WeakReference<MomentsActivity> activityRef;
		
		public LocationForwarder(MomentsActivity activity){
			// The weak reference keeps the registered location listener from holding a closed
			// activity in memory; callbacks that arrive after it has been collected are dropped.
			activityRef = new WeakReference<MomentsActivity>(activity);
		}
		
		/**
		 * 定位完成
		 * @param location
		 */
		@Override
		public void onLocationChanged(AMapLocation location) {
			if(activityRef.get() != null){
				activityRef.get().onLocationChanged(location);
			}
		}

		@Override
		public void onlocationFail() {
			if(activityRef.get() != null){
				activityRef.get().onlocationFail();
			}
		}
	}
}
