/*
 * Base activity for QQ and WeChat login through ShareSDK. loginQq and loginWechat show the loading
 * view and attach a platform listener. They log in at once when the platform already holds valid
 * credentials, and otherwise ask it to authorize. Each handle*Auth call sends the platform's user
 * id and token to UserApi.login with a type code of 2 for QQ or 1 for WeChat. The matching finish*
 * method later shows a toast and closes the screen.
 */
package com.evnenor.travel.activity;

import android.os.Handler;

import cn.sharesdk.framework.Platform;

import com.evnenor.travel.R;
import com.evnenor.travel.external.sharesdk.ShareSdkApplication;

import unnamed.UserApi;
import unnamed.Logger;
import unnamed.UiUtils;
import unnamed.StringUtils;
import unnamed.LoginHandler;
import unnamed.QqLoginListener;
import unnamed.QqLoginRequestListener;
import unnamed.WechatLoginListener;
import unnamed.WechatLoginRequestListener;

public abstract class BaseLoginActivity extends LoadingActivity{

    /**
     * Handler bound to this activity through LoginHandler.
     */
    public Handler mHandler = new LoginHandler(this);

    /**
     * Created lazily by the first handle*Auth call and reused for later logins.
     */
    protected UserApi loginHelper;

    @Override
    protected boolean getAutoLoading() {
        return false;
    }


    public void handleQqAuth(Platform platform) {
        Logger.i("Auth", "qq login userid:" + platform.getDb().getUserId() + ";username:" + platform.getDb().getUserName() + ";usericon:" + platform.getDb().getUserIcon() + ";gender:" + platform.getDb().getUserGender());
        UiUtils.hideKeyboard(this);
        gotoLoading();
        if (loginHelper == null) {
            loginHelper = new UserApi(this);
        }
        loginHelper.login(2, platform.getDb().getUserId(), platform.getDb().getToken(), new QqLoginRequestListener(this));
    }

    public void finishQqLogin(String message) {
        // An empty or null message falls back to the default QQ success text.
        showToastMessage(StringUtils.isEmpty(message) ? getString(R.string.login_qq_succ) : message);
        finish();
    }

    public void handleWechatAuth(Platform platform) {
        Logger.i("Auth", "wechat login userid:" + platform.getDb().getUserId() + ";username:" + platform.getDb().getUserName() + ";usericon:" + platform.getDb().getUserIcon() + ";gender:" + platform.getDb().getUserGender());
        UiUtils.hideKeyboard(this);
        gotoLoading();
        if (loginHelper == null) {
            loginHelper = new UserApi(this);
        }
        loginHelper.login(1, platform.getDb().getUserId(), platform.getDb().getToken(), new WechatLoginRequestListener(this));
    }

    public void finishWechatLogin(String message) {
        showToastMessage(StringUtils.isEmpty(message) ? getString(R.string.login_wechat_succ) : message);
        finish();
    }

    public void loginWechat() {
        gotoLoading();
        UiUtils.hideKeyboard(this);
        ShareSdkApplication.get().getPlatform_Wechat().setPlatformActionListener(new WechatLoginListener(this));
        // A platform that is already valid skips authorize() and goes straight to
        // handleWechatAuth.
        if (ShareSdkApplication.get().getPlatform_Wechat().isValid()) {
            handleWechatAuth(ShareSdkApplication.get().getPlatform_Wechat());
        } else {
            ShareSdkApplication.get().getPlatform_Wechat().authorize();
        }
    }

    public void loginQq() {
        gotoLoading();
        UiUtils.hideKeyboard(this);
        ShareSdkApplication.get().getPlatform_QQ().setPlatformActionListener(new QqLoginListener(this));
        if (ShareSdkApplication.get().getPlatform_QQ().isValid()) {
            handleQqAuth(ShareSdkApplication.get().getPlatform_QQ());
        } else {
            ShareSdkApplication.get().getPlatform_QQ().authorize();
        }
    }
}
