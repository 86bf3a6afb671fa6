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
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.imageview.MThumbImageView;

import unnamed.City;
import unnamed.GuideApply;
import unnamed.Poi;
import unnamed.ScenicApplyRequest;
import unnamed.StageChangeClickListener;
import unnamed.StageCityClickListener;
import unnamed.StageClearPhotoClickListener;
import unnamed.StageCloseListener;
import unnamed.StageFifthPhotoClearListener;
import unnamed.StageFifthPhotoClickListener;
import unnamed.StageFirstPhotoClearListener;
import unnamed.StageFourthPhotoClearListener;
import unnamed.StageFourthPhotoClickListener;
import unnamed.StageHidePanelClickListener;
import unnamed.StageImage1Setter;
import unnamed.StageImage2Setter;
import unnamed.StageImage3Setter;
import unnamed.StageImage4Setter;
import unnamed.StageImage5Setter;
import unnamed.StageImage6Setter;
import unnamed.StageInfoCallback;
import unnamed.StageInfoUpdateCallback;
import unnamed.StagePhotoClickListener;
import unnamed.StagePhotoClickListener2;
import unnamed.StagePhotoLoadedListener;
import unnamed.StagePicUploadCallback;
import unnamed.StageRefreshListener;
import unnamed.StageSecondPhotoClearListener;
import unnamed.StageSecondPhotoClickListener;
import unnamed.StageShowPanelClickListener;
import unnamed.StageSubmitClickListener;
import unnamed.StageSixthPhotoClearListener;
import unnamed.StageSixthPhotoClickListener;
import unnamed.StageThirdPhotoClearListener;
import unnamed.StageThirdPhotoClickListener;
import unnamed.StageWebViewListener;
import unnamed.StageZoomImageListener;
import unnamed.StringUtils;
import unnamed.UiUtils;
import unnamed.UploadRequest;
import unnamed.UploadToken;

/**
 * Application as a team member / guide ("stage"): city, place, skills, emergency contact and seven
 * photos (ID card front and back, user photo, driving licence front and back, ID card with driving
 * licence, signed application). Loaded from and saved to user/apply/getstage / updatestage.
 * Photo request codes: 1021..1027 in that order; city 1002, place 1011.
 */
public class StageActivity extends LoadingActivity {

	/**
	 * Receives the URL of an uploaded photo. The setter classes name it either way.
	 */
	public interface UploadCallback {
		default void onImageUrlReady(String url) {
			onUploaded(url);
		}

		default void onUploaded(String url) {
			onImageUrlReady(url);
		}
	}

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private TextView tvstatus;
	@ViewInject
	private TextView tvcity;
	@ViewInject
	private TextView tvlocation;
	@ViewInject
	private EditText tvscenic;
	@ViewInject
	private EditText tvroute;
	@ViewInject
	private EditText tvactivity;
	@ViewInject
	private RadioButton rbrealmanage_yes;
	@ViewInject
	private RadioButton rbrealmanage_no;
	@ViewInject
	private EditText tvmanagecontent;
	@ViewInject
	private TextView tvmanagecontenttip;
	@ViewInject
	private ImageView imghelp;
	@ViewInject
	private View vwmask;
	@ViewInject
	private EditText tvwechat;
	@ViewInject
	private EditText tvemergencyname;
	@ViewInject
	private EditText tvemergencytele;
	@ViewInject
	private TextView tvtemplate;
	@ViewInject
	private TextView tvhelp;
	@ViewInject
	private Button btnaction;

	@ViewInject
	private MThumbImageView imgidcardfront;
	@ViewInject
	private MThumbImageView imgidcardback;
	@ViewInject
	private MThumbImageView imguserphoto;
	@ViewInject
	private MThumbImageView imgdriverlicencefront;
	@ViewInject
	private MThumbImageView imgdriverlicenceback;
	@ViewInject
	private MThumbImageView imgidcardanddriverlicence;
	@ViewInject
	private MThumbImageView imgapplyphoto;
	@ViewInject
	private ImageView imgidcardfront_del;
	@ViewInject
	private ImageView imgidcardback_del;
	@ViewInject
	private ImageView imguserphoto_del;
	@ViewInject
	private ImageView imgdriverlicencefront_del;
	@ViewInject
	private ImageView imgdriverlicenceback_del;
	@ViewInject
	private ImageView imgidcardanddriverlicence_del;
	@ViewInject
	private ImageView imgapplyphoto_del;

	private GuideApply guideApply;
	private ScenicApplyRequest applyRequest;
	private UploadRequest photoUploader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatestage);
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
		titlebar.setLeftClickListener(new StageCloseListener(this));
		if (ErrorView != null)
			ErrorView.setOnClickListener(new StageRefreshListener(this));

		tvcity.setOnClickListener(new StageCityClickListener(this));
		tvlocation.setOnClickListener(new StageChangeClickListener(this));
		imghelp.setOnClickListener(new StageShowPanelClickListener(this));
		tvmanagecontenttip.setOnClickListener(new StageHidePanelClickListener(this));
		vwmask.setOnClickListener(new StageHidePanelClickListener(this));
		tvtemplate.setOnClickListener(new StageZoomImageListener(this));
		tvhelp.setOnClickListener(new StageWebViewListener(this));

		imgidcardfront.setOnClickListener(new StagePhotoClickListener(this));
		imgidcardfront_del.setOnClickListener(new StageClearPhotoClickListener(this));
		imgidcardback.setOnClickListener(new StagePhotoClickListener2(this));
		imgidcardback_del.setOnClickListener(new StageFirstPhotoClearListener(this));
		imguserphoto.setOnClickListener(new StageSecondPhotoClickListener(this));
		imguserphoto_del.setOnClickListener(new StageSecondPhotoClearListener(this));
		imgdriverlicencefront.setOnClickListener(new StageThirdPhotoClickListener(this));
		imgdriverlicencefront_del.setOnClickListener(new StageThirdPhotoClearListener(this));
		imgdriverlicenceback.setOnClickListener(new StageFourthPhotoClickListener(this));
		imgdriverlicenceback_del.setOnClickListener(new StageFourthPhotoClearListener(this));
		imgidcardanddriverlicence.setOnClickListener(new StageFifthPhotoClickListener(this));
		imgidcardanddriverlicence_del.setOnClickListener(new StageFifthPhotoClearListener(this));
		imgapplyphoto.setOnClickListener(new StageSixthPhotoClickListener(this));
		imgapplyphoto_del.setOnClickListener(new StageSixthPhotoClearListener(this));

		btnaction.setOnClickListener(new StageSubmitClickListener(this));
	}

	private void loadApply() {
		if (applyRequest == null)
			applyRequest = new ScenicApplyRequest(this);
		gotoLoading();
		applyRequest.fetchScenicApply(new StageInfoCallback(this));
	}

	private static String nz(String s) {
		return s == null ? "" : s;
	}

	private void showPhoto(MThumbImageView img, View del, String url) {
		if (!StringUtils.isEmpty(url)) {
			img.setImageUrl(url);
			del.setVisibility(View.VISIBLE);
		} else {
			img.setImageUrl("");
			del.setVisibility(View.GONE);
		}
	}

	private void fillViews() {
		GuideApply g = guideApply;
		tvstatus.setText(g.status != null ? g.getStatusName() : "");
		tvcity.setText(g.city != null ? g.city.name : "");
		tvlocation.setText(g.location != null ? nz(g.location.addr) : "");
		tvscenic.setText(nz(g.scenic));
		tvroute.setText(nz(g.route));
		tvactivity.setText(nz(g.activity));
		rbrealmanage_yes.setChecked(g.realmanage == 1);
		rbrealmanage_no.setChecked(g.realmanage != 1);
		tvmanagecontent.setText(nz(g.managecontent));
		tvwechat.setText(nz(g.wechat));
		tvemergencyname.setText(nz(g.emergencyname));
		tvemergencytele.setText(nz(g.emergencytele));
		showPhoto(imgidcardfront, imgidcardfront_del, g.idcardfront);
		showPhoto(imgidcardback, imgidcardback_del, g.idcardback);
		showPhoto(imguserphoto, imguserphoto_del, g.userphoto);
		showPhoto(imgdriverlicencefront, imgdriverlicencefront_del, g.driverlicencefront);
		showPhoto(imgdriverlicenceback, imgdriverlicenceback_del, g.driverlicenceback);
		showPhoto(imgidcardanddriverlicence, imgidcardanddriverlicence_del, g.idcardanddriverlicence);
		showPhoto(imgapplyphoto, imgapplyphoto_del, g.applyphoto);
	}

	private boolean missingText(String value, int labelRes) {
		if (StringUtils.isEmpty(value)) {
			showToastMessage(getString(R.string.verifyinput_plsinput, getString(labelRes)));
			return true;
		}
		return false;
	}

	private boolean missingPhoto(String value, int labelRes) {
		if (StringUtils.isEmpty(value)) {
			showToastMessage(getString(R.string.verifyinput_plsselect, getString(labelRes)));
			return true;
		}
		return false;
	}

	/**
	 * Reads the form into guideApply in screen order; the first empty field is toasted and
	 * nothing is sent.
	 */
	private void submitApply() {
		if (guideApply == null)
			return;
		GuideApply g = guideApply;
		if (StringUtils.isEmpty(g.cityid)) {
			showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.updatestage_city)));
			return;
		}
		if (g.location == null || g.location.IsEmpty()) {
			showToastMessage(R.string.updatestage_addr_select);
			return;
		}
		g.scenic = tvscenic.getText().toString().trim();
		if (missingText(g.scenic, R.string.updatestage_scenic)) return;
		g.route = tvroute.getText().toString().trim();
		if (missingText(g.route, R.string.updatestage_route)) return;
		g.activity = tvactivity.getText().toString().trim();
		if (missingText(g.activity, R.string.updatestage_activity)) return;
		g.realmanage = rbrealmanage_yes.isChecked() ? 1 : 0;
		g.managecontent = tvmanagecontent.getText().toString().trim();
		if (g.realmanage == 1 && missingText(g.managecontent, R.string.updatestage_managecontent)) return;
		g.wechat = tvwechat.getText().toString().trim();
		if (missingText(g.wechat, R.string.updatestage_wechat)) return;
		g.emergencyname = tvemergencyname.getText().toString().trim();
		if (missingText(g.emergencyname, R.string.updatestage_emergencyname)) return;
		g.emergencytele = tvemergencytele.getText().toString().trim();
		if (missingText(g.emergencytele, R.string.updatestage_emergencytele)) return;
		g.idcardfront = nz(imgidcardfront.getImageUrl());
		if (missingPhoto(g.idcardfront, R.string.updatestage_idcard)) return;
		g.idcardback = nz(imgidcardback.getImageUrl());
		if (missingPhoto(g.idcardback, R.string.updatestage_idcard)) return;
		g.userphoto = nz(imguserphoto.getImageUrl());
		if (missingPhoto(g.userphoto, R.string.updatestage_userphoto)) return;
		g.driverlicencefront = nz(imgdriverlicencefront.getImageUrl());
		if (missingPhoto(g.driverlicencefront, R.string.updatestage_driverlicence)) return;
		g.driverlicenceback = nz(imgdriverlicenceback.getImageUrl());
		if (missingPhoto(g.driverlicenceback, R.string.updatestage_driverlicence)) return;
		g.idcardanddriverlicence = nz(imgidcardanddriverlicence.getImageUrl());
		if (missingPhoto(g.idcardanddriverlicence, R.string.updatestage_idcardanddriverlicence)) return;
		g.applyphoto = nz(imgapplyphoto.getImageUrl());
		if (missingPhoto(g.applyphoto, R.string.updatestage_applyphoto)) return;

		if (applyRequest == null)
			applyRequest = new ScenicApplyRequest(this);
		UiUtils.hideKeyboard(this);
		gotoLoading();
		applyRequest.submitScenicApply(g, new StageInfoUpdateCallback(this));
	}

	private void uploadPhoto(Uri uri, UploadCallback callback) {
		if (photoUploader == null)
			photoUploader = new UploadRequest(this);
		UiUtils.hideKeyboard(this);
		gotoLoading();
		photoUploader.uploadImage(UploadToken.UploadType.usersign, uri, new StagePicUploadCallback(this, callback));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1002:
			if (resultCode == RESULT_OK && data != null && guideApply != null) {
				City city = (City) data.getSerializableExtra("entity");
				if (city != null) {
					guideApply.city = city;
					guideApply.cityid = city.code;
					tvcity.setText(city.name);
				}
			}
			break;
		case 1011:
			if (resultCode == RESULT_OK && data != null && guideApply != null) {
				Poi poi = (Poi) data.getSerializableExtra("entity");
				if (poi != null) {
					GuideApply.GuideAddress location = new GuideApply.GuideAddress();
					location.lat = poi.lat;
					location.lng = poi.lng;
					location.addr = nz(poi.cityname) + (StringUtils.isEmpty(poi.addr) ? nz(poi.name) : poi.addr);
					if (!StringUtils.isEmpty(poi.province) && !poi.province.equals(poi.cityname))
						location.addr = poi.province + location.addr;
					guideApply.location = location;
					tvlocation.setText(location.addr);
				}
			}
			break;
		case 1021:
		case 1022:
		case 1023:
		case 1024:
		case 1025:
		case 1026:
		case 1027:
			if (resultCode == 1) {
				Uri uri = PhotoChooserActivity.getPhotoUri(this, data);
				if (uri != null)
					uploadPhoto(uri, photoTarget(requestCode));
			}
			break;
		}
	}

	private UploadCallback photoTarget(int requestCode) {
		switch (requestCode) {
		case 1021:
			return new StagePhotoLoadedListener(this);
		case 1022:
			return new StageImage1Setter(this);
		case 1023:
			return new StageImage2Setter(this);
		case 1024:
			return new StageImage3Setter(this);
		case 1025:
			return new StageImage4Setter(this);
		case 1026:
			return new StageImage5Setter(this);
		default:
			return new StageImage6Setter(this);
		}
	}

	// 以下静态方法供外部监听器调用
	public static void submit(StageActivity a) {
		a.submitApply();
	}

	public static void setGuideApply(StageActivity a, GuideApply apply) {
		a.guideApply = apply;
	}

	public static void updateViews(StageActivity a) {
		a.fillViews();
	}

	public static void refresh(StageActivity a) {
		a.loadApply();
	}

	public static void openForResult(StageActivity a, Class<?> c, int requestCode) {
		a.startActivityForResult(c, requestCode);
	}

	public static View getPanelView(StageActivity a) {
		return a.tvmanagecontenttip;
	}

	public static View getPanelMaskView(StageActivity a) {
		return a.vwmask;
	}

	// slot 1: ID card front (1021)
	public static MThumbImageView getPhotoView1(StageActivity a) {
		return a.imgidcardfront;
	}

	public static View getPhotoRemoveView1(StageActivity a) {
		return a.imgidcardfront_del;
	}

	public static MThumbImageView getUploadedPhotoImage(StageActivity a) {
		return a.imgidcardfront;
	}

	public static View getUploadedPhotoDel(StageActivity a) {
		return a.imgidcardfront_del;
	}

	// slot 2: ID card back (1022)
	public static MThumbImageView getPhotoView2(StageActivity a) {
		return a.imgidcardback;
	}

	public static View getPhotoRemoveView2(StageActivity a) {
		return a.imgidcardback_del;
	}

	public static MThumbImageView getFirstPhotoImage(StageActivity a) {
		return a.imgidcardback;
	}

	public static View getFirstPhotoDel(StageActivity a) {
		return a.imgidcardback_del;
	}

	// slot 3: user photo (1023)
	public static MThumbImageView getPhotoView3(StageActivity a) {
		return a.imguserphoto;
	}

	public static View getPhotoRemoveView3(StageActivity a) {
		return a.imguserphoto_del;
	}

	public static MThumbImageView getSecondPhotoImage(StageActivity a) {
		return a.imguserphoto;
	}

	public static View getSecondPhotoDel(StageActivity a) {
		return a.imguserphoto_del;
	}

	// slot 4: driving licence front (1024)
	public static MThumbImageView getPhotoView4(StageActivity a) {
		return a.imgdriverlicencefront;
	}

	public static View getPhotoRemoveView4(StageActivity a) {
		return a.imgdriverlicencefront_del;
	}

	public static MThumbImageView getThirdPhotoImage(StageActivity a) {
		return a.imgdriverlicencefront;
	}

	public static View getThirdPhotoDel(StageActivity a) {
		return a.imgdriverlicencefront_del;
	}

	// slot 5: driving licence back (1025)
	public static MThumbImageView getPhotoView5(StageActivity a) {
		return a.imgdriverlicenceback;
	}

	public static View getPhotoRemoveView5(StageActivity a) {
		return a.imgdriverlicenceback_del;
	}

	public static MThumbImageView getFourthPhotoImage(StageActivity a) {
		return a.imgdriverlicenceback;
	}

	public static View getFourthPhotoDel(StageActivity a) {
		return a.imgdriverlicenceback_del;
	}

	// slot 6: ID card with driving licence (1026)
	public static MThumbImageView getPhotoView6(StageActivity a) {
		return a.imgidcardanddriverlicence;
	}

	public static View getPhotoRemoveView6(StageActivity a) {
		return a.imgidcardanddriverlicence_del;
	}

	public static MThumbImageView getFifthPhotoImage(StageActivity a) {
		return a.imgidcardanddriverlicence;
	}

	public static View getFifthPhotoDel(StageActivity a) {
		return a.imgidcardanddriverlicence_del;
	}

	// slot 7: signed application (1027)
	public static MThumbImageView getPhotoView7(StageActivity a) {
		return a.imgapplyphoto;
	}

	public static View getPhotoRemoveView7(StageActivity a) {
		return a.imgapplyphoto_del;
	}

	public static MThumbImageView getSixthPhotoImage(StageActivity a) {
		return a.imgapplyphoto;
	}

	public static View getSixthPhotoDel(StageActivity a) {
		return a.imgapplyphoto_del;
	}
}
