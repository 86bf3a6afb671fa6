/*
 * Second setup step: shows the users recommended for the labels chosen on the previous screen and
 * submits the ones the user keeps. The label list arrives in the "entity" extra, and loading sends
 * every label code through updateLabels. onApplyData fills the grid with a de-duplicated,
 * preselected list of users drawn from the selected labels. Submitting fetches the kept user ids,
 * or finishes at once through finishWithRefresh when none are kept; that method broadcasts a
 * user-info refresh and returns RESULT_OK. The static methods give outside code access to these
 * private steps and to the toasts.
 */
package com.evnenor.travel.app.activity.initdata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;

import java.util.ArrayList;

import unnamed.NearbyUser;
import unnamed.UserApi;
import unnamed.UserGroup;
import unnamed.UserIdsApi;
import unnamed.UserInitCallback;
import unnamed.UserRetryClickListener;
import unnamed.UserSecondInitCallback;

/**
 * 推荐用户
 */
public class UserActivity extends LoadingActivity {

    @ViewInject
    private com.evnenor.travel.app.view.initdata.user.GridView grddata;
    @ViewInject
    private Button btnaction;

    private ArrayList<UserGroup> selectedEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_initdata_user);
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        // Required: requestUserList and fillGridSelection both read this list's size, so the extra
        // must be present.
        this.selectedEntities = (ArrayList<UserGroup>)
                intent.getSerializableExtra("entity");
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        this.fillGridSelection();
    }

    @Override
    public void onApplyLoadingData() {
        super.onApplyLoadingData();
        this.requestUserList();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        this.btnaction.setOnClickListener(
                new UserRetryClickListener(this));
    }

    @Override
    protected int getStatusBarColor() {
        return this.getResources().getColor(R.color.main_bg);
    }

    @Override
    protected boolean checkAlertMsg() {
        return false;
    }

    private void requestUserList() {
        // Takes the code of every entry, selected or not; for example, entries with codes a and b
        // give labels [a, b].
        String[] labels = new String[this.selectedEntities.size()];
        for (int i = 0; i < this.selectedEntities.size(); i++) {
            labels[i] = this.selectedEntities.get(i).code;
        }

        this.gotoLoading();
        UserApi userApi = new UserApi(this);
        userApi.updateLabels(labels,
                new UserInitCallback(this));
    }

    private void fillGridSelection() {
        ArrayList<NearbyUser> entities = new ArrayList<>();

        //过滤出无重复项
        for (int i = 0; i < this.selectedEntities.size(); i++) {
            if (!this.selectedEntities.get(i).selected
                    || this.selectedEntities.get(i).users == null)
                continue;

            // Keeps the first occurrence of each userid and preserves order, scanning the kept
            // list once per user; for example, groups [u1, u2] and [u2, u3] give [u1, u2, u3].
            for (int j = 0; j < this.selectedEntities.get(i).users.size(); j++) {
                boolean exists = false;
                for (int l = 0; l < entities.size(); l++)
                    if (entities.get(l).userid.contentEquals(
                            this.selectedEntities.get(i).users.get(j).userid)) {
                        exists = true;
                        break;
                    }

                if (!exists)
                    entities.add(this.selectedEntities.get(i).users.get(j));
            }
        }

        //默认全部选中
        for (int i = 0; i < entities.size(); i++)
            entities.get(i).selected = true;

        // The users are the same objects held in selectedEntities, so the selected flag set above
        // is also visible through those lists.
        this.grddata.setData(entities);
    }

    private void submitSelectedUsers() {
        ArrayList<NearbyUser> entities = this.grddata.getSelectedUsers();
        // When no user is kept, nothing is fetched: the state goes to success and the screen
        // finishes directly.
        if (entities.size() > 0) {
            ArrayList<String> userIds = new ArrayList<>();
            for (int i = 0; i < entities.size(); i++)
                userIds.add(entities.get(i).userid);

            this.gotoLoading();
            UserIdsApi userApi = new UserIdsApi(this);
            userApi.fetchByUserIds(userIds,
                    new UserSecondInitCallback(this));
        } else {
            this.gotoSuccessful();
            this.finishWithRefresh();
        }
    }

    private void finishWithRefresh() {
        // Sent through the application's local broadcast helper, with an action string that
        // receivers must match exactly.
        Application.getInstance().sendLocalBroadcast(
                new Intent("com.evnenor.travel.ACTION_REFRESH_USERINFO"));
        // The result is set before finish so that LabelActivity, waiting on request 1006, finishes
        // as well.
        this.setResult(Activity.RESULT_OK);
        this.finish();
    }

    public static void triggerRequestUserList(UserActivity activity) {
        activity.requestUserList();
    }

    public static void showToast(UserActivity activity, int res_id) {
        activity.showToastMessage(res_id);
    }

    public static void showToast(UserActivity activity, String msg) {
        activity.showToastMessage(msg);
    }

    public static void triggerSubmit(UserActivity activity) {
        activity.submitSelectedUsers();
    }

    public static void showToast2(UserActivity activity, int res_id) {
        activity.showToastMessage(res_id);
    }

    public static void showToast2(UserActivity activity, String msg) {
        activity.showToastMessage(msg);
    }

    public static void triggerFinish(UserActivity activity) {
        activity.finishWithRefresh();
    }

}
