/*
 * Shows the user's authentication state and offers applying for four upgrade kinds: vip, club,
 * svip and stage. getAutoLoading returns true, and onApplyLoadingData starts loadAuthInfo, which
 * shows the loading state and asks ApiClient for the info through AuthLoadCallback. Callbacks and
 * listeners reach the private fields and methods through the static helpers at the end, for
 * instance to store authInfo and redraw with showAuthStateAction. The paused flag makes returning
 * to the screen fetch the info again.
 */
package com.evnenor.travel.app.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.imageview.MThumbImageView;

import unnamed.ApiClient;
import unnamed.AuthClubApplyCallback;
import unnamed.AuthClubClickListener;
import unnamed.AuthInfo;
import unnamed.AuthLevelClickListener;
import unnamed.AuthLevelHelpListener;
import unnamed.AuthLoadCallback;
import unnamed.AuthStageApplyCallback;
import unnamed.AuthStageClickListener;
import unnamed.AuthSvipApplyCallback;
import unnamed.AuthSvipClickListener;
import unnamed.AuthTitleBarListener;
import unnamed.AuthTitleBarRightListener;
import unnamed.AuthVipApplyCallback;
import unnamed.AuthVipClickListener;
import unnamed.StringUtils;

public class AuthActivity extends LoadingActivity {
    private AuthInfo authInfo;
    private ApiClient apiClient;
    /**
     * Set in onPause and cleared in onResume; the first onResume finds it false, so it does not
     * load twice on start.
     */
    private boolean paused;

    @ViewInject
    private TitleBar titlebar;

    @ViewInject
    private View llapply;
    @ViewInject
    private View llauth;

    @ViewInject
    private TextView tvuserlevel;
    @ViewInject
    private MThumbImageView imglevel;
    @ViewInject
    private TextView tv2club;
    @ViewInject
    private TextView tv2vip;
    @ViewInject
    private TextView tv2stage;
    @ViewInject
    private TextView tv2svip;
    @ViewInject
    private TextView tvlevelhelp;

    @ViewInject
    private TextView tvauthdatefrom;
    @ViewInject
    private TextView tvauthdateto;
    @ViewInject
    private TextView tvauthrole;

    /**
     * A reachable option gets the red apply text; an unreachable one gets the not-reached text in
     * the widget's default colour.
     */
    private void setApplyState(TextView tvapply, boolean canapply) {
        if (canapply) {
            tvapply.setText(R.string.auth_action_apply);
            tvapply.setTextColor(getResources().getColor(R.color.red));
        } else {
            tvapply.setText(R.string.auth_action_noreach);
            tvapply.setTextColor(getResources().getColor(
                    R.color.widget_mtextview_fg));
        }
    }

    /**
     * The client is created lazily and shared with the apply methods, so whichever method runs
     * first decides the constructor argument it keeps.
     */
    private void loadAuthInfo() {
        if (apiClient == null)
            apiClient = new ApiClient(this);

        gotoLoading();
        apiClient.getAuthInfo(new AuthLoadCallback(this));
    }

    private void showAuthState() {
        // authtype 0 shows the apply panel with level and the four apply states; any other value
        // shows the role and the auth period instead.
        if (authInfo.authtype == 0) {
            llapply.setVisibility(View.VISIBLE);
            llauth.setVisibility(View.GONE);

            tvuserlevel.setText(getString(R.string.auth_userlevel,
                    authInfo.level));
            imglevel.setImageUrl(authInfo.levelicon);
            // Each can-apply flag counts as true only when it equals 1; e.g. 0 or 2 both show the
            // not-reached state.
            setApplyState(tv2stage, authInfo.canapplystage == 1);
            setApplyState(tv2club, authInfo.canapplyclub == 1);
            setApplyState(tv2svip, authInfo.canapplysvip == 1);
            setApplyState(tv2vip, authInfo.canapplyvip == 1);
        } else {
            llapply.setVisibility(View.GONE);
            llauth.setVisibility(View.VISIBLE);

            tvauthrole.setText(getString(R.string.auth_role,
                    authInfo.getAuthTypeDesc()));
            // Both dates go through StringUtils.formatDate before being placed into their string
            // resources.
            tvauthdatefrom.setText(getString(R.string.auth_date_from,
                    StringUtils.formatDate(authInfo.authtime)));
            tvauthdateto.setText(getString(R.string.auth_date_to,
                    StringUtils.formatDate(authInfo.nextauthtime)));
        }
    }

    /**
     * Each apply method shows loading and hands its result to its own callback class; the four
     * differ only in the ApiClient call and the callback.
     */
    private void applyVip() {
        if (apiClient == null)
            apiClient = new ApiClient(null);

        gotoLoading();
        apiClient.applyVip(new AuthVipApplyCallback(this));
    }

    private void applyClub() {
        if (apiClient == null)
            apiClient = new ApiClient(null);

        gotoLoading();
        apiClient.applyClub(new AuthClubApplyCallback(this));
    }

    private void applySvip() {
        if (apiClient == null)
            apiClient = new ApiClient(null);

        gotoLoading();
        apiClient.applySvip(new AuthSvipApplyCallback(this));
    }

    private void applyStage() {
        if (apiClient == null)
            apiClient = new ApiClient(null);

        gotoLoading();
        apiClient.applyStage(new AuthStageApplyCallback(this));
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

        loadAuthInfo();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        titlebar.setLeftClickListener(new AuthTitleBarListener(this));
        titlebar.setRightClickListener(new AuthTitleBarRightListener(this));

        AuthLevelClickListener levelClick = new AuthLevelClickListener(this);
        tvuserlevel.setOnClickListener(levelClick);
        imglevel.setOnClickListener(levelClick);

        tvlevelhelp.setOnClickListener(new AuthLevelHelpListener(this));

        tv2svip.setOnClickListener(new AuthSvipClickListener(this));
        tv2vip.setOnClickListener(new AuthVipClickListener(this));
        tv2stage.setOnClickListener(new AuthStageClickListener(this));
        tv2club.setOnClickListener(new AuthClubClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auth);
    }

    @Override
    protected void onPause() {
        super.onPause();

        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads only after a real pause, e.g. on coming back from a page opened by gotoPage, so
        // applied changes show up.
        if (paused) {
            paused = false;
            loadAuthInfo();
        }
    }

    public static AuthInfo getAuthInfo(AuthActivity activity) {
        return activity.authInfo;
    }

    public static void showAuthStateAction(AuthActivity activity) {
        activity.showAuthState();
    }

    public static void applyVipAction(AuthActivity activity) {
        activity.applyVip();
    }

    public static void applyClubAction(AuthActivity activity) {
        activity.applyClub();
    }

    public static void applySvipAction(AuthActivity activity) {
        activity.applySvip();
    }

    public static void applyStageAction(AuthActivity activity) {
        activity.applyStage();
    }

    /**
     * The five gotoPage variants behave the same: each starts the given activity class.
     */
    public static void gotoPage(AuthActivity activity, Class clazz) {
        activity.startActivity(clazz);
    }

    public static void gotoPageB(AuthActivity activity, Class clazz) {
        activity.startActivity(clazz);
    }

    public static void gotoPageC(AuthActivity activity, Class clazz) {
        activity.startActivity(clazz);
    }

    public static void gotoPageD(AuthActivity activity, Class clazz) {
        activity.startActivity(clazz);
    }

    public static void gotoPageE(AuthActivity activity, Class clazz) {
        activity.startActivity(clazz);
    }

    /**
     * Returns the stored value so a callback can store and use it in one expression.
     */
    public static AuthInfo setAuthInfo(AuthActivity activity, AuthInfo authInfo) {
        activity.authInfo = authInfo;
        return authInfo;
    }

}
