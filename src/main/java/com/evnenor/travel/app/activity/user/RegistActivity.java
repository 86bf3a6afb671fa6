/*
 * Collects registration details, checks them field by field and sends one register request.
 * submitRegist reads the phone and code fields inherited from SmsActivity along with this screen's
 * own inputs, and stops at the first empty or mismatched field. It then checks the code through
 * the parent's isCodeVerified and sends the MD5 of the password with the other values through a
 * lazily created UserApi. The button listener, through invokeSubmitRegist, and the parent's
 * onSubmit hook both run it.
 */
package com.evnenor.travel.app.activity.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.SmsActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.RegistCloseListener;
import unnamed.RegistSubmitListener;
import unnamed.RegistWebViewListener;
import unnamed.RegistResponseCallback;
import unnamed.UserApi;
import unnamed.KeyboardHelper;
import unnamed.StringUtils;

/**
 * <p>
 * ClassName:RegistActivity
 * </p>
 * <p>
 * Function: 注册
 * </p>
 */
public class RegistActivity extends SmsActivity {
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private EditText tvname;
    @ViewInject
    private EditText tvpwd;
    @ViewInject
    private EditText tvpwd2;
    @ViewInject
    private RadioButton rbmale;
    @ViewInject
    private RadioButton rbfemale;
    @ViewInject
    private RadioButton rbsingle;
    @ViewInject
    private RadioButton rbinlove;
    @ViewInject
    private RadioButton rbmarried;
    @ViewInject
    private TextView tvprotocol;
    @ViewInject
    private Button btnaction;
    private UserApi presenter;

    // Accessors used by the listener and callback classes.
    public static void invokeSubmitRegist(RegistActivity activity) {
        activity.submitRegist();
    }

    public static void showMessageRes(RegistActivity activity, int resId) {
        activity.showToastMessage(resId);
    }

    public static void showMessageText(RegistActivity activity, String message) {
        activity.showToastMessage(message);
    }

    /**
     * Makes the same toast call as showMessageText.
     */
    public static void showErrorText(RegistActivity activity, String message) {
        activity.showToastMessage(message);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_regist);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        titlebar.setLeftClickListener(new RegistCloseListener(this));
        btnaction.setOnClickListener(new RegistSubmitListener(this));
        tvprotocol.setOnClickListener(new RegistWebViewListener(this));
    }

    /**
     * Fields are checked in order: phone, code, password, confirmation, match, then name. Each
     * failure shows a toast, focuses that field, opens the keyboard and returns, so each tap
     * reports only the first problem.
     */
    private void submitRegist() {
        final String phone = tvphone.getText().toString();
        String vcode = tvvc.getText().toString();
        String pwd = tvpwd.getText().toString();
        String pwd2 = tvpwd2.getText().toString();
        String name = tvname.getText().toString();
        // Female maps to 1. A checked male button and no selection both give 0.
        int gender = rbfemale.isChecked() ? 1 : 0;
        // Married gives 2 and in love gives 1. Single or nothing checked gives 0; for example,
        // with only rbinlove checked the value is 1.
        int relation = rbmarried.isChecked() ? 2 : rbinlove.isChecked() ? 1 : 0;
        if (StringUtils.isEmpty(phone)) {
            String warning = getString(R.string.verifyinput_plsinput, getString(R.string.regist_phone));
            showToastMessage(warning);
            tvphone.requestFocus();
            KeyboardHelper.showKeyboard(this, tvphone);
            return;
        }
        if (StringUtils.isEmpty(vcode)) {
            String warning = getString(R.string.verifyinput_plsinput, getString(R.string.validcode_vc));
            showToastMessage(warning);
            tvvc.requestFocus();
            KeyboardHelper.showKeyboard(this, tvvc);
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            String warning = getString(R.string.verifyinput_plsinput, getString(R.string.regist_password));
            showToastMessage(warning);
            tvpwd.requestFocus();
            KeyboardHelper.showKeyboard(this, tvpwd);
            return;
        }
        if (StringUtils.isEmpty(pwd2)) {
            String warning = getString(R.string.verifyinput_plsinput, getString(R.string.regist_cf_password));
            showToastMessage(warning);
            tvpwd2.requestFocus();
            KeyboardHelper.showKeyboard(this, tvpwd2);
            return;
        }
        // Reached only when both fields are non-empty. For "abc" and "abd" it shows
        // regist_verify_pwd_notequal and puts focus back on the confirmation field.
        if (!pwd.equals(pwd2)) {
            showToastMessage(R.string.regist_verify_pwd_notequal);
            tvpwd2.requestFocus();
            KeyboardHelper.showKeyboard(this, tvpwd2);
            return;
        }
        if (StringUtils.isEmpty(name)) {
            String warning = getString(R.string.verifyinput_plsinput, getString(R.string.regist_name));
            showToastMessage(warning);
            tvname.requestFocus();
            KeyboardHelper.showKeyboard(this, tvname);
            return;
        }
        // The parent's code check decides last. When it fails, this method returns without a
        // message of its own.
        if (!isCodeVerified()) return;
        // register receives only the MD5 digest of the password, not the typed text.
        final String res = StringUtils.MD5(pwd);
        if (presenter == null) presenter = new UserApi(this);
        // The keyboard is hidden and the loading state is shown before the request goes out.
        // RegistResponseCallback handles the reply.
        KeyboardHelper.hideKeyboard(this);
        gotoLoading();
        presenter.register(phone, res, vcode, name, gender, relation, new RegistResponseCallback(this));
    }

    @Override
    protected void onSubmit() {
        submitRegist();
    }
}
