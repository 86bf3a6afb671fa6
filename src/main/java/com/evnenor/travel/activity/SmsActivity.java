package com.evnenor.travel.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;

import unnamed.NoopListener;
import unnamed.SmsCodeManager;
import unnamed.SmsHandler;
import unnamed.SmsResultCallback;
import unnamed.SmsSendClickListener;
import unnamed.StringUtils;
import unnamed.UiUtils;

/**
 * Base for screens that ask for an SMS code. The countdown state lives on btnvc: a disabled button
 * means a countdown is running. Subclasses supply onSubmit.
 */
public abstract class SmsActivity extends LoadingActivity {
    // @Fields mHandler : 验证码倒计时处理
    public Handler mHandler = new SmsHandler(this);

    // @Fields resultListener :
    // 验证码执行过程的回调，监听验证码的发送，验证等结果
    protected NoopListener resultListener = new SmsResultCallback(this);

    @ViewInject
    public EditText tvvc, tvphone;

    @ViewInject
    public Button btnvc;

    public int retryCountdown = TIME;

    protected static final int TIME = 60;

    /**
     * Disables the button before queuing the first 0x00 message. Each call restarts the count at
     * TIME (60).
     */
    public void startCountdown() {
        btnvc.setEnabled(false);
        btnvc.setClickable(false);

        retryCountdown = TIME;
        mHandler.sendEmptyMessage(0x00);
    }

    /**
     * Removes any pending 0x00 message so the countdown stops where it is, while the button
     * becomes usable again.
     */
    public void resetSendButton() {
        btnvc.setText(getString(R.string.validcode_get));
        btnvc.setClickable(true);
        btnvc.setEnabled(true);

        mHandler.removeMessages(0x00);
    }

    /**
     * Removing before sending keeps at most one 0x00 message queued, so resuming never runs two
     * countdowns at once.
     */
    protected void resumeCountdown() {
        if (!btnvc.isEnabled()) {
            mHandler.removeMessages(0x00);
            mHandler.sendEmptyMessage(0x00);
        }
    }

    /**
     * countdown is left unchanged, so a later resumeCountdown continues from the same value.
     */
    protected void pauseCountdown() {
        if (!btnvc.isEnabled()) {
            mHandler.removeMessages(0x00);
        }
    }

    /**
     * An empty number toasts and moves focus to the phone field. An invalid number only toasts.
     * The country code is always "86".
     */
    public void sendValidCode() {
        String phonenumber = tvphone.getText().toString();
        if (TextUtils.isEmpty(phonenumber)) {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.validcode_phone)));
            tvphone.requestFocus();
        } else if (!StringUtils.isPhoneNumber(phonenumber)) {
            showToastMessage(R.string.validcode_request_validphone);
        }
        else {
            UiUtils.hideKeyboard(this);

            // 准备请求验证码
            SmsCodeManager.sendCode("86", phonenumber);
            gotoLoading();
        }
    }

    // @Fields codeVerified : 短信服务已确认当前验证码（仅在onVerifySuccess回调onSubmit期间为true）
    private boolean codeVerified;

    /**
     * The SMS service has verified the entered code: the screen's submit runs again, and this
     * time isCodeVerified lets its request go.
     */
    public void onVerifySuccess() {
        gotoSuccessful();
        codeVerified = true;
        onSubmit();
        codeVerified = false;
    }

    /**
     * A submit path calls this once its inputs are valid. Until the SMS service has verified the
     * code, it asks the service to check it ("86", phone, code), shows loading and returns false;
     * the result comes back as event 3 (onVerifySuccess, or a toast on failure).
     */
    protected boolean isCodeVerified() {
        if (codeVerified) {
            return true;
        }
        UiUtils.hideKeyboard(this);
        gotoLoading();
        SmsCodeManager.submitCode("86", tvphone.getText().toString(), tvvc.getText().toString());
        return false;
    }

    protected abstract void onSubmit();

    @Override
    protected void onApplyData() {
        super.onApplyData();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        btnvc.setOnClickListener(new SmsSendClickListener(this));
    }

    /**
     * resultListener is registered only between onResume and onPause.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseCountdown();

        SmsCodeManager.unregister(resultListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCountdown();

        SmsCodeManager.register(resultListener);
    }

}
