/*
 * Changes the user's phone number after SMS verification, with the phone and code inputs and
 * isCodeVerified inherited from SmsActivity. The inherited onSubmit hook and the button listener
 * both lead to submitPhone, which validates the inputs, shows loading and sends changePhone with
 * ChgPhoneCallback. The callback reports back through the static toast helpers. When launched with
 * gotoinit set to 1, every finish also opens LabelActivity.
 */
package com.evnenor.travel.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.SmsActivity;
import com.evnenor.travel.app.activity.initdata.LabelActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.ApiClient;
import unnamed.ChgPhoneCallback;
import unnamed.ChgPhoneSubmitListener;
import unnamed.ChgPhoneTitleBarListener;
import unnamed.KeyboardUtils;
import unnamed.StringUtils;

public class ChgPhoneActivity extends SmsActivity {
    private ApiClient apiClient;
    private boolean gotoInit;

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private Button btnaction;

    @Override
    protected void onSubmit() {
        submitPhone();
    }

    /**
     * Checks the phone, then the code, each time focusing the empty field and raising the
     * keyboard; only with both filled does it consult the inherited verification and call the
     * server.
     */
    private void submitPhone() {
        String phone = tvphone.getText().toString();
        String vc = tvvc.getText().toString();

        if (StringUtils.isEmpty(phone)) {
            showToastMessage(getString(R.string.verifyinput_plsinput,
                    getString(R.string.regist_phone)));
            tvphone.requestFocus();
            KeyboardUtils.showKeyboard(this, tvphone);
        } else if (StringUtils.isEmpty(vc)) {
            showToastMessage(getString(R.string.verifyinput_plsinput,
                    getString(R.string.validcode_vc)));
            tvvc.requestFocus();
            KeyboardUtils.showKeyboard(this, tvvc);
        } else {
            // If the inherited verification check fails, submission stops here with no message
            // from this method.
            if (!isCodeVerified()) return;
            if (apiClient == null)
                apiClient = new ApiClient(this);

            // The keyboard is hidden before loading starts so it does not cover the loading view.
            KeyboardUtils.hideKeyboard(this);
            gotoLoading();
            apiClient.changePhone(phone, vc, new ChgPhoneCallback(this));
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        titlebar.setLeftClickListener(new ChgPhoneTitleBarListener(this));
        btnaction.setOnClickListener(new ChgPhoneSubmitListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chgphone);
    }

    @Override
    protected void onQueryArguments(Intent data) {
        super.onQueryArguments(data);

        // Only the exact value 1 enables the redirect; a missing extra defaults to 0.
        gotoInit = data.getIntExtra("gotoinit", 0) == 1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through this class's finish so the LabelActivity redirect also happens on
        // back.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();

        // Every path that closes the screen, including back and callbacks calling finish, starts
        // LabelActivity when gotoInit is set.
        if (gotoInit) {
            startActivity(LabelActivity.class);
        }
    }

    public static void showErrorText(ChgPhoneActivity activity, String error) {
        activity.showToastMessage(error);
    }

    public static void showToastText(ChgPhoneActivity activity, String text) {
        activity.showToastMessage(text);
    }

    public static void showToastRes(ChgPhoneActivity activity, int text) {
        activity.showToastMessage(text);
    }

    public static void triggerSubmit(ChgPhoneActivity activity) {
        activity.submitPhone();
    }

}
