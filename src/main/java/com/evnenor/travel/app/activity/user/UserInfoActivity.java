/*
 * Shows the logged-in user's profile from UserSession and switches the layout between three
 * account kinds: store (is_store == 1), club (is_club == 1, checked only when is_store is not 1)
 * and regular users. onApplyData first fills the views from the cached session and then asks
 * UserApi.getUserInfo for fresh data; onResume refills the views only after an onPause has set the
 * paused flag. onBindListener hands this activity to one listener object per clickable view, and
 * those classes and the callback classes call back in through the public static call*, refresh and
 * start* methods. Every network request shares one lazily created UserApi, calls gotoLoading
 * first, and passes a callback object that holds this activity.
 */
package com.evnenor.travel.app.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.imageview.MThumbImageView;

import unnamed.UserInfoBackListener;
import unnamed.UserInfoCardListener;
import unnamed.UserInfoMenuListener;
import unnamed.UserInfoAgreementListener;
import unnamed.UserInfoLoadCallback;
import unnamed.UserInfoSvipCallback;
import unnamed.UserInfoVipCallback;
import unnamed.UserInfoStageCallback;
import unnamed.UserInfoClubCallback;
import unnamed.UserInfoEditListener;
import unnamed.UserInfoScoreLogListener;
import unnamed.UserInfoLevelListener;
import unnamed.UserInfoPasswordListener;
import unnamed.UserInfoWalletListener;
import unnamed.UserInfoHelpListener;
import unnamed.UserInfoSettingsListener;
import unnamed.UserInfoLogoutListener;
import unnamed.UserSession;
import unnamed.MaritalStatus;
import unnamed.EngineSize;
import unnamed.UserInfo;
import unnamed.UserApi;
import unnamed.StringUtils;

public class UserInfoActivity extends LoadingActivity {

    /**
     * Shared by the five request methods and created on first use. Whichever method runs first
     * decides the constructor argument: loadUserData passes this activity, while the apply methods
     * pass null. Later calls reuse that instance.
     */
    private UserApi loader;

    /**
     * Set in onPause and cleared in onResume, so the first onResume before any pause does not
     * redraw. Each return from a pause redraws once.
     */
    private boolean paused;

    // 标题栏
    @ViewInject
    private TitleBar titlebar;

    // 用户基本信息
    @ViewInject
    private View lluserinfo;
    @ViewInject
    private MThumbImageView imgheader;
    @ViewInject
    private ImageView imgvip;
    @ViewInject
    private TextView tvname;
    @ViewInject
    private TextView tvmarital;
    @ViewInject
    private ImageView imggender;
    @ViewInject
    private TextView tvtele;
    @ViewInject
    private MThumbImageView imglevel;
    @ViewInject
    private TextView tvmoney;
    @ViewInject
    private TextView tvsignature;
    @ViewInject
    private ProgressBar pbpercent;
    @ViewInject
    private TextView tvpercent;
    @ViewInject
    private Button btnrecharge;
    @ViewInject
    private TextView tvdistance;
    @ViewInject
    private TextView tvavgspeed;
    @ViewInject
    private TextView tvscore;
    @ViewInject
    private TextView tvstrategy;
    @ViewInject
    private TextView tvcreatetime_user;
    @ViewInject
    private TextView tvnextauthtime_user;
    @ViewInject
    private TextView tvbirthday_user;
    @ViewInject
    private TextView tvmobile_user;
    @ViewInject
    private TextView tvbrand_user;
    @ViewInject
    private ImageView img2stage;
    @ViewInject
    private ImageView img2club;
    @ViewInject
    private ImageView img2svip;
    @ViewInject
    private ImageView img2vip;
    @ViewInject
    private ImageView img2help;

    // 用户详细信息
    @ViewInject
    private TextView tvtravelinfo;
    @ViewInject
    private View lltravelinfo;

    @ViewInject
    private TextView tvmoreinfo;
    @ViewInject
    private View llmoreinfo;

    // 商家基本信息
    @ViewInject
    private View llstoreinfo;
    @ViewInject
    private TextView tvcreatetime_store;
    @ViewInject
    private TextView tvnextauthtime_store;
    @ViewInject
    private TextView tvbirthday_store;
    @ViewInject
    private TextView tvmobile_store;
    @ViewInject
    private TextView tvbrand_store;
    @ViewInject
    private TextView tvstoremanagetip;
    @ViewInject
    private TextView tvstoremanage;
    @ViewInject
    private TextView tvstorerange;

    // 详细信息（出行信息 ）
    @ViewInject
    private TextView tvjob;
    @ViewInject
    private TextView tvmotoage;
    @ViewInject
    private TextView tvmotoexperience;
    @ViewInject
    private TextView tvmotomemory;
    @ViewInject
    private TextView tvmotoswept;
    @ViewInject
    private TextView tvnexttripaddr;
    @ViewInject
    private TextView tvnexttriptime;
    @ViewInject
    private TextView tvnexttripscenic;

    // 改密码按钮
    @ViewInject
    private Button btnchgpwd;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_userinfo);
    }

    /**
     * The screen shows cached session data at once, and the server request follows. Its result
     * goes to UserInfoLoadCallback, which can redraw through refreshUserInfoView.
     */
    @Override
    protected void onApplyData() {
        super.onApplyData();
        fillUserInfo();
        loadUserData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Screens started from here may change the session user, so the views are rebuilt from
        // UserSession.get() on return. No network call is made.
        if (paused) {
            paused = false;

            fillUserInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        paused = true;
    }

    /**
     * Reads everything from the session, with no request. The store, club and regular order is
     * repeated in four blocks, so a user with both is_store and is_club equal to 1 always gets the
     * store layout. Every branch sets visibility both ways because this method reruns on an
     * existing view tree whose earlier state may differ.
     */
    private void fillUserInfo() {
        final UserInfo user = UserSession.get();

        // Any loginttype other than 0 hides the button with INVISIBLE, which keeps its space in
        // the layout, unlike GONE, and also disables clicks.
        if (UserSession.get().loginttype == 0) {
            btnchgpwd.setVisibility(View.VISIBLE);
        } else {
            btnchgpwd.setVisibility(View.INVISIBLE);
            btnchgpwd.setClickable(false);
        }
        imgheader.setImageUrl(user.header);
        imgvip.setImageResource(user.getVipOrStoreResId_b());
        tvname.setText(user.name);

        // Store and club accounts show the phone number in place of marital status and gender.
        // Regular users get the reverse.
        if (user.is_store == 1) {
            tvtele.setText(user.tele);
            tvtele.setVisibility(View.VISIBLE);

            tvmarital.setVisibility(View.GONE);
            imggender.setVisibility(View.GONE);
        } else if (user.is_club == 1) {
            tvtele.setText(user.tele);
            tvtele.setVisibility(View.VISIBLE);

            tvmarital.setVisibility(View.GONE);
            imggender.setVisibility(View.GONE);
        } else {
            // The stored marital value is mapped by MaritalStatus.fromValue, and the text shown is
            // that result's toString.
            tvmarital.setText(MaritalStatus.fromValue(user.marital).toString());
            imggender.setImageResource(user.getGenderResId());

            tvtele.setVisibility(View.GONE);
            tvmarital.setVisibility(View.VISIBLE);
            imggender.setVisibility(View.VISIBLE);
        }

        // With no level object, an empty URL is passed so the icon view is still given a value.
        imglevel.setImageUrl(user.level != null ? user.level.icon : "");
        tvmoney.setText(getString(R.string.userinfo_money, String.valueOf(user.money)));
        if (user.is_store == 1) {
            tvsignature.setVisibility(View.GONE); // 商家不显示该字段
        } else if (user.is_club == 1) {
            tvsignature.setVisibility(View.GONE);
        } else {
            tvsignature.setVisibility(View.VISIBLE);
            tvsignature.setText(getResources().getString(R.string.userinfo_signature, user.signature));
        }
        // The cast drops any fraction, so 87.9 appears as 87 in both the bar and the label.
        pbpercent.setProgress((int) user.infopercent);
        tvpercent.setText(getString(R.string.userinfo_percent, String.valueOf((int) user.infopercent)));
        tvdistance.setText(user.getDistance());
        tvavgspeed.setText(String.valueOf(user.avgspeed));
        tvscore.setText(user.getScore());
        tvstrategy.setText(String.valueOf(user.strategy));
        // An apply icon shows only when its flag is exactly 1; any other value, such as 0 or 2,
        // hides it.
        img2stage.setVisibility(user.showapplystage == 1 ? View.VISIBLE : View.GONE);
        img2club.setVisibility(user.showapplyclub == 1 ? View.VISIBLE : View.GONE);
        img2svip.setVisibility(user.showapplysvip == 1 ? View.VISIBLE : View.GONE);
        img2vip.setVisibility(user.showapplyvip == 1 ? View.VISIBLE : View.GONE);

        // Store and club accounts share the llstoreinfo panel and differ only in the birthday and
        // store-manage string resources. Dates are passed through StringUtils.m before formatting.
        if (user.is_store == 1) {
            lluserinfo.setVisibility(View.GONE);
            llstoreinfo.setVisibility(View.VISIBLE);
            tvcreatetime_store.setText(getString(R.string.userinfo_authtime, StringUtils.m(user.authtime)));
            tvnextauthtime_store.setText(getString(R.string.userinfo_nextauthtime, StringUtils.m(user.nextauthtime)));
            tvbirthday_store.setText(getString(R.string.userinfo_store_birthday, StringUtils.m(user.birthday)));
            tvmobile_store.setText(getString(R.string.userinfo_mobile, user.mobile));
            tvbrand_store.setText(getString(R.string.userinfo_brand, user.getBrandName()));
            tvstoremanagetip.setText(R.string.userinfo_store_storemanage);
            tvstoremanage.setText(user.storemanage);
            tvstorerange.setText(user.storerange);
        } else if (user.is_club == 1) {
            lluserinfo.setVisibility(View.GONE);
            llstoreinfo.setVisibility(View.VISIBLE);
            tvcreatetime_store.setText(getString(R.string.userinfo_authtime, StringUtils.m(user.authtime)));
            tvnextauthtime_store.setText(getString(R.string.userinfo_nextauthtime, StringUtils.m(user.nextauthtime)));
            tvbirthday_store.setText(getString(R.string.userinfo_club_birthday, StringUtils.m(user.birthday)));
            tvmobile_store.setText(getString(R.string.userinfo_mobile, user.mobile));
            tvbrand_store.setText(getString(R.string.userinfo_brand, user.getBrandName()));
            tvstoremanagetip.setText(R.string.userinfo_club_storemanage);
            tvstoremanage.setText(user.storemanage);
            tvstorerange.setText(user.storerange);
        } else {
            lluserinfo.setVisibility(View.VISIBLE);
            llstoreinfo.setVisibility(View.GONE);
            // For svip users the first line shows authtime and the next-auth line is visible. For
            // other users the same view shows createtime and the next-auth line is hidden.
            if (user.is_svip == 1) {
                tvcreatetime_user.setText(getString(R.string.userinfo_authtime, StringUtils.m(user.authtime)));
                tvnextauthtime_user.setText(getString(R.string.userinfo_nextauthtime, StringUtils.m(user.nextauthtime)));
                tvnextauthtime_user.setVisibility(View.VISIBLE);
            } else {
                tvcreatetime_user.setText(getString(R.string.userinfo_createtime, StringUtils.m(user.createtime)));
                tvnextauthtime_user.setVisibility(View.GONE);
            }

            tvbirthday_user.setText(getString(R.string.userinfo_user_birthday, StringUtils.m(user.birthday)));
            tvmobile_user.setText(getString(R.string.userinfo_mobile, user.mobile));
            tvbrand_user.setText(getString(R.string.userinfo_brand, user.getBrandName()));
        }

        // The travel and more-info sections appear only for regular users, so their fields are
        // filled only in the final branch.
        if (user.is_store == 1) {
            tvtravelinfo.setVisibility(View.GONE);
            lltravelinfo.setVisibility(View.GONE);
            tvmoreinfo.setVisibility(View.GONE);
            llmoreinfo.setVisibility(View.GONE);
        } else if (user.is_club == 1) {
            tvtravelinfo.setVisibility(View.GONE);
            lltravelinfo.setVisibility(View.GONE);
            tvmoreinfo.setVisibility(View.GONE);
            llmoreinfo.setVisibility(View.GONE);
        } else {
            tvtravelinfo.setVisibility(View.VISIBLE);
            lltravelinfo.setVisibility(View.VISIBLE);
            tvmoreinfo.setVisibility(View.VISIBLE);
            llmoreinfo.setVisibility(View.VISIBLE);

            tvjob.setText(getString(R.string.userinfo_job, user.job));
            tvmotoage.setText(getString(R.string.userinfo_motoage, user.motoage));
            tvmotoexperience.setText(user.motoexperience);
            tvmotomemory.setText(user.motomemory);
            // The stored engine-size value is mapped by EngineSize.fromValue before formatting.
            tvmotoswept.setText(getString(R.string.userinfo_motoswept, EngineSize.fromValue(user.motoswept).toString()));

            // With no next trip, the three trip fields are cleared.
            if (user.nexttrip != null) {
                tvnexttripaddr.setText(user.nexttrip.addr);
                // One formatted resource takes both ends of the trip period, each passed through
                // StringUtils.m.
                tvnexttriptime.setText(getString(R.string.userinfo_nexttrip_time_value
                        , StringUtils.m(user.nexttrip.from)
                        , StringUtils.m(user.nexttrip.to)));
                tvnexttripscenic.setText(user.nexttrip.scenic);
            } else {
                tvnexttripaddr.setText("");
                tvnexttriptime.setText("");
                tvnexttripscenic.setText("");
            }
        }
    }

    /**
     * Each listener is constructed with this activity, and the action taken on click lives in that
     * listener class, not here. For example, img2club is bound to UserInfoLogoutListener and
     * img2stage to UserInfoSettingsListener.
     */
    @Override
    protected void onBindListener() {
        super.onBindListener();

        titlebar.setLeftClickListener(new UserInfoBackListener(this));
        titlebar.setRightClickListener(new UserInfoEditListener(this));
        tvscore.setOnClickListener(new UserInfoScoreLogListener(this));
        imglevel.setOnClickListener(new UserInfoLevelListener(this));
        btnchgpwd.setOnClickListener(new UserInfoPasswordListener(this));
        btnrecharge.setOnClickListener(new UserInfoWalletListener(this));
        tvpercent.setOnClickListener(new UserInfoHelpListener(this));
        img2svip.setOnClickListener(new UserInfoCardListener(this));
        img2vip.setOnClickListener(new UserInfoMenuListener(this));
        img2stage.setOnClickListener(new UserInfoSettingsListener(this));
        img2club.setOnClickListener(new UserInfoLogoutListener(this));
        img2help.setOnClickListener(new UserInfoAgreementListener(this));
    }

    // Entry points used by the listener and callback classes
    public static void callRequestSvipApply(UserInfoActivity activity) {
        activity.requestSvipApply();
    }

    public static void callRequestVipApply(UserInfoActivity activity) {
        activity.requestVipApply();
    }

    public static void callRequestStageApply(UserInfoActivity activity) {
        activity.requestStageApply();
    }

    public static void callRequestClubApply(UserInfoActivity activity) {
        activity.requestClubApply();
    }

    /**
     * Redraws from the current session only, with no network request.
     */
    public static void refreshUserInfoView(UserInfoActivity activity) {
        activity.fillUserInfo();
    }

    /**
     * Each start* wrapper is identical and calls startActivity(Class) on the given activity. The
     * caller chooses the target class, so the method name does not limit which screen opens.
     */
    public static void startScoreActivity(UserInfoActivity activity, Class c) {
        activity.startActivity(c);
    }

    public static void startChangePasswordActivity(UserInfoActivity activity, Class c) {
        activity.startActivity(c);
    }

    public static void startRechargeActivity(UserInfoActivity activity, Class c) {
        activity.startActivity(c);
    }

    public static void startPercentActivity(UserInfoActivity activity, Class c) {
        activity.startActivity(c);
    }

    public static void startStageActivity(UserInfoActivity activity, Class c) {
        activity.startActivity(c);
    }

    public static void startHelpActivity(UserInfoActivity activity, Class c) {
        activity.startActivity(c);
    }

    public static void startVipActivity(UserInfoActivity activity, Class c) {
        activity.startActivity(c);
    }

    public static void startClubActivity(UserInfoActivity activity, Class c) {
        activity.startActivity(c);
    }

    public static void startSvipActivity(UserInfoActivity activity, Class c) {
        activity.startActivity(c);
    }

    /**
     * The four apply methods share one pattern: create the shared loader if needed, show loading,
     * then make one UserApi call. The pairs are stage to subscribeUser, svip to checkUpdate, vip
     * to sendFeedback and club to unsubscribeUser.
     */
    private void requestStageApply() {
        if (null == loader) {
            loader = new UserApi(null);
        }

        // Loading is shown before the request starts, so it is already visible when the callback
        // fires.
        gotoLoading();

        loader.subscribeUser(new UserInfoStageCallback(this));
    }

    private void requestSvipApply() {
        if (null == loader) {
            loader = new UserApi(null);
        }

        gotoLoading();

        loader.checkUpdate(new UserInfoSvipCallback(this));
    }

    private void requestVipApply() {
        if (null == loader) {
            loader = new UserApi(null);
        }

        gotoLoading();

        loader.sendFeedback(new UserInfoVipCallback(this));
    }

    private void requestClubApply() {
        if (null == loader) {
            loader = new UserApi(null);
        }

        gotoLoading();

        loader.unsubscribeUser(new UserInfoClubCallback(this));
    }

    /**
     * When this method runs before any apply method, the loader is built with this activity.
     * Otherwise the existing loader, built with null, is reused.
     */
    private void loadUserData() {
        if (loader == null) {
            loader = new UserApi(this);
        }

        gotoLoading();

        // The result is handled by UserInfoLoadCallback, which holds this activity.
        loader.getUserInfo(new UserInfoLoadCallback(this));
    }

}
