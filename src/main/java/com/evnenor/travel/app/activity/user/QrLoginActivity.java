/*
 * Asks the user to confirm a login on another device identified by a scanned QR code. The code
 * comes from the "code" extra; because getAutoLoading returns true, onApplyLoadingData runs
 * confirmLogin, which sends it to checkQrLogin with QrLoginConfirmCallback. The OK and cancel
 * listeners can call triggerLoginResult, which sends the user's yes or no decision through
 * qrLogin. Both requests show loading and share one lazily created ApiClient.
 */
package com.evnenor.travel.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.ApiClient;
import unnamed.QrLoginCancelListener;
import unnamed.QrLoginConfirmCallback;
import unnamed.QrLoginConfirmListener;
import unnamed.QrLoginResultCallback;
import unnamed.QrLoginTitleBarListener;

public class QrLoginActivity extends LoadingActivity {
    /**
     * Null when the intent has no "code" extra, and passed to both requests as is.
     */
    private String qrCode;
    private ApiClient apiClient;

    @ViewInject
    private TitleBar titlebar;

    @ViewInject
    private Button btnok;
    @ViewInject
    private Button btncancel;

    private void confirmLogin() {
        if (apiClient == null)
            apiClient = new ApiClient(null);

        gotoLoading();
        apiClient.checkQrLogin(qrCode, new QrLoginConfirmCallback(this));
    }

    /**
     * active carries the user's decision; its result is handled by QrLoginResultCallback.
     */
    private void submitLoginResult(boolean active) {
        if (apiClient == null)
            apiClient = new ApiClient(null);

        gotoLoading();
        apiClient
                .qrLogin(qrCode, active, new QrLoginResultCallback(this));
    }

    @Override
    protected boolean getAutoLoading() {
        return true;
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
    }

    @Override
    public void onApplyLoadingData() {
        super.onApplyLoadingData();

        confirmLogin();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        titlebar.setLeftClickListener(new QrLoginTitleBarListener(this));

        btnok.setOnClickListener(new QrLoginConfirmListener(this));
        btncancel.setOnClickListener(new QrLoginCancelListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qrlogin);
    }

    @Override
    protected void onQueryArguments(Intent data) {
        super.onQueryArguments(data);

        qrCode = data.getStringExtra("code");
    }

    /**
     * Static entry so the listener classes can reach the private submit method.
     */
    public static void triggerLoginResult(QrLoginActivity activity, boolean active) {
        activity.submitLoginResult(active);
    }

}
