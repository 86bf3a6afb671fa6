/*
 * Resets a forgotten password by phone number. The phone and SMS code fields and the
 * isCodeVerified check come from SmsActivity, and this class adds the two password fields. A
 * submit comes from the button listener through submitForm, or from the base class through
 * onSubmit, and both run validateAndSubmit. validateAndSubmit checks the fields in order, gates on
 * the code check, hashes the new password and sends phone, hash and code through a lazily created
 * UserApi, with FindPwdResponseCallback using the static toast helpers.
 */
package com.evnenor.travel.app.activity.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.SmsActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.ActivityUtils;
import unnamed.FindPwdCloseListener;
import unnamed.FindPwdSubmitListener;
import unnamed.FindPwdResponseCallback;
import unnamed.StringUtils;
import unnamed.UserApi;

/**
 * 找回密码
 */
public class FindPwdActivity extends SmsActivity {

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private EditText tvpwd;
	@ViewInject
	private EditText tvpwd2;
	@ViewInject
	private Button btnaction;

    /**
     * Created on the first submit that gets past all checks, then reused.
     */
    private UserApi passwordPresenter;

    /**
     * The order is phone, code, new password, confirmation, then a match. The first failure shows
     * a message, focuses that field and opens the keyboard. Nothing is trimmed, so spaces count as
     * input.
     */
    private void validateAndSubmit() {
        //输入
        String phone = this.tvphone.getText().toString();
        String vc = this.tvvc.getText().toString();
        String pwd = this.tvpwd.getText().toString();
        String pwd2 = this.tvpwd2.getText().toString();

        //验证输入
        if (StringUtils.isEmpty(phone)) {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.findpwd_phone)));
            this.tvphone.requestFocus();
            ActivityUtils.showSoftInput(this, this.tvphone);
        }
        else if (StringUtils.isEmpty(vc)) {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.validcode_vc)));
            this.tvvc.requestFocus();
            ActivityUtils.showSoftInput(this, this.tvvc);
        }
        else if (StringUtils.isEmpty(pwd)) {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.findpwd_password)));
            this.tvpwd.requestFocus();
            ActivityUtils.showSoftInput(this, this.tvpwd);
        }
        else if (StringUtils.isEmpty(pwd2)) {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.findpwd_cf_password)));
            this.tvpwd2.requestFocus();
            ActivityUtils.showSoftInput(this, this.tvpwd2);
        }
        else if (!pwd.equals(pwd2)) {
            showToastMessage(R.string.findpwd_verify_pwd_notequal);
            this.tvpwd2.requestFocus();
            ActivityUtils.showSoftInput(this, this.tvpwd2);
        }
        else {
            // Checked only after all local fields pass. If it fails, this method returns without a
            // message of its own.
            if (!isCodeVerified()) return;
            // Only the new password is hashed. The phone and code are sent exactly as typed.
            String password = StringUtils.MD5(pwd);

            //提交后台
            if (this.passwordPresenter == null) {
                this.passwordPresenter = new UserApi(FindPwdActivity.this);
            }

            ActivityUtils.hideKeyboard(this);
            gotoLoading();
            // The plain SMS code is sent with the reset so the server can match it to the phone.
            this.passwordPresenter.resetPassword(
                    phone, password, vc, new FindPwdResponseCallback(FindPwdActivity.this));
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpwd);
	}

    @Override
    protected void onBindListener() {
        super.onBindListener();
        this.titlebar.setLeftClickListener(new FindPwdCloseListener(FindPwdActivity.this));
        this.btnaction.setOnClickListener(new FindPwdSubmitListener(FindPwdActivity.this));
    }

    /**
     * Lets the base class start the same validation, so a submit from there gets the same checks
     * as the button.
     */
    @Override
    protected void onSubmit() {
        validateAndSubmit();
    }

    /**
     * Used by FindPwdSubmitListener, which can't call the private method directly.
     */
    public static void submitForm(FindPwdActivity activity) {
        activity.validateAndSubmit();
    }

    public static void showToastText(FindPwdActivity activity, String message) {
        activity.showToastMessage(message);
    }

    public static void showToastRes(FindPwdActivity activity, int resId) {
        activity.showToastMessage(resId);
    }

    /**
     * Same effect as showToastRes; the callback can use either name.
     */
    public static void showErrorRes(FindPwdActivity activity, int resId) {
        activity.showToastMessage(resId);
    }
}
