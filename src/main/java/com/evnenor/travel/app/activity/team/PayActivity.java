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
	
	/**
	 * vipInfo must already be set before this runs. The server texts are shown as they come.
	 */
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
		teamApi.getVipInfo(new PayVipInfoCallback(this));
	}
	
	private void startPayment(){
		if(teamApi == null) teamApi = new TeamRequest(this);
		// The soft keyboard is hidden before the loading state appears and the payment request is
		// sent.
		UiUtils.hideSoftInput(this);
		gotoLoading();
		teamApi.pay(new PayResultCallback(this));
	}
}
