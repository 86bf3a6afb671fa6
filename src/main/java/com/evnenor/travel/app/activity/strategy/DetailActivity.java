/*
 * Shows one travel strategy or moment: the item comes from the launching intent, its details are
 * fetched from the server, and the body is rendered in a WebView. onQueryArguments fixes the item
 * to load, onApplyLoadingData fetches it, and onApplyData fills the title bar, author bar and
 * action counters and registers the JavaScript bridge. Returning to the screen refetches quietly.
 * Favorite, praise and comment-praise actions show the loading state and send a request with a
 * callback bound to this activity. Public static helpers expose the private fields and actions to
 * the classes outside this one.
 */
package com.evnenor.travel.app.activity.strategy;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.app.activity.MainActivity;
import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;
import com.evnenor.travel.app.activity.nearby.CityInfoActivity;
import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.WebView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;

import unnamed.ActivityStack;
import unnamed.City;
import unnamed.CommentPraiseCallback;
import unnamed.CommentUnpraiseCallback;
import unnamed.DetailActionClickListener2;
import unnamed.DetailFavRemoveCallback;
import unnamed.DetailPraiseAddCallback;
import unnamed.DetailPraiseRemoveCallback;
import unnamed.DetailUserClickListener2;
import unnamed.FavoriteAddCallback;
import unnamed.FavoriteClickListener;
import unnamed.BackClickListener;
import unnamed.MoreClickListener;
import unnamed.CommentClickListener;
import unnamed.PraiseClickListener2;
import unnamed.StrategyDetailCallback;
import unnamed.StrategyItem2;
import unnamed.StrategyRequest;
import unnamed.StrategyWriteApi;
import unnamed.StringUtils;
import unnamed.Navigation;
import unnamed.NearbyUser;
import unnamed.UserSession;

public class DetailActivity extends LoadingActivity {

	@ViewInject
	private ImageView titlebar_btnleft;
	@ViewInject
	private TextView titlebar_tvtitle;
	@ViewInject
	private ImageView titlebar_btnright;

	@ViewInject
	private View lluser;
	@ViewInject
	private MThumbImageView imgheader;
	@ViewInject
	private ImageView imgvip;
	@ViewInject
	private TextView tvusername;

	@ViewInject
	private WebView webview;

	@ViewInject
	private TextView tvcomment;
	@ViewInject
	private TextView tvfav;
	@ViewInject
	private TextView tvpraise;
	@ViewInject
	private TextView tvshare;
	
	@ViewInject
	private View vwmask;
	
	/**
	 * The item being shown. It starts as the intent's entity or as an id-only placeholder, and can
	 * be replaced through setStrategy. It is the one source the update methods read.
	 */
	private StrategyItem2 strategy;
	
	/**
	 * Created lazily on first use and reused for both the favorite and unfavorite requests.
	 */
	private StrategyRequest favoriteApi;	
	/**
	 * Created lazily by whichever of the fetch, praise or comment-praise methods runs first, then
	 * shared by all of them.
	 */
	private StrategyWriteApi apiClient;

	/**
	 * Set in onPause so that onResume can tell a return to the screen apart from the first resume
	 * after creation.
	 */
	private boolean paused;

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		// A full serialized item from the caller takes priority; only when it is absent is the
		// plain "id" extra used.
		if (intent.hasExtra("entity")) {
			strategy = (StrategyItem2) intent.getSerializableExtra("entity");
		}
		if (strategy == null) {
			String strategyId = intent.getStringExtra("id");
			if (StringUtils.isEmpty(strategyId)) {
				showToastMessage(R.string.error_param);
				finish();
			}
			// An item that carries only its id is enough for the fetch, which asks for details by
			// strategy.id.
			strategy = new StrategyItem2();
			strategy.id = strategyId;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy_detail);
	}
	
	@Override
	protected boolean getAutoLoading() {
		// Makes the base class start loading on its own, which runs onApplyLoadingData and
		// therefore the first fetch.
		return true;
	}
	
	@Override
	protected void onApplyData() {
		super.onApplyData();
		applyDetailData();
		registerJsBridge();
	}

	@Override
	public void onApplyLoadingData() {
		super.onApplyLoadingData();
		// Only the first fetch shows the loading screen; refetches from onResume pass false.
		loadDetail(true);
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();

		// One user listener is shared by the author bar, the avatar and the "more" button, so all
		// three react to the author the same way.
		DetailUserClickListener2 usClickListener = new DetailUserClickListener2(this);
		titlebar_btnleft.setOnClickListener(new BackClickListener(this));
		titlebar_btnright.setOnClickListener(new MoreClickListener(this, usClickListener));
		lluser.setOnClickListener(usClickListener);
		imgheader.setOnClickListener(usClickListener);
		
		tvshare.setOnClickListener(new DetailActionClickListener2(this));
		tvfav.setOnClickListener(new FavoriteClickListener(this));
		tvpraise.setOnClickListener(new PraiseClickListener2(this));
		tvcomment.setOnClickListener(new CommentClickListener(this));
	}
	
	private void applyDetailData() {
		// Type 1 items are moments: they get a fixed title and no author bar. Every other type
		// shows the author's avatar, badge and name instead of a title.
		if (strategy.type == 1) {
			titlebar_tvtitle.setVisibility(View.VISIBLE);
			titlebar_tvtitle.setText(R.string.moments_detail);
			lluser.setVisibility(View.GONE);
		} else {
			titlebar_tvtitle.setVisibility(View.GONE);
			lluser.setVisibility(View.VISIBLE);
			// A placeholder built from an id alone has no user, so the author views keep their
			// previous content until details arrive.
			if (strategy.user != null) {
				imgheader.setImageUrl(strategy.user.header);
				imgvip.setImageResource(strategy.user.getVipOrStoreResId_s());
				tvusername.setText(strategy.user.name);
			}
		}

		updateFavIcon();
		updatePraiseView();
		updateCommentCount();
		
		// load the page only once
		if (webview.getTag() == null && !StringUtils.isEmpty(strategy.url_1)) {
			webview.setTag(true);
			webview.loadUrl(strategy.url_1);
		}
	}

	private void updatePraiseView() {
		tvpraise.setText(String.valueOf(strategy.praise));
		// The text shows the praise count. The icon is the selected one only when ispraise is
		// exactly 1.
		tvpraise.setCompoundDrawablesWithIntrinsicBounds(strategy.ispraise == 1 ? R.drawable.detail_praise_selected : R.drawable.detail_praise_unselected, 0, 0, 0);
	}


	private void updateCommentCount() {
		tvcomment.setText(String.valueOf(strategy.comment));
	}

	
	private void updateFavIcon() {
		// isfav uses the same rule: exactly 1 means favorited, and any other value shows the
		// unselected icon.
		tvfav.setCompoundDrawablesWithIntrinsicBounds(strategy.isfav == 1 ? R.drawable.detail_fav_selected : R.drawable.detail_fav_unselected, 0, 0, 0);
	}
	
	/**
	 * The favorite path goes through StrategyRequest.enableStrategy. The praise path uses
	 * StrategyWriteApi.collectStrategy.
	 */
	private void favoriteStrategy() {
		if (favoriteApi == null) {
			favoriteApi = new StrategyRequest(this);
		}
		gotoLoading();
		favoriteApi.enableStrategy(strategy.id, new FavoriteAddCallback(this));
	}
	
	private void unfavoriteStrategy() {
		if (favoriteApi == null) {
			favoriteApi = new StrategyRequest(this);
		}
		gotoLoading();
		favoriteApi.disableStrategy(strategy.id, new DetailFavRemoveCallback(this));
	}

	private void praiseStrategy() {
		if (apiClient == null) {
			apiClient = new StrategyWriteApi(this);
		}
		gotoLoading();
		apiClient.collectStrategy(strategy.id, new DetailPraiseAddCallback(this));
	}
	
	private void cancelPraiseStrategy() {
		if (apiClient == null) {
			apiClient = new StrategyWriteApi(this);
		}
		gotoLoading();
		apiClient.uncollectStrategy(strategy.id, new DetailPraiseRemoveCallback(this));
	}
	
	/**
	 * Praises a comment inside the page. The comment id comes from the JavaScript call and is
	 * handed to the callback as well, so the response can be matched to that comment.
	 */
	private void praiseComment(String commentId) {
		if (apiClient == null) {
			apiClient = new StrategyWriteApi(this);
		}
		gotoLoading();
		apiClient.praiseComment(commentId, new CommentPraiseCallback(this, commentId));
	}
	
	private void unpraiseComment(String commentId) {
		if (apiClient == null) {
			apiClient = new StrategyWriteApi(this);
		}
		gotoLoading();
		apiClient.unpraiseComment(commentId, new CommentUnpraiseCallback(this, commentId));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first onResume after creation finds paused false and skips this, because the
		// automatic load already covers it.
		if (paused) {
			paused = false;
			loadDetail(false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		// Calls a JavaScript function that the loaded page is expected to define, so its audio and
		// video stop while the screen is hidden.
		webview.loadUrl("javascript:stopAllMedia();");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the WebView's resources once the activity is gone.
		webview.destroy();
	}

	private void loadDetail(boolean showloading) {
		if (apiClient == null) {
			apiClient = new StrategyWriteApi(this);
		}
		if (showloading) {
			gotoLoading();
		}
		apiClient.fetchStrategy(strategy.id, new StrategyDetailCallback(this));
	}
	
	private void registerJsBridge() {
		// Exposes every @JavascriptInterface method of this activity to page scripts as the global
		// object "moto", for example moto.jsCallUserClicked(uid).
		webview.getInnerWebView().addJavascriptInterface(this, "moto");
	}
	
	/**
	 * Opens the tapped user's profile with a NearbyUser that carries only the user id.
	 */
	@JavascriptInterface
	public void jsCallUserClicked(String uid) {
		NearbyUser user = new NearbyUser();
		user.userid = uid;
		
		Intent intent = new Intent(this, HisInfoActivity.class);
		intent.putExtra("entity", user);
		startActivity(intent);
	}
	
	@JavascriptInterface
	public void jsCallMoreComment(String id) {
		openCommentActivity();
	}
	
	@JavascriptInterface
	public void jsCallCommentPraise(String id) {
		// trylogin guards both comment-praise calls, so no request is sent until a user is logged
		// in.
		if (UserSession.get().trylogin(this)) {
			praiseComment(id);
		}
	}
	
	@JavascriptInterface
	public void jsCallCommentUnPraise(String id) {
		if (UserSession.get().trylogin(this)) {
			unpraiseComment(id);
		}
	}
	
	@JavascriptInterface
	public void jsCallLevelRanking(String userid) {
		Intent intent = new Intent(this, LevelRankingActivity.class);
		intent.putExtra("id", userid);
		startActivity(intent);
	}

	@JavascriptInterface
	public void jsCallStrategyClicked(String id) {
		StrategyItem2 si = new StrategyItem2();
		si.id = id;
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("entity", si);
		startActivity(intent);
	}
	
	@JavascriptInterface
	public void jsCallCityClicked(String code, String name) {
		City c = new City();
		c.code = code;
		c.name = name;
		Intent intent = new Intent(this, CityInfoActivity.class);
		intent.putExtra("entity", c);
		startActivity(intent);
	}
	
	@JavascriptInterface
	public void jsCallCostClicked(String id, int type) {
		// type 1 requires a logged-in user
		if (type != 1 || UserSession.get().trylogin(this)) {
			Intent intent = new Intent(this, CostActivity.class);
			intent.putExtra("entity", strategy);
			intent.putExtra("type", type);
			
			startActivity(intent);
		}
	}
	
	@JavascriptInterface
	public void jsCallMarkerClicked(String lat, String lng, String name) {
		Navigation.TrackPoint to = new Navigation.TrackPoint();
		// Both coordinates arrive as strings. A value that is not a number makes parseDouble throw
		// NumberFormatException, and this method does not catch it.
		to.lat = Double.parseDouble(lat);
		to.lng = Double.parseDouble(lng);
		to.name = name;
		to.addr = name;
		
		Intent intent = new Intent(this, NavigateStartActivity.class);
		intent.putExtra("to", to);
		startActivity(intent);
	}
	
	@JavascriptInterface
	public void jsCallImageClicked(String urls, int index) {
		// urls must be a JSON string array, for example ["a.jpg","b.jpg"], and index 1 then opens
		// the viewer on b.jpg. Bad JSON is caught and logged, and no viewer opens.
		try {
			String[] urlArray = new Gson().fromJson(urls, String[].class);
			Intent intent = new Intent(this, ZoomImageActivity.class);
			intent.putExtra("intent_url", urlArray);
			intent.putExtra("intent_index", index);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && 
				event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// last screen on the stack: go to the main screen instead of leaving the app
			int len = ActivityStack.getInstance().getActivityCount();
			if (len <= 1) {
				startActivity(MainActivity.class);
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void openShareActivity() {
		Intent intent = new Intent(this, ShareActivity.class);
		intent.putExtra("id", strategy.id);
		startActivity(intent);
	}
	
	private void openCommentActivity() {
		Intent intent = new Intent(this, CommentActivity.class);
		intent.putExtra("id", strategy.id);
		startActivity(intent);
	}
	
	/**
	 * Static accessors in the form Class.method(target) reach the private fields and methods from
	 * outside this class.
	 */
	public static StrategyItem2 getStrategy(DetailActivity target) {
		return target.strategy;
	}

	public static WebView getWebView(DetailActivity target) {
		return target.webview;
	}
	
	public static View getMaskView(DetailActivity target) {
		return target.vwmask;
	}

	/**
	 * Replaces the shown item and returns the new value. The views do not change until
	 * callApplyDetail or one of the update helpers runs.
	 */
	public static StrategyItem2 setStrategy(DetailActivity target, StrategyItem2 data) {
		return (target.strategy = data);
	}

	public static void showToastRes(DetailActivity target, int resid) {
		target.showToastMessage(resid);
	}
	
	public static void showToastText(DetailActivity target, String msg) {
		target.showToastMessage(msg);
	}
	
	public static void openActivity(DetailActivity target, Class clazz) {
		target.startActivity(clazz);
	}
	
	public static void callApplyDetail(DetailActivity target) {
		target.applyDetailData();
	}

	public static void callOpenComment(DetailActivity target) {
		target.openCommentActivity();
	}
	
	public static void callOpenShare(DetailActivity target) {
		target.openShareActivity();
	}
	
	public static void callFavorite(DetailActivity target) {
		target.favoriteStrategy();
	}
	
	public static void callUpdateFavIcon(DetailActivity target) {
		target.updateFavIcon();
	}
	
	public static void callUpdatePraiseView(DetailActivity target) {
		target.updatePraiseView();
	}
	
	public static void callPraiseStrategy(DetailActivity target) {
		target.praiseStrategy();
	}
	
	public static void callUnfavorite(DetailActivity target) {
		target.unfavoriteStrategy();
	}
	
	public static void callCancelPraise(DetailActivity target) {
		target.cancelPraiseStrategy();
	}
}
