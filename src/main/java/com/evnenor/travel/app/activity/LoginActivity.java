/*
 * Login screen that checks the username and password fields, hashes the password with MD5 and
 * sends it through UserApi while a loading state is shown. When a QQ or WeChat login finishes, it
 * broadcasts a user-info refresh, lets the base class finish, and opens LabelActivity if the
 * account still needs initialising. The static methods let outside listener classes reach private
 * or inherited members, and their names do not always match what they forward to.
 */
package com.evnenor.travel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseLoginActivity;
import com.evnenor.travel.app.activity.initdata.LabelActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.AccountManager;
import unnamed.ActivityStack;
import unnamed.LoginAuxListener;
import unnamed.LoginCallback2;
import unnamed.LoginCloseListener;
import unnamed.LoginFindPwdListener;
import unnamed.LoginRegisterListener;
import unnamed.LoginSubmitListener;
import unnamed.LoginThirdPartyListener;
import unnamed.StringUtils;
import unnamed.UiUtils;
import unnamed.UserApi;

/**
 * 登录界面
 */
public class LoginActivity extends BaseLoginActivity {
	/**
	 * Created on the first submission that passes both checks, then reused for later attempts.
	 */
	private UserApi	loginRequest;

	@ViewInject
	private Button		  btnaction;
	@ViewInject
	private View		 btnforgetpwd;
	@ViewInject
	private View		 btnregist;
	@ViewInject
	private View		 btnwechat;
	@ViewInject
	private View		 btnqq;
	@ViewInject
	private TitleBar	  titlebar;
	@ViewInject
	private EditText	  tvuser, tvpwd;

	// 以下静态方法供外部监听器调用
	public static void submitLogin(LoginActivity activity) {
		activity.loginQq();
	}

	public static void showToastRes(LoginActivity activity, int resId) {
		activity.showToastMessage(resId);
	}

	/**
	 * This, openActivityFrom and launchActivityFrom do the same thing: each starts the given
	 * activity class.
	 */
	public static void startActivityFrom(LoginActivity activity, Class c) {
		activity.startActivity(c);
	}

	public static void showToast(LoginActivity activity, String message) {
		activity.showToastMessage(message);
	}

	/**
	 * Forwards to the inherited loginWechat.
	 */
	public static void thirdPartyLogin(LoginActivity activity) {
		activity.loginWechat();
	}

	public static void openActivityFrom(LoginActivity activity, Class c) {
		activity.startActivity(c);
	}

	public static void callLogin(LoginActivity activity) {
		activity.login();
	}

	public static void launchActivityFrom(LoginActivity activity, Class c) {
		activity.startActivity(c);
	}

	/**
	 * Checks the fields in order, so with both empty only the username prompt appears. A failed
	 * check shows a toast, focuses that field and opens the soft keyboard.
	 */
	private void login() {
		String username = tvuser.getText().toString();
		String password = tvpwd.getText().toString();
		if (StringUtils.isEmpty(username)) {
			// The shared prompt string is formatted with the label of the missing field.
			showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.login_username)));
			tvuser.requestFocus();
			UiUtils.showSoftInput(this, tvuser);
		} else if (StringUtils.isEmpty(password)) {
			showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.login_password)));
			tvpwd.requestFocus();
			UiUtils.showSoftInput(this, tvpwd);
		} else {
			// Only the MD5 digest is sent; the plain password is not passed on.
			password = StringUtils.MD5(password);
			if (loginRequest == null) {
				loginRequest = new UserApi(this);
			}
			// The keyboard is hidden and the loading state is shown before the request, and
			// LoginCallback2 handles the reply.
			UiUtils.hideKeyboard(this);
			gotoLoading();
			loginRequest.login(0, username, password, new LoginCallback2(LoginActivity.this));
		}
	}

	@Override
	public void finishQqLogin(String placeHolder) {
		// The refresh broadcast is sent before the base class completes the login.
		Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_REFRESH_USERINFO"));
		super.finishQqLogin(placeHolder);

		// A need_init value of 1 opens the label setup screen after the base handling has run.
		if (AccountManager.get().need_init == 1) { // 需要初始化
			startActivity(LabelActivity.class);
		}
	}

	@Override
	public void finishWechatLogin(String placeHolder) {
		Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_REFRESH_USERINFO"));
		super.finishWechatLogin(placeHolder);

		if (AccountManager.get().need_init == 1) { // 需要初始化
			startActivity(LabelActivity.class);
		}
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		titlebar.setLeftClickListener(new LoginCloseListener(this));
		btnregist.setOnClickListener(new LoginRegisterListener(this));
		btnforgetpwd.setOnClickListener(new LoginFindPwdListener(this));
		btnqq.setOnClickListener(new LoginSubmitListener(this));
		btnwechat.setOnClickListener(new LoginThirdPartyListener(this));
		btnaction.setOnClickListener(new LoginAuxListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, including a return from another screen.
		gotoSuccessful();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs on every start, not only the first one, so other instances are closed each time.
		ActivityStack.getInstance().finishOtherInstances(this);
	}

}
