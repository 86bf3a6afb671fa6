/*
 * Lets the user pick preference labels before the recommended-user step. Loading requests the
 * place list through a lazily created UploadRequest, and LabelDataCallback receives the result.
 * The action button's listener reaches startUserPage, which checks the grid's selection and opens
 * UserActivity for a result. When that screen returns RESULT_OK this one finishes too, so both
 * close together.
 */
package com.evnenor.travel.app.activity.initdata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.view.initdata.GridView;
import com.evnenor.travel.utils.ViewInject;

import java.util.ArrayList;

import unnamed.LabelClickListener;
import unnamed.LabelDataCallback;
import unnamed.UploadRequest;
import unnamed.UserGroup;

/**
 * 设置偏好标签
 */
public class LabelActivity extends LoadingActivity {

    @ViewInject
    private GridView grddata;
    @ViewInject
    private Button btnaction;

    /**
     * Created on the first request and reused for every later one, such as retries.
     */
    private UploadRequest dataRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_initdata_label);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        this.btnaction.setOnClickListener(
                new LabelClickListener(this));
    }

    @Override
    protected boolean getAutoLoading() {
        return true;
    }

    private void requestData() {
        if (this.dataRequest == null)
            this.dataRequest = new UploadRequest(this);

        // Shows the loading state before the request goes out.
        this.gotoLoading();
        this.dataRequest.getPlaceList(
                new LabelDataCallback(this));
    }

    @Override
    public void onApplyLoadingData() {
        super.onApplyLoadingData();
        this.requestData();
    }

    @Override
    protected int getStatusBarColor() {
        return this.getResources().getColor(R.color.main_bg);
    }

    @Override
    protected boolean checkAlertMsg() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1006 is the request code passed in openUserActivity; UserActivity sets RESULT_OK in
        // finishWithRefresh, while any other result, such as backing out, leaves this screen open.
        switch (requestCode) {
            case 1006:
                if (resultCode == Activity.RESULT_OK)
                    this.finish();
                break;
        }
    }

    private void openUserActivity() {
        ArrayList<UserGroup> entities = this.grddata.getSelectedLabels();
        // At least one label must be selected; with none, the user gets a toast and nothing opens.
        if (entities.size() < 1) {
            this.showToastMessage(R.string.initdata_atleast1);
            return;
        }

        Intent intent = new Intent(this, UserActivity.class);
        // The whole list is passed as a Serializable extra, and UserActivity reads it back under
        // the same key.
        intent.putExtra("entity", entities);
        this.startActivityForResult(intent, 1006);
    }

    public static void startUserPage(LabelActivity activity) {
        activity.openUserActivity();
    }

    public static GridView getGridView(LabelActivity activity) {
        return activity.grddata;
    }

}
