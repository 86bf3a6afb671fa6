/*
 * Lets a club or store account edit its profile. onCreate puts the object returned by clone() on
 * UserSession.get() into userInfo and uses its is_club flag to choose between the club and stage
 * layouts, which must each supply every injected view. Listeners built with this activity handle
 * back, photo choice, brand choice and saving, reaching its state through the static accessors.
 * onActivityResult routes a chosen photo to UploadRequest and a chosen brand into userInfo, and
 * saveForm sends userInfo through UserApi.
 */
package com.evnenor.travel.app.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.imageview.MThumbImageView;

import unnamed.Category;
import unnamed.UiUtils;
import unnamed.UploadRequest;
import unnamed.UploadToken;
import unnamed.UserApi;
import unnamed.UserInfo;
import unnamed.UserSession;
import unnamed.StringUtils;
import unnamed.UpdateStoreBackListener;
import unnamed.UpdateStoreCropListener;
import unnamed.UpdateStoreBrandListener;
import unnamed.UpdateStoreActionListener;
import unnamed.UpdateStoreHeaderCallback;
import unnamed.UpdateStoreSubmitCallback;

public class UpdateStoreActivity extends LoadingActivity {
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private MThumbImageView imgheader;
    @ViewInject
    private EditText tvname;
    @ViewInject
    private EditText tvtele;
    @ViewInject
    private TextView tvbrand;
    @ViewInject
    private TextView tvbirthday;
    @ViewInject
    private EditText tvmobile;
    @ViewInject
    private EditText tvstoremanage;
    @ViewInject
    private EditText tvstorerange;
    @ViewInject
    private Button btnaction;

    private UploadRequest headerUploader;
    private UserApi infoUpdater;
    /**
     * Loaded in onCreate before the layout is set, because the layout choice depends on it. It is
     * not reloaded later by this class; showUserInfo only reads it.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = (UserInfo) UserSession.get().clone();
        int layoutId;
        // An is_club value of 1 picks the club layout; any other value picks the stage layout.
        if (userInfo.is_club == 1) {
            layoutId = R.layout.activity_update_clubinfo;
        } else {
            layoutId = R.layout.activity_update_stageinfo;
        }
        setContentView(layoutId);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        titlebar.setLeftClickListener(new UpdateStoreBackListener(this));
        imgheader.setOnClickListener(new UpdateStoreCropListener(this));
        tvbrand.setOnClickListener(new UpdateStoreBrandListener(this));
        btnaction.setOnClickListener(new UpdateStoreActionListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        showUserInfo();
    }

    /**
     * Fills the form from userInfo as it stood in onCreate. The birthday is shown formatted, but
     * saveForm does not read it back.
     */
    private void showUserInfo() {
        imgheader.setImageUrl(userInfo.header);
        tvname.setText(userInfo.name);
        tvtele.setText(userInfo.tele);
        tvbirthday.setText(StringUtils.formatDate(userInfo.birthday));
        tvmobile.setText(userInfo.mobile);
        tvstoremanage.setText(userInfo.storemanage);
        tvstorerange.setText(userInfo.storerange);
        showBrand();
    }

    private void showBrand() {
        tvbrand.setText(userInfo.getBrandName());
    }

    /**
     * All five text fields are copied into userInfo before the name check, so a rejected save
     * still leaves those edits in userInfo for the next attempt.
     */
    private void saveForm() {
        userInfo.name = tvname.getText().toString().trim();
        userInfo.tele = tvtele.getText().toString().trim();
        userInfo.mobile = tvmobile.getText().toString().trim();
        userInfo.storemanage = tvstoremanage.getText().toString().trim();
        userInfo.storerange = tvstorerange.getText().toString().trim();
        if (StringUtils.isEmpty(userInfo.name)) {
            // The missing-name label follows the same is_club test as the layout choice, so the
            // message names a club or a store to match the screen.
            showToastMessage(getString(R.string.verifyinput_plsinput,
                    getString(userInfo.is_club == 1 ? R.string.updateinfo_club_name : R.string.updateinfo_store_name)));
            UiUtils.showSoftInput(this, tvname);
            tvname.requestFocus();
            return;
        }

        if (null == infoUpdater) {
            infoUpdater = new UserApi(this);
        }

        // The loading state is shown before the request. UpdateStoreSubmitCallback receives this
        // activity to handle the reply.
        gotoLoading();
        infoUpdater.updateInfo(userInfo, new UpdateStoreSubmitCallback(this));
    }

    /**
     * These static accessors let outside code run saveForm, or reach the header view and the same
     * userInfo object that saveForm submits.
     */
    public static void triggerSave(UpdateStoreActivity activity) {
        activity.saveForm();
    }

    public static MThumbImageView getImgheader(UpdateStoreActivity activity) {
        return activity.imgheader;
    }

    public static UserInfo getUserInfo(UpdateStoreActivity activity) {
        return activity.userInfo;
    }

    /**
     * The uploader is created on first use and then reused. The keyboard is hidden and loading
     * shown before the image goes up as a userheader upload.
     */
    private void uploadHeader(Uri imageUri) {
        if (null == headerUploader) {
            headerUploader = new UploadRequest(this);
        }

        UiUtils.hideKeyboard(this);
        gotoLoading();
        headerUploader.uploadImage(UploadToken.UploadType.userheader, imageUri, new UpdateStoreHeaderCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // photo chosen for the header
        case 1001:
            // The photo branch needs result code 1. The brand branch needs RESULT_OK and a
            // non-null intent, whose "entity" extra becomes userInfo.brand before showBrand
            // refreshes the label.
            if (resultCode == 1) {
                Uri imageUri = PhotoChooserActivity.getPhotoUri(this, data);
                if (null != imageUri) {
                    uploadHeader(imageUri);
                }
            }
            break;

        // brand chosen
        case 1008:
            if (resultCode == RESULT_OK && null != data) {
                Category brand = (Category) data.getSerializableExtra("entity");
                userInfo.brand = brand;
                showBrand();
            }
            break;
        }

        // super runs for every request code, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
