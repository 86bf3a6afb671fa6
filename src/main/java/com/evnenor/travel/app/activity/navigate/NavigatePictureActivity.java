/*
 * Lets the user attach a photo and a short note to the navigation currently held by
 * NavigateManager. On first creation it opens the photo chooser, and the chosen image's Uri is
 * kept as the tag of imgpicture. That tag is the shared state that picks each later step: it is
 * null before a choice, a Uri while the image still needs uploading, and a String when no upload
 * is needed. The ok button's listener drives uploadPicture, which either uploads the Uri or goes
 * straight to submitParagraph. submitParagraph sends the point, image and trimmed text through
 * NavigateApi, first asking LocationManager for a fix when no point came with the intent. The
 * public static helpers let the separate listener and callback classes reach the private members.
 */
package com.evnenor.travel.app.activity.navigate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.external.amap.LocationListener;
import com.evnenor.travel.external.amap.LocationManager;
import com.evnenor.travel.external.amap.NavigateManager;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;

import java.lang.ref.WeakReference;

import unnamed.GpsPoint;
import unnamed.Navigation;
import unnamed.NavigateApi;
import unnamed.NavigatePictureActionClickListener;
import unnamed.NavigatePictureCloseClickListener;
import unnamed.NavigatePictureOpenClickListener;
import unnamed.NavigatePictureSaveCallback;
import unnamed.NavigatePictureUploadCallback;
import unnamed.UiUtils;
import unnamed.UploadToken.UploadType;
import unnamed.UploadRequest;

public class NavigatePictureActivity extends LoadingActivity {

    @ViewInject
    private MThumbImageView imgpicture;
    @ViewInject
    private EditText tvcontent;
    @ViewInject
    private Button btnok;
    @ViewInject
    private Button btncancel;
    /**
     * Point sent with the photo; it is set from the "entity" extra when present, otherwise built
     * by onLocationChanged, and while it is null submitParagraph asks for a location instead of
     * sending.
     */
    private GpsPoint locationEntity;
    // 活动图片上传辅助api
    private UploadRequest pictureUploader;
    // 路段信息上传api
    private NavigateApi paragraphUploader;
    /**
     * True when the activity is recreated from saved state, so the chooser is not opened a second
     * time.
     */
    private boolean restored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState != null;
        setContentView(R.layout.activity_navigate_picture);
        
    }

    @Override
    protected void onQueryArguments(Intent extra) {
        super.onQueryArguments(extra);
        // Without this extra, locationEntity stays null and the current location is fetched at
        // submit time.
        if (extra.hasExtra("entity")) {
            locationEntity = (GpsPoint) extra.getSerializableExtra("entity");
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        imgpicture.setOnClickListener(new NavigatePictureOpenClickListener(this));
        btnok.setOnClickListener(new NavigatePictureActionClickListener(this));
        btncancel.setOnClickListener(new NavigatePictureCloseClickListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        // On recreation the chooser from the first launch may still deliver its result through
        // onActivityResult, so it is not launched again.
        if (!restored) {
            Intent intent = new Intent(this, PhotoChooserActivity.class);
            intent.putExtra("action", 2);
            // Request code 1001 is the one matched in onActivityResult.
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 1001: {
            // Only result code 1 counts as a chosen photo, and any other code closes this screen.
            // With code 1 but a null Uri, the screen stays open without a picture, and
            // uploadPicture later shows the empty-picture toast.
            if (resultCode == 1) {
                Uri resultUri = PhotoChooserActivity.b(this, data);
                if (resultUri != null) {
                    imgpicture.setImageUrl(resultUri.toString());
                    // A Uri tag marks a picture that still has to be uploaded.
                    imgpicture.setTag(resultUri);
                }
            } else {
                finish();
            }
            break;
        }
        default:
            break;
        }
    }

    private void uploadPicture() {
        if (imgpicture.getTag() == null) {
            showToastMessage(R.string.navigate_camera_pic_empty);
        } else {
            // A String tag means the image needs no upload, so only the text and point are sent.
            if (imgpicture.getTag() instanceof String) {
                // 图片已上传过，只上传文本信息
                submitParagraph();
            } else {
                Uri uri = (Uri) imgpicture.getTag();

                // Created on the first upload and reused for later taps.
                if (pictureUploader == null) {
                    pictureUploader = new UploadRequest(this);
                }

                // 软键盘隐藏
                UiUtils.hideKeyboard(this);

                gotoLoading();
                pictureUploader.uploadImage(UploadType.strategy_pic, uri,
                        new NavigatePictureUploadCallback(this));
            }
        }
    }

    private void submitParagraph() {
        // With no image there is nothing to attach, so the loading state is closed and nothing is
        // sent.
        if (imgpicture.getTag() == null) {
            gotoSuccessful();
        } else {
            // The tag's string form is what is sent as the image URL.
            String imageUrl = imgpicture.getTag().toString();
            if (locationEntity == null) {
                gotoLoading();
                // 获取当前定位
                ActivityLocationListener listener = new ActivityLocationListener(this);
                // The result comes back through onLocationChanged or onlocationFail on this
                // activity.
                LocationManager.get().registLocationListener(listener);
            } else {
                if (paragraphUploader == null) {
                    paragraphUploader = new NavigateApi(this);
                }

                // Assumes a navigation is in progress; a null entity here would throw when its id
                // is read.
                Navigation navigate = NavigateManager.get().getNavigateEntity();
                String description = tvcontent.getText().toString().trim();

                // 软键盘隐藏
                UiUtils.hideKeyboard(this);

                gotoLoading();
                paragraphUploader.sendNavigatePoint(navigate.id, locationEntity.lat, locationEntity.lng,
                        locationEntity.time, imageUrl, description, new NavigatePictureSaveCallback(this));
            }
        }
    }

    /**
     * 上传路段API，需上经纬度和路段拍照 <li>
     * 1、使用当前定位点<li>
     * 
     * @param location
     */
    private void onLocationChanged(AMapLocation location) {
        // Only position, time, altitude and speed are taken from the fix into a fresh GpsPoint.
        locationEntity = new GpsPoint();
        locationEntity.lat = location.getLatitude();
        locationEntity.lng = location.getLongitude();
        locationEntity.time = location.getTime();
        locationEntity.altitude = location.getAltitude();
        locationEntity.speed = location.getSpeed();
        // With locationEntity now set, this second call takes the sending branch.
        submitParagraph();
    }

    private void onlocationFail() {
        // 定位失败则不添加路段信息
        showToastMessage(R.string.navigate_uploadparagraph_error);
        // On failure the loading state ends without sending the picture or the text.
        gotoSuccessful();
    }

    static class ActivityLocationListener extends LocationListener {
        /**
         * Held weakly so a pending location callback does not keep a closed activity in memory;
         * results for a collected activity are dropped.
         */
        private WeakReference<NavigatePictureActivity> activityRef;

        public ActivityLocationListener(NavigatePictureActivity act) {
            activityRef = new WeakReference<NavigatePictureActivity>(act);
        }

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (activityRef.get() != null) {
                activityRef.get().onLocationChanged(location);
            }
        }

        @Override
        public void onlocationFail() {
            if (activityRef.get() != null) {
                activityRef.get().onlocationFail();
            }
        }
    }

    // 以下静态方法供外部监听器调用
    public static MThumbImageView getPictureView(NavigatePictureActivity activity) {
        return activity.imgpicture;
    }

    public static void uploadPictureFor(NavigatePictureActivity activity) {
        activity.uploadPicture();
    }

    public static void submitParagraphFor(NavigatePictureActivity activity) {
        activity.submitParagraph();
    }

    public static void showToastById(NavigatePictureActivity activity, int resId) {
        activity.showToastMessage(resId);
    }

    public static void showToastByIdFor(NavigatePictureActivity activity, int resId) {
        activity.showToastMessage(resId);
    }

    public static void showToastByText(NavigatePictureActivity activity, String message) {
        activity.showToastMessage(message);
    }

    public static void showToastByTextFor(NavigatePictureActivity activity, String message) {
        activity.showToastMessage(message);
    }

    public static void showToastByTextForSubmit(NavigatePictureActivity activity, String message) {
        activity.showToastMessage(message);
    }
}
