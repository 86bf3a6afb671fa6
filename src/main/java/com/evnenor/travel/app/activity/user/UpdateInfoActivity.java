/*
 * Lets the signed-in user edit a personal profile form and submit it. In onApplyData the form is
 * filled from the object returned by clone() on UserSession.get(), and every later edit writes
 * into that object, held in userInfo. Click listeners built with this activity open pickers,
 * choose a photo or trigger saving. The public static accessors expose the views, swept dialog,
 * date format and userInfo to that outside code. saveForm validates and copies each field back
 * into userInfo and sends it through UserApi; a chosen photo is uploaded through UploadRequest,
 * and a chosen brand arrives through onActivityResult.
 */
package com.evnenor.travel.app.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.imageview.MThumbImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import unnamed.Category;
import unnamed.EngineSize;
import unnamed.Itinerary;
import unnamed.MaritalStatus;
import unnamed.SweptPickerDialog;
import unnamed.UiUtils;
import unnamed.UpdateInfoBirthdayClickListener;
import unnamed.UpdateInfoBrandClickListener;
import unnamed.UpdateInfoCallback;
import unnamed.UpdateInfoClickListener;
import unnamed.UpdateInfoCloseClickListener;
import unnamed.UpdateInfoDateClickListener;
import unnamed.UpdateInfoDateClickListener2;
import unnamed.UpdateInfoHeaderCallback;
import unnamed.UpdateInfoPhotoClickListener;
import unnamed.UpdateInfoPickerClickListener;
import unnamed.UploadRequest;
import unnamed.UploadToken;
import unnamed.UserApi;
import unnamed.UserInfo;
import unnamed.UserSession;
import unnamed.StringUtils;

public class UpdateInfoActivity extends LoadingActivity {

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private MThumbImageView imgheader;
    @ViewInject
    private EditText tvname;
    @ViewInject
    private RadioButton rbmale;
    @ViewInject
    private EditText tvmobile;
    @ViewInject
    private RadioButton rbfemale;
    @ViewInject
    private EditText tvsignature;
    @ViewInject
    private RadioButton rbsingle;
    @ViewInject
    private RadioButton rbinlove;
    @ViewInject
    private RadioButton rbmarried;
    @ViewInject
    private TextView tvbirthday;
    @ViewInject
    private TextView tvbrand;
    @ViewInject
    private EditText tvjob;
    @ViewInject
    private EditText tvmotoage;
    @ViewInject
    private EditText tvmotoexperience;
    @ViewInject
    private EditText tvmotomemory;
    @ViewInject
    private TextView tvmotoswept;
    @ViewInject
    private TextView tvnexttripfrom;
    @ViewInject
    private TextView tvnexttripto;
    @ViewInject
    private EditText tvnexttripaddr;
    @ViewInject
    private EditText tvnexttripscenic;
    @ViewInject
    private Button btnaction;

    /**
     * headerUploader and infoUpdater are created on first use and then reused for later uploads or
     * saves.
     */
    private UploadRequest headerUploader;
    private UserApi infoUpdater;
    /**
     * Null until showUserInfo runs, so saveForm and the brand branch of onActivityResult depend on
     * it having been loaded first.
     */
    private UserInfo userInfo;
    /**
     * saveForm uses this to parse the birthday and trip date labels back into millisecond
     * timestamps. Text not in yyyy-MM-dd form makes parse throw, and that field falls back to 0.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Holds the swept picker dialog stored through setSweptDialog; nothing in this class creates
     * it.
     */
    private SweptPickerDialog request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_userinfo);
    }

    /**
     * Each listener is given this activity, which lets it reach private state through the static
     * accessors below.
     */
    @Override
    protected void onBindListener() {
        super.onBindListener();
        titlebar.setLeftClickListener(new UpdateInfoCloseClickListener(this));
        imgheader.setOnClickListener(new UpdateInfoPhotoClickListener(this));
        tvbirthday.setOnClickListener(new UpdateInfoBirthdayClickListener(this));
        tvbrand.setOnClickListener(new UpdateInfoBrandClickListener(this));
        tvmotoswept.setOnClickListener(new UpdateInfoPickerClickListener(this));
        tvnexttripfrom.setOnClickListener(new UpdateInfoDateClickListener(this));
        tvnexttripto.setOnClickListener(new UpdateInfoDateClickListener2(this));
        btnaction.setOnClickListener(new UpdateInfoClickListener(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        showUserInfo();
    }

    /**
     * Replaces userInfo each time it runs, so edits held in the previous object are dropped.
     */
    private void showUserInfo() {
        userInfo = (UserInfo) UserSession.get().clone();

        imgheader.setImageUrl(userInfo.header);
        tvname.setText(userInfo.name);
        tvmobile.setText(userInfo.mobile);
        tvsignature.setText(userInfo.signature);

        // Gender 0 selects male; any other value, not only 1, selects female.
        if (userInfo.gender == 0) {
            rbmale.setChecked(true);
        } else {
            rbfemale.setChecked(true);
        }

        // If marital matches none of the three MaritalStatus values, this method checks no marital
        // radio button.
        if (userInfo.marital == MaritalStatus.single.getValue()) {
            rbsingle.setChecked(true);
        } else if (userInfo.marital == MaritalStatus.inlove.getValue()) {
            rbinlove.setChecked(true);
        } else if (userInfo.marital == MaritalStatus.married.getValue()) {
            rbmarried.setChecked(true);
        }

        tvbirthday.setText(StringUtils.formatDate(userInfo.birthday));
        showBrand();
        tvjob.setText(userInfo.job);
        // motoage is an int, so a stored 0 shows as the text "0" rather than an empty field.
        tvmotoage.setText(String.valueOf(userInfo.motoage));
        tvmotoexperience.setText(userInfo.motoexperience);
        tvmotomemory.setText(userInfo.motomemory);
        tvmotoswept.setText(EngineSize.fromValue(userInfo.motoswept).toString());
        // Without an itinerary, the four trip fields keep whatever text the layout gives them.
        if (null != userInfo.nexttrip) {
            tvnexttripaddr.setText(userInfo.nexttrip.addr);
            tvnexttripfrom.setText(StringUtils.formatDate(userInfo.nexttrip.from));
            tvnexttripto.setText(StringUtils.formatDate(userInfo.nexttrip.to));
            tvnexttripscenic.setText(userInfo.nexttrip.scenic);
        }
    }

    private void showBrand() {
        tvbrand.setText(userInfo.getBrandName());
    }

    /**
     * Fields are written into userInfo as they are read. When a check fails and returns early, the
     * values read before it, including the rejected one, are already in userInfo, but nothing is
     * sent.
     */
    private void saveForm() {
        userInfo.name = tvname.getText().toString().trim();
        // Name is required. The toast fills the generic please-input message with the name label,
        // then the keyboard and focus move to the field.
        if (StringUtils.isEmpty(userInfo.name)) {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.updateinfo_name)));
            UiUtils.showSoftInput(this, tvname);
            tvname.requestFocus();
            return;
        }

        userInfo.mobile = tvmobile.getText().toString().trim();
        // Mobile is optional: empty text passes, but non-empty text must pass
        // StringUtils.isMobile.
        if (!StringUtils.isEmpty(userInfo.mobile) && !StringUtils.isMobile(userInfo.mobile)) {
            showToastMessage(R.string.validcode_request_validphone);
            UiUtils.showSoftInput(this, tvmobile);
            tvmobile.requestFocus();
            return;
        }

        userInfo.signature = tvsignature.getText().toString().trim();
        // Only the female button is read, so if neither button is checked the saved gender is 0.
        userInfo.gender = rbfemale.isChecked() ? 1 : 0;
        // married = 2, in love = 1, otherwise 0
        userInfo.marital = rbmarried.isChecked() ? 2 : (rbinlove.isChecked() ? 1 : 0);

        String birthdayStr = tvbirthday.getText().toString().trim();
        try {
            // Empty text gives 0, and unparsable text also gives 0 through the catch, so 0 means
            // no birthday either way.
            userInfo.birthday = StringUtils.isEmpty(birthdayStr) ? 0 : dateFormat.parse(birthdayStr).getTime();
        } catch (ParseException e) {
            userInfo.birthday = 0;
        }

        userInfo.job = tvjob.getText().toString().trim();
        String motoageStr = tvmotoage.getText().toString().trim();
        try {
            // Example: "12" gives 12 and "" gives 0. Both "abc" and a value too large for int,
            // such as "3000000000", throw NumberFormatException and give 0.
            userInfo.motoage = StringUtils.isEmpty(motoageStr) ? 0 : Integer.parseInt(motoageStr);
        } catch (NumberFormatException e) {
            userInfo.motoage = 0;
        }
        userInfo.motoexperience = tvmotoexperience.getText().toString().trim();
        userInfo.motomemory = tvmotomemory.getText().toString().trim();

        // An itinerary is created when missing, so a save always sends one, even when every trip
        // field is empty.
        if (null == userInfo.nexttrip) {
            userInfo.nexttrip = new Itinerary();
        }
        userInfo.nexttrip.addr = tvnexttripaddr.getText().toString().trim();
        String nexttripfromStr = tvnexttripfrom.getText().toString().trim();
        try {
            // from and to are parsed separately, and nothing here checks that to falls after from.
            userInfo.nexttrip.from = StringUtils.isEmpty(nexttripfromStr) ? 0 : dateFormat.parse(nexttripfromStr).getTime();
        } catch (ParseException e) {
            userInfo.nexttrip.from = 0;
        }

        String nexttriptoStr = tvnexttripto.getText().toString().trim();
        try {
            userInfo.nexttrip.to = StringUtils.isEmpty(nexttriptoStr) ? 0 : dateFormat.parse(nexttriptoStr).getTime();
        } catch (ParseException e) {
            userInfo.nexttrip.to = 0;
        }

        userInfo.nexttrip.scenic = tvnexttripscenic.getText().toString().trim();

        if (null == infoUpdater) {
            infoUpdater = new UserApi(this);
        }

        // The keyboard is hidden and the loading state shown before the request starts.
        // UpdateInfoCallback receives this activity to handle the reply.
        UiUtils.hideKeyboard(this);
        gotoLoading();
        infoUpdater.updateInfo(userInfo, new UpdateInfoCallback(this));
    }

    /**
     * Uploads the photo picked in onActivityResult as a userheader image. UpdateInfoHeaderCallback
     * receives this activity to handle the result.
     */
    private void uploadHeader(Uri imageUri) {
        if (null == headerUploader) {
            headerUploader = new UploadRequest(this);
        }

        UiUtils.hideKeyboard(this);
        gotoLoading();
        headerUploader.uploadImage(UploadToken.UploadType.userheader, imageUri, new UpdateInfoHeaderCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // photo chosen for the header
        case 1001:
            // The photo branch accepts only result code 1, while the brand branch below accepts
            // RESULT_OK.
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
                // The brand comes back as a Serializable extra under "entity" and replaces
                // userInfo.brand. showBrand then refreshes the label from getBrandName.
                Category brand = (Category) data.getSerializableExtra("entity");
                userInfo.brand = brand;
                showBrand();
            }
            break;
        }

        // super runs for every request code, after this class's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These static accessors hand a given activity's private views and state to code outside the
     * class. getUserInfo returns the same object saveForm submits, so changes made through it are
     * sent on the next save.
     */
    public static TextView getSweptView(UpdateInfoActivity activity) {
        return activity.tvmotoswept;
    }

    /**
     * Stores the dialog on the activity and returns the same instance, so a caller can assign and
     * use it in one expression.
     */
    public static SweptPickerDialog setSweptDialog(UpdateInfoActivity activity, SweptPickerDialog newRequest) {
        activity.request = newRequest;
        return newRequest;
    }

    public static SweptPickerDialog getSweptDialog(UpdateInfoActivity activity) {
        return activity.request;
    }

    public static TextView getFirstDateView(UpdateInfoActivity activity) {
        return activity.tvnexttripfrom;
    }

    public static TextView getSecondDateView(UpdateInfoActivity activity) {
        return activity.tvnexttripto;
    }

    public static TextView getBirthdayView(UpdateInfoActivity activity) {
        return activity.tvbirthday;
    }

    /**
     * Runs the full validate-and-submit path of saveForm for the given activity.
     */
    public static void triggerSave(UpdateInfoActivity activity) {
        activity.saveForm();
    }

    public static MThumbImageView getImgheader(UpdateInfoActivity activity) {
        return activity.imgheader;
    }

    public static SimpleDateFormat getDateFormat(UpdateInfoActivity activity) {
        return activity.dateFormat;
    }

    public static UserInfo getUserInfo(UpdateInfoActivity activity) {
        return activity.userInfo;
    }
}
