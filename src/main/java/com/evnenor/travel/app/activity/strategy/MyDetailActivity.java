/*
 * Shows the user's own journal or strategy entry as a web page and offers share, praise, comment,
 * template and delete actions. onQueryArguments accepts either a full entity or just an id,
 * onApplyLoadingData fetches details with fetchStrategy, and onApplyData fills the title and
 * counts, loads url_1 into the WebView and exposes this activity to the page's JavaScript as
 * "moto". When the share screen returns, it either copies the link or exports the rendered page: a
 * capture is saved as a JPEG, uploaded, and then shown through SharePictureActivity. Template
 * choices are cached in imgtemplate's tag. Back navigation checks the WebView's tag against
 * entity.templateid before leaving.
 */
package com.evnenor.travel.app.activity.strategy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;
import com.evnenor.travel.app.activity.nearby.CityInfoActivity;
import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.WebView;
import com.evnenor.travel.utils.ViewInject;

import java.io.File;
import java.util.ArrayList;

import unnamed.UserSession;
import unnamed.City;
import unnamed.UploadToken;
import unnamed.Navigation;
import unnamed.StrategyItem2;
import unnamed.NearbyUser;
import unnamed.UploadRequest;
import unnamed.StrategyWriteApi;
import unnamed.TemplatePickerDialog;
import unnamed.DialogUtils;
import unnamed.StorageFileUtils;
import unnamed.BitmapUtil;
import unnamed.UiUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.MyDetailBackClickListener;
import unnamed.MyDetailLoadCallback;
import unnamed.MyDetailTemplateItemListener;
import unnamed.MyDetailTemplateCallback;
import unnamed.MyDetailRemoveCallback;
import unnamed.MyDetailChangeTemplateCallback;
import unnamed.MyDetailExportPicCallback;
import unnamed.MyDetailMoreClickListener;
import unnamed.MyDetailActionClickListener;
import unnamed.MyDetailShareClickListener;
import unnamed.MyDetailCopyClickListener;
import unnamed.MyDetailPreviewClickListener;
import unnamed.MyDetailTemplateRetryListener;
import unnamed.MyDetailCloseClickListener;
import unnamed.MyDetailLoadRunnable;

/**
 * 游记,攻略详情
 *
 */
public class MyDetailActivity extends LoadingActivity {

	/**
	 * Request code for ShareActivity; its result is read in onActivityResult.
	 */
	public final static int REQUESTCODE_SHARE = 2001;
	
	@ViewInject
	private ImageView titlebar_btnleft;
	@ViewInject
	private ImageView titlebar_btnright;
	@ViewInject
	private TextView titlebar_tvtitle;
	
	/**
	 * 预览图
	 */
	@ViewInject
	private ImageView imgtemplate;
	/**
	 * 接口展示
	 */
	@ViewInject
	private WebView webview;
	/**
	 * 遮罩
	 */
	@ViewInject
	private View vwmask;
	/**
	 * 模板选择
	 */
	private TemplatePickerDialog templateDialog;
	
	/**
	 * 分享数
	 */
	@ViewInject
	private TextView tvshare;
	/**
	 * 点赞数
	 */
	@ViewInject
	private TextView tvpraise;
	/**
	 * 评论数
	 */
	@ViewInject
	private TextView tvcomment;
	
	/**
	 * 攻略数据
	 */
	private StrategyItem2 entity;
	
	/**
	 * 接口对象
	 */
	private StrategyWriteApi apiClient;
	/**
	 * Created lazily by exportPicture.
	 */
	private UploadRequest uploader;
	
	/**
	 * 分享json
	 */
	private String shareJson;
	
	@Override
	protected void onQueryArguments(Intent config) {
		super.onQueryArguments(config);
		// A full entity from the caller is preferred; otherwise a stub holding only the id is
		// built, and loadDetail fills it in later.
		entity = (StrategyItem2)config.getSerializableExtra("entity");
		if(entity == null){
			if(config.hasExtra("id")){
				entity = new StrategyItem2();
				entity.id = config.getStringExtra("id");
			}
			else{
				showToastMessage(R.string.error_param);
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy_my_detail);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Calls a stopAllMedia function in the loaded page so its audio and video stop while the
		// screen is not in the foreground.
		webview.loadUrl("javascript:stopAllMedia();");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//返回结果
		switch(requestCode){
		// 1005 is the template-change result; the detail reload runs one second later through
		// MyDetailLoadRunnable.
		case 1005:
			if(resultCode == Activity.RESULT_OK){
				//模板更换成功，延时刷新
				new Handler().postDelayed(new MyDetailLoadRunnable(this), 1000);
			}
			break;
		case REQUESTCODE_SHARE:
			if(resultCode == Activity.RESULT_OK){
				// A missing "actiontype" extra maps to the first ShareActivity.ShareAction
				// constant.
				ShareActivity.ShareAction action = ShareActivity.ShareAction.values()[data.getIntExtra("actiontype", 0)];
				if(action == ShareActivity.ShareAction.copylink){
					// Copies the page URL url_1, not the entity id.
					StringUtils.copyText(entity.url_1, getString(R.string.strategy_copylink_succ));
				}else if(action == ShareActivity.ShareAction.exportpic){
					exportPicture();
				}
			}
			break;
		}
	}
	
	/**
	 * 截图并上传
	 */
	private void exportPicture(){
		// A non-empty shareJson means the current page was already exported, so no new capture or
		// upload is needed. loadContentUrl resets it on each page load.
		if(!StringUtils.isEmpty(shareJson)){
			//打开分享
			openSharePicture();
		}else{
			//显示刷新
			gotoLoading(false);
			setPercent(0);
			
			//生成页面图片，上传后打开分享窗口
			//网页截图
			Picture picture = webview.getWebView().capturePicture();
			if(picture.getWidth() > 0 && picture.getHeight() > 0){
				//画图	
				Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), 
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				picture.draw(canvas);
				
				//保存图片到本地
				String dirpath = StorageFileUtils.getCachePath() + File.separator + "pic" + File.separator;
				// The millisecond timestamp keeps repeated exports from overwriting each other.
				String picpath = "export" + System.currentTimeMillis() + ".jpg";
				boolean result = BitmapUtil.saveBitmap(bitmap, dirpath, 
						picpath);
				// The bitmap is no longer needed once it is written to disk, so its pixel memory
				// is released right away.
				bitmap.recycle();
				
				if(!result){
					showToastMessage(R.string.strategy_exportpic_save_error);
					gotoSuccessful();
				}
				else{
					if(uploader == null){
						uploader = new UploadRequest(this);
					}
					//隐藏键盘
					UiUtils.hideKeyboard(this);
					// The URI is parsed from the plain file path that saveBitmap wrote.
					Uri localuri = Uri.parse(dirpath + picpath);
					// MyDetailExportPicCallback receives the upload result; the loading state
					// stays until that callback acts.
					uploader.uploadImage(UploadToken.UploadType.strategy_pic, localuri, new MyDetailExportPicCallback(this));
				}
			}else{
				ToastUtils.showToastMessage(R.string.strategy_exportpic_save_error);
				gotoSuccessful();
			}
		}
	}
	
	/**
	 * 打开分享图片页面
	 */
	private void openSharePicture(){
		Intent it = new Intent(this, SharePictureActivity.class);
		it.putExtra("entity", shareJson);
		startActivity(it);
	}
	
	/**
	 * 刷新数据
	 */
	private void refreshAll(){
		//标题
		fillTitle();
		//内容
		loadContentUrl();
		//点赞
		fillPraise();
		//评论数
		fillCommentCount();
		//模板展示
		updateTemplateVisibility();
	}
	
	/**
	 * 绑定js接口
	 */
	private void bindJsInterface(){
		// Exposes this activity's @JavascriptInterface methods, and only those, to the page under
		// the name "moto".
		webview.getWebView().addJavascriptInterface(this, "moto");
	}
	
	/**
	 * 评论数
	 */
	private void fillCommentCount(){
		tvcomment.setText(String.valueOf(entity.comment));
	}
	
	/**
	 * 点赞
	 */
	private void fillPraise(){
		tvpraise.setText(String.valueOf(entity.praise));
		// The left drawable shows the selected praise icon only when ispraise equals 1.
		tvpraise.setCompoundDrawablesWithIntrinsicBounds(entity.ispraise == 1 ? R.drawable.detail_praise_selected : R.drawable.detail_praise_unselected, 0, 0, 0);
	}
	
	/**
	 * 打开分享
	 */
	private void openShare(){
		Intent it = new Intent(this, ShareActivity.class);
		it.putExtra("id", entity.id);
		it.putExtra("showmore", true);
		// ShareActivity's choice comes back in onActivityResult under REQUESTCODE_SHARE.
		startActivityForResult(it, REQUESTCODE_SHARE);
	}
	
	/**
	 * 打开评论
	 */
	private void openComments(){
		Intent it = new Intent(this, CommentActivity.class);
		it.putExtra("id", entity.id);
		startActivity(it);
	}
	
	/**
	 * 改变模板状态
	 * @param templateId
	 * @param visible
	 */
	private void setPraiseStatus(String templateId, boolean visible){
		// Sends applyTemplate for this entry with the given template id; both the id and the
		// visible flag go to MyDetailChangeTemplateCallback.
		if(apiClient == null){
			apiClient = new StrategyWriteApi(this);
		}
		//显示正在加载
		gotoLoading();
		//发起更换模板请求
		apiClient.applyTemplate(entity.id, templateId, 
				new MyDetailChangeTemplateCallback(this, templateId, visible));
	}
	
	/**
	 * 展示模板选择弹窗
	 */
	private void showTemplatePicker(){
		// The tag on imgtemplate caches the template list; while it is null, the list is fetched
		// first. The dialog is built only once, with the list and templateid of that moment, and
		// later calls reuse it.
		if(imgtemplate.getTag() == null){
			loadTemplates();
		}else{
			if(templateDialog == null){
				templateDialog = new TemplatePickerDialog(this);
				templateDialog.setListener(new MyDetailTemplateItemListener(this));
				templateDialog.setData((ArrayList)imgtemplate.getTag(), entity.templateid);
			}
			templateDialog.show();
		}
	}
	
	/**
	 * 加载模板列表
	 */
	private void loadTemplates(){
		if(apiClient == null){
			apiClient = new StrategyWriteApi(this);
		}
		gotoLoading();
		// MyDetailTemplateCallback receives the template list.
		apiClient.fetchStrategyList(new MyDetailTemplateCallback(this));
	}
	
	/**
	 * 标题
	 */
	private void fillTitle(){
		if(entity != null){
			// Type 1 gets the moments title; every other type gets the strategy title.
			if(entity.type == 1){
				titlebar_tvtitle.setText(R.string.moments_detail);
			}else{
				titlebar_tvtitle.setText(R.string.strategy_detail);
			}
		}
	}
	
	/**
	 * 加载网页内容
	 */
	private void loadContentUrl(){
		if(entity != null && !StringUtils.isEmpty(entity.url_1)){
			// Clearing shareJson on every load makes the next export capture the newly loaded
			// content.
			shareJson = null;
			webview.loadUrl(entity.url_1);
		}
	}
	
	/**
	 * 预览模板展示
	 */
	private void updateTemplateVisibility(){
		//只有攻略支持模板预览功能
		imgtemplate.setVisibility(entity.type == 0 ? View.VISIBLE : View.GONE);
	}
	
	@Override
	protected void onApplyData() {
		super.onApplyData();
		
		//刷新数据
		refreshAll();
		
		//绑定js接口
		bindJsInterface();
	}

	@Override
	public void onApplyLoadingData() {
		super.onApplyLoadingData();
		// Passing true shows the loading screen while the detail is fetched.
		loadDetail(true);
	}
	
	/**
	 * 打开点赞列表
	 */
	private void openPraise(){
		Intent it = new Intent(this, PraiseActivity.class);
		it.putExtra("id", entity.id);
		startActivity(it);
	}
	
	/**
	 * 请求删除
	 */
	private void requestDelete(){
		if(apiClient == null){
			apiClient = new StrategyWriteApi(this);
		}
		//显示删除加载
		gotoLoading();
		// MyDetailRemoveCallback handles the delete result.
		apiClient.removeStrategy(entity.id, new MyDetailRemoveCallback(this));
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar_btnleft.setOnClickListener(new MyDetailBackClickListener(this));	//关闭事件
		titlebar_btnright.setOnClickListener(new MyDetailMoreClickListener(this));	//展示更多
		tvshare.setOnClickListener(new MyDetailActionClickListener(this));	//分享点击
		tvpraise.setOnClickListener(new MyDetailShareClickListener(this));	//点赞点击
		tvcomment.setOnClickListener(new MyDetailCopyClickListener(this));	//评论点击
		imgtemplate.setOnClickListener(new MyDetailPreviewClickListener(this));		//预览点击
	}

	@Override
	protected boolean getAutoLoading() {
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getAction() == KeyEvent.ACTION_DOWN && 
				event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			//返回，检测是否已更换模板
			if(isTemplateChanged()){
				DialogUtils.showAlertDialogWithCancel(this, 
								getString(R.string.strategy_chgtemplate_confirm), 
								new MyDetailTemplateRetryListener(this), 
								new MyDetailCloseClickListener(this));
				
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 检测模板是否有更换
	 * @return
	 */
	private boolean isTemplateChanged(){
		// A null WebView tag counts as unchanged; otherwise the tag's text must equal
		// entity.templateid.
		return webview.getTag() != null && !webview.getTag().toString().equals(entity.templateid);
	}
	
	@JavascriptInterface
	public void jsCallMarkerClicked(String lat, String lng, String name){
		Navigation.TrackPoint point = new Navigation.TrackPoint();
		// A non-numeric lat or lng makes parseDouble throw NumberFormatException, which this
		// method does not catch.
		point.lat = Double.parseDouble(lat);
		point.lng = Double.parseDouble(lng);
		point.name = name;
		// The marker name also serves as the address of the navigation target.
		point.addr = name;
		
		Intent it = new Intent(this, NavigateStartActivity.class);
		it.putExtra("to", point);
		startActivity(it);
	}
	
	@JavascriptInterface
	public void jsCallImageClicked(String json, int index){
		try{
			Gson gson = new Gson();
			// The page passes a JSON array of image URLs plus the index to open; any parse or
			// start failure is printed, and no screen opens.
			String [] url = gson.fromJson(json, String[].class);
			
			Intent intent = new Intent(this, ZoomImageActivity.class);
			intent.putExtra("intent_url", url);
			intent.putExtra("intent_index", index);
			startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@JavascriptInterface
	public void jsCallLevelRanking(String arg){
		Intent it = new Intent(MyDetailActivity.this, LevelRankingActivity.class);
		it.putExtra("id", arg);
		startActivity(it);
	}
	
	@JavascriptInterface
	public void jsCallMoreComment(String arg){
		openComments();
	}
	
	@JavascriptInterface
	public void jsCallStrategyClicked(String id){
		StrategyItem2 item = new StrategyItem2();
		item.id = id;
		Intent intent = new Intent(this, MyDetailActivity.class);
		// Opens another detail screen with an id-only entity, which onQueryArguments accepts and
		// loadDetail then fills.
		intent.putExtra("entity", item);
		startActivity(intent);
	}
	
	@JavascriptInterface
	public void jsCallUserClicked(String userid){
		NearbyUser user = new NearbyUser();
		user.userid = userid;
		Intent intent = new Intent(this, HisInfoActivity.class);
		intent.putExtra("entity", user);
		startActivity(intent);
	}
	
	@JavascriptInterface
	public void jsCallCityClicked(String code, String name){
		City city = new City();
		city.code = code;
		city.name = name;
		
		Intent intent = new Intent(MyDetailActivity.this, CityInfoActivity.class);
		intent.putExtra("entity", city);
		startActivity(intent);
	}
	
	@JavascriptInterface
	public void jsCallCostClicked(String arg, int type){
		// Type 1 needs a signed-in user; when trylogin returns false, the cost screen is not
		// opened.
		if(type == 1){
			UserSession user = UserSession.get();
			if(!user.trylogin(this)){
				return;
			}
		}
		Intent intent = new Intent(this, CostActivity.class);
		// The whole current entity is passed along, not just its id.
		intent.putExtra("entity", entity);
		intent.putExtra("type", type);
		startActivity(intent);
	}
	
	/**
	 * 载入详情
	 * @param showloading
	 */
	private void loadDetail(boolean showloading){
		if(apiClient == null){
			apiClient = new StrategyWriteApi(this);
		}
		
		// With false, the fetch runs without switching to the loading screen.
		if(showloading){
			//显示加载
			gotoLoading();
		}
		
		// MyDetailLoadCallback receives the fetched detail for entity.id.
		apiClient.fetchStrategy(entity.id, new MyDetailLoadCallback(this));
	}
	
	/*
	 * 以下为供外部监听器回调使用的访问方法
	 */
	
	public static StrategyItem2 setEntity(MyDetailActivity activity, StrategyItem2 entity){
		// Only the field is replaced; callers refresh views separately, for example through
		// callRefreshAll.
		activity.entity = entity;
		return entity;
	}
	
	public static String setShareJson(MyDetailActivity activity, String shareJson){
		// Caches the export result so later exports open SharePictureActivity directly.
		activity.shareJson = shareJson;
		return shareJson;
	}
	
	public static void callSetPraiseStatus(MyDetailActivity activity, String templateId, boolean visible){
		activity.setPraiseStatus(templateId, visible);
	}
	
	public static boolean callIsTemplateChanged(MyDetailActivity activity){
		return activity.isTemplateChanged();
	}
	
	public static WebView getContentWebView(MyDetailActivity activity){
		return activity.webview;
	}
	
	public static StrategyItem2 getEntity(MyDetailActivity activity){
		return activity.entity;
	}
	
	public static void callRequestDelete(MyDetailActivity activity){
		activity.requestDelete();
	}
	
	public static View getMaskView(MyDetailActivity activity){
		return activity.vwmask;
	}
	
	public static void callOpenShare(MyDetailActivity activity){
		activity.openShare();
	}
	
	public static void callOpenPraise(MyDetailActivity activity){
		activity.openPraise();
	}
	
	public static void callOpenComments(MyDetailActivity activity){
		activity.openComments();
	}
	
	public static void callShowTemplatePicker(MyDetailActivity activity){
		activity.showTemplatePicker();
	}
	
	public static void callLoadContentUrl(MyDetailActivity activity){
		activity.loadContentUrl();
	}
	
	public static void callRefreshAll(MyDetailActivity activity){
		activity.refreshAll();
	}
	
	public static ImageView getTemplateView(MyDetailActivity activity){
		return activity.imgtemplate;
	}
	
	public static void callOpenSharePicture(MyDetailActivity activity){
		activity.openSharePicture();
	}
}
