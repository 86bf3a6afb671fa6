package com.evnenor.travel.app.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.app.view.svip.CompanyView;
import com.evnenor.travel.app.view.svip.UserView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.imageview.MThumbImageView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import unnamed.AgencyApplyRequest;
import unnamed.CompanyApply;
import unnamed.StringUtils;
import unnamed.SvipActionClickListener;
import unnamed.SvipClearPhotoClickListener;
import unnamed.SvipCloseClickListener;
import unnamed.SvipInfoCallback;
import unnamed.SvipInfoUpdateCallback;
import unnamed.SvipPhotoClickListener;
import unnamed.SvipPicSetter;
import unnamed.SvipPicUploadCallback;
import unnamed.SvipSetType0ClickListener;
import unnamed.SvipSetType1ClickListener;
import unnamed.SvipUploadListener;
import unnamed.UiUtils;
import unnamed.UploadRequest;
import unnamed.UploadToken;

/**
 * SVIP application: a display name, logo (1050) and speciality, then either the company form
 * (type 0, CompanyView, photos 1030..1036) or the personal form (type 1, UserView, photos
 * 1021..1025). Loaded from and saved to user/apply/getsvip / updatesvip.
 */
public class SvipActivity extends LoadingActivity {

	/**
	 * Receives the URL of an uploaded photo. The setter classes name it either way.
	 */
	public interface PhotoUrlCallback {
		default void onImageUrlReady(String url) {
			onPhotoUrl(url);
		}

		default void onPhotoUrl(String url) {
			onImageUrlReady(url);
		}
	}

	/**
	 * Handed a picked photo by the two forms; uploads it and reports to the slot's callback.
	 */
	public interface PhotoPickCallback {
		void onUploadRequested(Uri photoUri, PhotoUrlCallback callback);

		default void uploadPhoto(Uri photoUri, PhotoUrlCallback callback) {
			onUploadRequested(photoUri, callback);
		}

		default void pickPhoto(Uri photoUri, PhotoUrlCallback callback) {
			onUploadRequested(photoUri, callback);
		}
	}

	public static final int TYPE_COMPANY = 0;
	public static final int TYPE_PERSONAL = 1;

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private TextView tvstatus;
	@ViewInject
	private EditText tvvname;
	@ViewInject
	private MThumbImageView imgvlogo;
	@ViewInject
	private ImageView imgvlogo_del;
	@ViewInject
	private EditText tvvexpert;
	@ViewInject
	private RadioButton rbtype_company;
	@ViewInject
	private RadioButton rbtype_personal;
	@ViewInject
	private CompanyView uvcompany;
	@ViewInject
	private UserView uvuser;
	@ViewInject
	private Button btnaction;

	private CompanyApply applyData;
	private AgencyApplyRequest applyRequest;
	private UploadRequest photoUploader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatesvip);
	}

	@Override
	public boolean getAutoLoading() {
		return true;
	}

	@Override
	public void onApplyLoadingData() {
		super.onApplyLoadingData();
		loadApply();
	}

	@Override
	public void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new SvipCloseClickListener(this));
		imgvlogo.setOnClickListener(new SvipPhotoClickListener(this));
		imgvlogo_del.setOnClickListener(new SvipClearPhotoClickListener(this));
		rbtype_company.setOnClickListener(new SvipSetType0ClickListener(this));
		rbtype_personal.setOnClickListener(new SvipSetType1ClickListener(this));
		btnaction.setOnClickListener(new SvipActionClickListener(this));
		SvipUploadListener uploader = new SvipUploadListener(this);
		uvcompany.setPhotoPickCallback(uploader);
		uvuser.setPhotoCallback(uploader);
	}

	private void loadApply() {
		if (applyRequest == null)
			applyRequest = new AgencyApplyRequest(this);
		gotoLoading();
		applyRequest.fetchAgencyApply(new SvipInfoCallback(this));
	}

	/**
	 * The request URL-encodes every text field and the company form parses personnumber, so
	 * missing values become "" (and "0" for the head count).
	 */
	private static void fillBlanks(CompanyApply apply) {
		for (Field f : CompanyApply.class.getFields()) {
			if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers())) {
				try {
					if (f.get(apply) == null)
						f.set(apply, "");
				} catch (IllegalAccessException e) {
					// public fields
				}
			}
		}
		try {
			Integer.parseInt(apply.personnumber);
		} catch (NumberFormatException e) {
			apply.personnumber = "0";
		}
	}

	private void fillViews() {
		CompanyApply a = applyData;
		fillBlanks(a);
		tvstatus.setText(a.status != null ? a.getStatusName() : "");
		tvvname.setText(a.vname);
		tvvexpert.setText(a.vexpert);
		if (!StringUtils.isEmpty(a.vlogo)) {
			imgvlogo.setImageUrl(a.vlogo);
			imgvlogo_del.setVisibility(View.VISIBLE);
		} else {
			imgvlogo_del.setVisibility(View.GONE);
		}
		uvcompany.onResult(a);
		uvuser.onResult(a);
		uvcompany.setPhotoPickCallback(new SvipUploadListener(this));
		uvuser.setPhotoCallback(new SvipUploadListener(this));
		showType();
	}

	private void showType() {
		boolean company = applyData == null || applyData.type != TYPE_PERSONAL;
		rbtype_company.setChecked(company);
		rbtype_personal.setChecked(!company);
		uvcompany.setVisibility(company ? View.VISIBLE : View.GONE);
		uvuser.setVisibility(company ? View.GONE : View.VISIBLE);
	}

	private void submitApply() {
		if (applyData == null)
			return;
		CompanyApply a = applyData;
		a.vname = tvvname.getText().toString().trim();
		if (StringUtils.isEmpty(a.vname)) {
			showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.updatesvip_vname)));
			return;
		}
		a.vlogo = imgvlogo.getImageUrl();
		if (StringUtils.isEmpty(a.vlogo)) {
			showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.updatesvip_vlogo)));
			return;
		}
		a.vexpert = tvvexpert.getText().toString().trim();
		if (StringUtils.isEmpty(a.vexpert)) {
			showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.updatesvip_vexpert)));
			return;
		}
		boolean ok = a.type == TYPE_PERSONAL ? uvuser.validateInput() : uvcompany.checkInput();
		if (!ok)
			return;
		fillBlanks(a);
		if (applyRequest == null)
			applyRequest = new AgencyApplyRequest(this);
		UiUtils.hideKeyboard(this);
		gotoLoading();
		applyRequest.submitAgencyApply(a, new SvipInfoUpdateCallback(this));
	}

	private void upload(Uri uri, PhotoUrlCallback callback) {
		if (photoUploader == null)
			photoUploader = new UploadRequest(this);
		UiUtils.hideKeyboard(this);
		gotoLoading();
		photoUploader.uploadImage(UploadToken.UploadType.usersign, uri, new SvipPicUploadCallback(this, callback));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1050) {
			if (resultCode == 1) {
				Uri uri = PhotoChooserActivity.getPhotoUri(this, data);
				if (uri != null)
					upload(uri, new SvipPicSetter(this));
			}
		} else if (applyData != null) {
			if (applyData.type == TYPE_PERSONAL)
				uvuser.onActivityResult(requestCode, resultCode, data);
			else
				uvcompany.onActivityResult(requestCode, resultCode, data);
		}
	}

	// 以下静态方法供外部监听器调用
	public static void performAction(SvipActivity a) {
		a.submitApply();
	}

	public static MThumbImageView getPhotoView(SvipActivity a) {
		return a.imgvlogo;
	}

	public static View getPhotoRemoveView(SvipActivity a) {
		return a.imgvlogo_del;
	}

	public static void setCompanyApply(SvipActivity a, CompanyApply apply) {
		a.applyData = apply;
	}

	public static CompanyApply getApplyData(SvipActivity a) {
		return a.applyData;
	}

	public static void updateViews(SvipActivity a) {
		a.fillViews();
	}

	public static void updateTypeViews(SvipActivity a) {
		a.showType();
	}

	public static void uploadPhoto(SvipActivity a, Uri uri, PhotoUrlCallback callback) {
		a.upload(uri, callback);
	}
}
