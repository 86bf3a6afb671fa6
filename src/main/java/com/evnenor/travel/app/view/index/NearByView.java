/*
 * Nearby tab of the home screen: it hosts the nearby pull-to-refresh view uvcity and a header with
 * an unread dot, a user menu, a search field and a voice button. It forwards data-change notices,
 * the city code and the host's lifecycle calls to uvcity, and onApplyData only refreshes the
 * unread dot. The private startSearch, reached through the static setVoiceInput, opens
 * SearchActivity with a SearchCondition for the session city and the other POI category. When no
 * city is available, it shows a toast instead.
 */
package com.evnenor.travel.app.view.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.nearby.SearchActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.City;
import unnamed.NearByListModeClickListener;
import unnamed.NearByMapModeClickListener;
import unnamed.NearByMenuClickListener;
import unnamed.PoiCategory;
import unnamed.SearchCondition;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * 主页
 * 附近主布局
 */
public class NearByView extends MLinearLayout<Void> {

	/**
	 * 显示LBS列表
	 */
	@ViewInject
	private com.evnenor.travel.app.view.nearby.pulltorefresh.NearByView uvcity;
	
	/**
	 * 红点，是否显示消息
	 */
	@ViewInject
	private ImageView imgdot;
	@ViewInject
	private ImageView imguser;
	@ViewInject
	private ImageView imgvoice;
	/**
	 * 搜索
	 */
	@ViewInject
	private TextView tvsearch;

	public NearByView(Context context) {
		super(context);
	}

	public NearByView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_index_nearby;
	}

	@Override
	protected void initView(Context context) {
		super.initView(context);
		this.setOrientation(VERTICAL);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// The null check covers calls made before uvcity has been injected.
		if (uvcity != null)
			uvcity.notifyDataSetChanged();
	}

	@Override
	protected void onApplyData() {
		// This view has no data of its own (Void); applying data only updates the dot.
		refreshUnreadDot();
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		// Each header control gets a listener built with this view.
		imguser.setOnClickListener(new NearByMenuClickListener(this));
		tvsearch.setOnClickListener(new NearByListModeClickListener(this));
		imgvoice.setOnClickListener(new NearByMapModeClickListener(this));
	}

	public void setCityCode(String code) {
		// The code is dropped if uvcity has not been injected.
		if (uvcity != null) {
			uvcity.setCityCode(code);
		}
	}
	

	
	/**
	 * 启动查找
	 *
	 * @param useVoiceInput 是否使用语音输入
	 */
	private void startSearch(boolean useVoiceInput) {
		// 判断城市是否成功获取
		City city = UserSession.get().getCity();
		// Without a session city no search starts; the user only sees the location-failure
		// message.
		if(city == null) {
			ToastUtils.showToastMessage(R.string.nearby_location_fail);
		} else {
			SearchCondition condition = new SearchCondition();
			condition.city = city;
			
			// 设置其它选项
			condition.setPoiType(PoiCategory.other);
			
			// The condition travels in the intent under the key "entity".
			Intent intent = new Intent(mContext, SearchActivity.class);
			intent.putExtra("entity", condition);
			
			// The "voiceinput" extra is added only when voice input is requested.
			if(useVoiceInput)
				intent.putExtra("voiceinput", true);
			// 启动intent
			mContext.startActivity(intent);
		}
	}
	
	/**
	 * 刷新推送消息，是否显示
	 */
	private void refreshUnreadDot() {
		int count = UserSession.get().getUnreadCount();
		// 不等于零,显示
		imgdot.setVisibility(count > 0 ? VISIBLE : GONE);
	}
	
	
	// 以下转发给uvcity的生命周期

	public void onCreate(Bundle savedInstanceState) {
		// These lifecycle forwards have no null check, so uvcity must already be injected when the
		// host calls them.
		uvcity.onCreate(savedInstanceState);
	}

	public void onDestroy() {
		uvcity.onDestroy();
	}

	public void onPause() {
		uvcity.onPause();
	}

	public void onResume() {
		uvcity.onResume();
	}

	public void onSaveInstanceState(Bundle outState) {
		uvcity.onSaveInstanceState(outState);
	}

	
	// 以上转发给uvcity的生命周期

	// 以下静态方法供外部监听器调用

	public static void setVoiceInput(NearByView view, boolean useVoiceInput) {
		// Static entry point for the outside listeners; the boolean chooses whether the search
		// starts with voice input.
		view.startSearch(useVoiceInput);
	}
}
