/*
 * Shows the team VIP payment offer and starts payment. Because getAutoLoading returns true,
 * onApplyLoadingData fetches the offer through fetchMyTeam with PayVipInfoCallback. applyVipPrompt
 * stores a prompt, and updateView then copies its message, contact text and button label into the
 * views. startPayment sends payTeamMoney with PayResultCallback, and the static show methods let
 * callers toast text or open another screen.
 */
package com.evnenor.travel.app.activity.team;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.PayCloseClickListener;
import unnamed.PayClickListener;
import unnamed.PayResultCallback;
import unnamed.PayVipInfoCallback;
import unnamed.TeamRequest;
import unnamed.UiUtils;
import unnamed.VipPrompt;

/**
 * 车队会员付费界面
 *
 */
public class PayActivity extends LoadingActivity {
	
	private TeamRequest teamApi;
	/**
	 * Null until applyVipPrompt stores it. fillVipInfo reads it, so updateView must come after
	 * applyVipPrompt.
	 */
	private VipPrompt vipInfo;

	@ViewInject private TitleBar titlebar;
	@ViewInject private TextView tvtitle;
	@ViewInject private TextView tvweixin;
	@ViewInject private Button btnaction;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_pay);
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new PayCloseClickListener(this));
		btnaction.setOnClickListener(new PayClickListener(this));
	}
	
	private void fillVipInfo(){
		tvtitle.setText(vipInfo.vipmsg);
		tvweixin.setText(vipInfo.weixin);
		btnaction.setText(vipInfo.vipbutton);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
	}
	
	@Override
	public void onApplyLoadingData() {
		super.onApplyLoadingData();
		loadVipInfo();
	}

	@Override
	protected boolean getAutoLoading() {
		return true;
	}
	
	private void loadVipInfo(){
		if(teamApi == null) teamApi = new TeamRequest(this);
		gotoLoading();
		// The offer comes from the same fetchMyTeam request, handled by PayVipInfoCallback.
		teamApi.fetchMyTeam(new PayVipInfoCallback(this));
	}
	
	private void startPayment(){
		if(teamApi == null) teamApi = new TeamRequest(this);
		// The keyboard is hidden before the loading state is shown.
		UiUtils.hideKeyboard(this);
		gotoLoading();
		teamApi.payTeamMoney(new PayResultCallback(this));
	}

	// 以下静态方法供外部监听器调用
	public static void startPayment(PayActivity activity) {
		activity.startPayment();
	}

	public static void applyVipPrompt(PayActivity activity, VipPrompt vipInfo) {
		activity.vipInfo = vipInfo;
	}

	public static void updateView(PayActivity activity) {
		activity.fillVipInfo();
	}

	public static void showMessageRes(PayActivity activity, int resId) {
		activity.showToastMessage(resId);
	}

	public static void showMessage(PayActivity activity, String message) {
		activity.showToastMessage(message);
	}

	public static void showErrorMessage(PayActivity activity, String message) {
		activity.showToastMessage(message);
	}

	public static void openActivity(PayActivity activity, Class<?> clazz) {
		activity.startActivity(clazz);
	}
}
