/*
 * Shows another user's profile from the launching intent and lets the signed-in user act on their
 * relation through one action button. onQueryArguments reads the "entity" extra and leaves early
 * when it is missing or is the current user's own record. onApplyData passes it to the list view,
 * and onBindListener attaches listener classes that reach the private state and request methods
 * through the static accessors.
 */
package com.evnenor.travel.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.view.strategy.his.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.HisInfoCloseListener;
import unnamed.HisInfoUserSelectedListener;
import unnamed.HisInfoFollowToggleListener;
import unnamed.HisInfoFollowCallback;
import unnamed.HisInfoUnfollowCallback;
import unnamed.UserSession;
import unnamed.UserRelation;
import unnamed.NearbyUser;
import unnamed.UserIdsApi;

/**
 * <p>
 * ClassName:HisInfoActivity
 * </p>
 * <p>
 * Function: 他(她)的资料
 * </p>
 */
public class HisInfoActivity extends LoadingActivity {
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private ListView lstdata;
    @ViewInject
    private Button btnaction;

    /**
     * Created on the first request by either request method and then reused, so both requests go
     * through the same instance.
     */
    private UserIdsApi presenter;
    private NearbyUser mUserEntity;
    /**
     * Written only through setBusy and read only through isBusy; no other code in this class reads
     * it.
     */
    private boolean busy;

    // Accessors used by the listener and callback classes.
    public static NearbyUser getUserEntity(HisInfoActivity activity) {
        return activity.mUserEntity;
    }

    /**
     * Returns the value it stored, so a caller can set and test the flag in one expression.
     */
    public static boolean setBusy(HisInfoActivity activity, boolean busy) {
        activity.busy = busy;
        return busy;
    }

    public static void invokeUpdateActionButton(HisInfoActivity activity) {
        activity.updateActionButton();
    }

    public static boolean isBusy(HisInfoActivity activity) {
        return activity.busy;
    }

    public static void requestAddFollow(HisInfoActivity activity) {
        activity.requestActionG();
    }

    public static void requestRemoveFollow(HisInfoActivity activity) {
        activity.requestActionH();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hisinfo);
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        // Without an entity there is nothing to show, so the screen reports a parameter error and
        // closes. The return stops the userid comparison below from running on null.
        mUserEntity = (NearbyUser) intent.getSerializableExtra("entity");
        if (mUserEntity == null) {
            showToastMessage(R.string.error_param);
            finish();
            return;
        }
        // Viewing one's own record opens UserInfoActivity instead, and this screen closes.
        if (mUserEntity.userid.equals(UserSession.get().userid)) {
            startActivity(UserInfoActivity.class);
            finish();
        }
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        lstdata.applyUser(mUserEntity);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        titlebar.setLeftClickListener(new HisInfoCloseListener(this));
        lstdata.setListener(new HisInfoUserSelectedListener(this));
        btnaction.setOnClickListener(new HisInfoFollowToggleListener(this));
    }

    private void updateActionButton() {
        // The label is the relation value mapped through UserRelation, so the button text follows
        // the relation the entity currently holds.
        UserRelation type = UserRelation.fromValue(mUserEntity.relation);
        btnaction.setText(type.getActionText());
    }

    private void requestActionG() {
        // Both conditions must hold. If trylogin returns false or no entity is set, no loading
        // state is shown and no request is sent.
        if (UserSession.get().trylogin(this) && mUserEntity != null) {
            if (presenter == null) presenter = new UserIdsApi(this);
            gotoLoading();
            presenter.fetchSingleUsers(mUserEntity.userid, new HisInfoFollowCallback(this));
        }
    }

    private void requestActionH() {
        if (UserSession.get().trylogin(this) && mUserEntity != null) {
            if (presenter == null) presenter = new UserIdsApi(this);
            gotoLoading();
            presenter.fetchUserById(mUserEntity.userid, new HisInfoUnfollowCallback(this));
        }
    }
}
