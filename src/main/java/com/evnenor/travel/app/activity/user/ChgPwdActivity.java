/*
 * Lets a signed-in user change their password. The submit button's listener calls the static
 * submit bridge, which runs validateAndSubmit. validateAndSubmit checks the three fields in a
 * fixed order and stops at the first problem, showing a message and focusing that field. Only when
 * all checks pass does it hash the old and new passwords and send them through a lazily created
 * UserApi, with ChgPwdCallback handling the reply through the static message helpers.
 */
package com.evnenor.travel.app.activity.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.ActivityUtils;
import unnamed.ChgPwdCloseListener;
import unnamed.ChgPwdSubmitListener;
import unnamed.ChgPwdCallback;
import unnamed.StringUtils;
import unnamed.UserApi;

/**
 * 修改密码
 */
public class ChgPwdActivity extends LoadingActivity {

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private EditText tvoldpwd;
	@ViewInject
	private EditText tvpwd;
	@ViewInject
	private EditText tvpwd2;
	@ViewInject
	private Button btnaction;

    /**
     * Created on the first submit that passes validation, then reused on later submits.
     */
    private UserApi passwordPresenter;

    /**
     * Checks run in this order: old password, new password, confirmation, then a match. The first
     * failure wins. For example, with the old password filled, new "a" and confirmation "b", the
     * mismatch message appears and the confirmation field is focused. Fields are not trimmed, so a
     * password made of spaces counts as filled.
     */
    private void validateAndSubmit() {
        String oldPwd = this.tvoldpwd.getText().toString();
        String pwd = this.tvpwd.getText().toString();
        String pwd2 = this.tvpwd2.getText().toString();

        //验证输入
        if (StringUtils.isEmpty(oldPwd)) {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.chgpwd_old_password)));
            this.tvoldpwd.requestFocus();
            ActivityUtils.showSoftInput(this, this.tvoldpwd);
        }
        else if (StringUtils.isEmpty(pwd)) {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.chgpwd_password)));
            this.tvpwd.requestFocus();
            ActivityUtils.showSoftInput(this, this.tvpwd);
        }
        else if (StringUtils.isEmpty(pwd2)) {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.chgpwd_cf_password)));
            this.tvpwd2.requestFocus();
            ActivityUtils.showSoftInput(this, this.tvpwd2);
        }
        else if (!pwd.equals(pwd2)) {
            showToastMessage(R.string.chgpwd_verify_pwd_notequal);
            this.tvpwd2.requestFocus();
            ActivityUtils.showSoftInput(this, this.tvpwd2);
        }
        else {
            //密码处理
            String oldpassword = StringUtils.MD5(oldPwd);
            String newpassword = StringUtils.MD5(pwd);

            //保存
            if (this.passwordPresenter == null) {
                this.passwordPresenter = new UserApi(ChgPwdActivity.this);
            }

            // The keyboard is hidden before loading starts so it does not cover the loading view.
            ActivityUtils.hideKeyboard(this);
            gotoLoading();
            this.passwordPresenter.changePassword(
                    oldpassword, newpassword, new ChgPwdCallback(ChgPwdActivity.this));
        }
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chgpwd);
	}

    @Override
    protected void onBindListener() {
        super.onBindListener();
        this.titlebar.setLeftClickListener(new ChgPwdCloseListener(ChgPwdActivity.this));
        this.btnaction.setOnClickListener(new ChgPwdSubmitListener(ChgPwdActivity.this));
    }

    /**
     * Entry point for ChgPwdSubmitListener, which can't call the private method directly.
     */
    public static void submit(ChgPwdActivity activity) {
        activity.validateAndSubmit();
    }

    public static void showMessage(ChgPwdActivity activity, String message) {
        activity.showToastMessage(message);
    }

    public static void showMessageRes(ChgPwdActivity activity, int resId) {
        activity.showToastMessage(resId);
    }

    /**
     * Same effect as showMessageRes; the callback can use either.
     */
    public static void showErrorRes(ChgPwdActivity activity, int resId) {
        activity.showToastMessage(resId);
    }
}
