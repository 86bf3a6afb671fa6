/*
 * Edits a club application held in one PersonVerify object. Auto-loading leads to loadClub, which
 * fetches the stored application; static setClubInfo and showClubInfo let the callback store it
 * and copy it into the form. Tapping the location or an image opens another screen.
 * onActivityResult turns a picked place into club.location, or uploads a picked photo whose loaded
 * listener receives the URL. submitClub copies the fields back into club, checking each in a fixed
 * order, and sends the whole object through the same CompanyApplyRequest that loaded it.
 */
package com.evnenor.travel.app.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.imageview.MThumbImageView;

import unnamed.ActivityUtils;
import unnamed.ClubCloseListener;
import unnamed.ClubPhotoFirstClearListener;
import unnamed.ClubPhotoFirstClickListener;
import unnamed.ClubPhotoSecondClearListener;
import unnamed.ClubPhotoSecondClickListener;
import unnamed.ClubPhotoThirdClearListener;
import unnamed.ClubDefaultPhotoViewListener;
import unnamed.ClubEditListener;
import unnamed.ClubPhotoALoadedListener;
import unnamed.ClubPhotoBLoadedListener;
import unnamed.ClubPhotoCLoadedListener;
import unnamed.ClubChangeClickListener;
import unnamed.ClubPhotoDLoadedListener;
import unnamed.ClubPhotoELoadedListener;
import unnamed.ClubPhotoFLoadedListener;
import unnamed.ClubInfoCallback;
import unnamed.ClubPhotoUploadCallback;
import unnamed.ClubUpdateCallback;
import unnamed.ClubFirstPhotoClickListener;
import unnamed.ClubFirstPhotoClearListener;
import unnamed.ClubSecondPhotoClickListener;
import unnamed.ClubSecondPhotoClearListener;
import unnamed.ClubThirdPhotoClickListener;
import unnamed.ClubThirdPhotoClearListener;
import unnamed.ClubFourthPhotoClickListener;
import unnamed.StringUtils;
import unnamed.UploadToken;
import unnamed.Poi;
import unnamed.PersonVerify;
import unnamed.UploadRequest;
import unnamed.CompanyApplyRequest;

/**
 * 更新俱乐部
 */
public class ClubActivity extends LoadingActivity {

	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private TextView tvlocation;
	@ViewInject
	private TextView tvstatus;

	@ViewInject
	private EditText tvvname;
	/**
	 * Each thumbnail below has a paired _del view. The delete view is shown only when the
	 * thumbnail has a URL, and bindClubData keeps the two in step.
	 */
	@ViewInject
	private MThumbImageView imgvlogo;
	@ViewInject
	private ImageView imgvlogo_del;
	@ViewInject
	private TextView tvtemplate;
	@ViewInject
	private EditText tvvpersonnumber;
	@ViewInject
	private EditText tvname;
	@ViewInject
	private EditText tvjob;
	@ViewInject
	private EditText tvaddr;
	@ViewInject
	private EditText tvwechat;
	@ViewInject
	private EditText tvtele;
	@ViewInject
	private EditText tvemail;
	@ViewInject
	private MThumbImageView imgidcardfront;
	@ViewInject
	private ImageView imgidcardfront_del;
	@ViewInject
	private MThumbImageView imgidcardback;
	@ViewInject
	private ImageView imgidcardback_del;
	@ViewInject
	private MThumbImageView imguserphoto;
	@ViewInject
	private ImageView imguserphoto_del;
	@ViewInject
	private MThumbImageView imgidcardhand;
	@ViewInject
	private ImageView imgidcardhand_del;
	@ViewInject
	private MThumbImageView imgapplysignphoto;
	@ViewInject
	private ImageView imgapplysignphoto_del;

	@ViewInject
	private Button btnaction;

    /**
     * Application data shared by loading, binding, location picking and submitting. It stays null
     * until setClubInfo runs, and bindClubData, refreshLocation, submitClub and the location
     * result all read it.
     */
    private PersonVerify club;

    /**
     * Only loadClub creates this. submitClub uses it without a null check, so the form depends on
     * loadClub having run first.
     */
    private CompanyApplyRequest clubPresenter;

    //region 加载和刷新后台俱乐部资料

    private void loadClub() {
        // Lazy creation; every reload reuses the same request object.
        if (clubPresenter == null) {
            clubPresenter = new CompanyApplyRequest(ClubActivity.this);
        }
        gotoLoading();
        clubPresenter.fetchApply(new ClubInfoCallback(ClubActivity.this));
    }

    /**
     * Copies every club field into the form. For each of the six images, a non-empty URL is shown
     * and its delete view made visible. An empty URL only hides the delete view and leaves
     * whatever image the view already had.
     */
    private void bindClubData() {
        this.tvstatus.setText(club.getStatusName());

        this.tvvname.setText(club.vname);
        if (!StringUtils.isEmpty(club.vlogo)) {
            this.imgvlogo.setImageUrl(club.vlogo);
            this.imgvlogo_del.setVisibility(View.VISIBLE);
        } else {
            this.imgvlogo_del.setVisibility(View.GONE);
        }
        // vpersonnumber must be an integer string here, because parseInt throws on null, empty or
        // non-numeric text. A value of "12" is shown as 12, while "0" or a negative number leaves
        // the field empty.
        this.tvvpersonnumber.setText(Integer.parseInt(club.vpersonnumber) > 0 ? club.vpersonnumber : "");

        this.tvname.setText(club.name);
        this.tvjob.setText(club.job);
        this.tvaddr.setText(club.addr);
        this.tvwechat.setText(club.wechat);
        this.tvtele.setText(club.tele);
        this.tvemail.setText(club.email);
        if (!StringUtils.isEmpty(club.idcardfront)) {
            this.imgidcardfront.setImageUrl(club.idcardfront);
            this.imgidcardfront_del.setVisibility(View.VISIBLE);
        } else {
            this.imgidcardfront_del.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(club.idcardback)) {
            this.imgidcardback.setImageUrl(club.idcardback);
            this.imgidcardback_del.setVisibility(View.VISIBLE);
        } else {
            this.imgidcardback_del.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(club.userphoto)) {
            this.imguserphoto.setImageUrl(club.userphoto);
            this.imguserphoto_del.setVisibility(View.VISIBLE);
        } else {
            this.imguserphoto_del.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(club.idcardhand)) {
            this.imgidcardhand.setImageUrl(club.idcardhand);
            this.imgidcardhand_del.setVisibility(View.VISIBLE);
        } else {
            this.imgidcardhand_del.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(club.applysignphoto)) {
            this.imgapplysignphoto.setImageUrl(club.applysignphoto);
            this.imgapplysignphoto_del.setVisibility(View.VISIBLE);
        } else {
            this.imgapplysignphoto_del.setVisibility(View.GONE);
        }

        // Runs last so the location text reflects club.location after the other fields are filled.
        refreshLocation();
    }

    private void refreshLocation() {
        // With no location the text is cleared rather than left from an earlier value.
        if (club.location != null) {
            tvlocation.setText(club.location.addr);
        } else {
            tvlocation.setText("");
        }
    }

	//endregion

	//region 编辑

    private void submitClub() {
        // Each value is written into club before it is checked, so a rejected submit still leaves
        // the earlier fields updated in club. Checks run in screen order, and the first empty
        // value shows a "please input" or "please select" message and stops. Values are trimmed,
        // so text made only of spaces counts as empty.
        club.vname = this.tvvname.getText().toString().trim();
        //验证
        if (StringUtils.isEmpty(club.vname)) {
			showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.updateclub_vname)));
        }
        else if (club.location == null || club.location.IsEmpty()) {
            showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.updateclub_vaddr)));
        }
		else {
            // Image URLs are read back from the thumbnail views, not from club, so an image counts
            // only once an upload or bindClubData has put its URL into the view.
            club.vlogo = this.imgvlogo.getImageUrl();
            if (StringUtils.isEmpty(club.vlogo)) {
                showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.updateclub_vlogo)));
            }
			else {
                // Only checked for being non-empty here. Submitting "abc" passes this step, but
                // bindClubData would later fail to parse it.
                club.vpersonnumber = this.tvvpersonnumber.getText().toString().trim();
                if (StringUtils.isEmpty(club.vpersonnumber)) {
                    showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.updateclub_vpersonnumber)));
                }
                else {
                    club.name = this.tvname.getText().toString().trim();
                    if (StringUtils.isEmpty(club.name)) {
                        showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.updateclub_name)));
                    }
                    else {
                        club.job = this.tvjob.getText().toString().trim();
                        if (StringUtils.isEmpty(club.job)) {
                            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.updateclub_job)));
                        }
                        else {
                            club.addr = this.tvaddr.getText().toString().trim();
                            if (StringUtils.isEmpty(club.addr)) {
                                showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.updateclub_addr)));
                            }
                            else {
                                club.wechat = this.tvwechat.getText().toString().trim();
                                if (StringUtils.isEmpty(club.wechat)) {
                                    showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.updateclub_wechat)));
                                }
                                else {
                                    club.tele = this.tvtele.getText().toString().trim();
                                    if (StringUtils.isEmpty(club.tele)) {
                                        showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.updateclub_tele)));
                                    }
                                    else {
                                        club.email = this.tvemail.getText().toString().trim();
                                        if (StringUtils.isEmpty(club.email)) {
                                            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.updateclub_email)));
                                        }
                                        else {
                                            club.idcardfront = this.imgidcardfront.getImageUrl();
                                            if (StringUtils.isEmpty(club.idcardfront)) {
                                                showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.updateclub_idcard)));
                                            }
                                            else {
                                                // The front and back of the ID card share one
                                                // message, so the text doesn't say which side is
                                                // missing.
                                                club.idcardback = this.imgidcardback.getImageUrl();
                                                if (StringUtils.isEmpty(club.idcardback)) {
                                                    showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.updateclub_idcard)));
                                                }
                                                else {
                                                    club.userphoto = this.imguserphoto.getImageUrl();
                                                    if (StringUtils.isEmpty(club.userphoto)) {
                                                        showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.updateclub_userphoto)));
                                                    }
                                                    else {
                                                        club.idcardhand = this.imgidcardhand.getImageUrl();
                                                        if (StringUtils.isEmpty(club.idcardhand)) {
                                                            showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.updateclub_idcardhand)));
                                                        }
                                                        else {
                                                            club.applysignphoto = this.imgapplysignphoto.getImageUrl();
                                                            if (StringUtils.isEmpty(club.applysignphoto)) {
                                                                showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.updateclub_applysignphoto)));
                                                            }
                                                            else {
                                                                // Reached only when all fourteen checks pass. The
                                                                // keyboard is hidden and loading is shown before the
                                                                // whole club object is sent.
                                                                ActivityUtils.hideKeyboard(this);
                                                                gotoLoading();
                                                                clubPresenter.submitApply(club, new ClubUpdateCallback(ClubActivity.this));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
		}
    }

    //endregion

	//region 图片位置

    //俱乐部logo
    public static MThumbImageView getLogoImage(ClubActivity activity) {
        // These static getters let the listener and callback classes reach each image and its
        // delete view, in the same pairs bindClubData keeps.
        return activity.imgvlogo;
    }
    public static ImageView getLogoDel(ClubActivity activity) {
        return activity.imgvlogo_del;
    }
    //身份证正面照
    public static MThumbImageView getIdCardFrontImage(ClubActivity activity) {
        return activity.imgidcardfront;
    }
    public static ImageView getIdCardFrontDel(ClubActivity activity) {
        return activity.imgidcardfront_del;
    }
    //身份证反面照
    public static MThumbImageView getIdCardBackImage(ClubActivity activity) {
        return activity.imgidcardback;
    }
    public static ImageView getIdCardBackDel(ClubActivity activity) {
        return activity.imgidcardback_del;
    }
    //头像照
    public static MThumbImageView getUserPhotoImage(ClubActivity activity) {
        return activity.imguserphoto;
    }
    public static ImageView getUserPhotoDel(ClubActivity activity) {
        return activity.imguserphoto_del;
    }
    //手持证件照
    public static MThumbImageView getIdCardHandImage(ClubActivity activity) {
        return activity.imgidcardhand;
    }
    public static ImageView getIdCardHandDel(ClubActivity activity) {
        return activity.imgidcardhand_del;
    }
    //申请书签字照
    public static MThumbImageView getApplySignImage(ClubActivity activity) {
        return activity.imgapplysignphoto;
    }
    public static ImageView getApplySignDel(ClubActivity activity) {
        return activity.imgapplysignphoto_del;
    }

    //endregion

    //region 控制

    @Override
	protected boolean getAutoLoading() {
		// Returns true, and onApplyLoadingData below starts loadClub, so the form is filled from
		// the server when the screen opens.
		return true;
	}

    @Override
    public void onApplyLoadingData() {
        super.onApplyLoadingData();
        // Runs after the base class's own loading setup.
        loadClub();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_updateclub);
	}

    @Override
    protected void onApplyData() {
        super.onApplyData();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // Listener class names follow their own numbering, not the order of the views. For
        // example, the user photo delete view uses ClubPhotoFirstClearListener. Check this list,
        // not the class names, before changing which image a listener affects.
        this.titlebar.setLeftClickListener(new ClubCloseListener(ClubActivity.this));

        this.tvlocation.setOnClickListener(new ClubChangeClickListener(ClubActivity.this));
        this.imgvlogo.setOnClickListener(new ClubFirstPhotoClickListener(ClubActivity.this));
        this.imgvlogo_del.setOnClickListener(new ClubFirstPhotoClearListener(ClubActivity.this));

        this.imgidcardfront.setOnClickListener(new ClubSecondPhotoClickListener(ClubActivity.this));
        this.imgidcardfront_del.setOnClickListener(new ClubSecondPhotoClearListener(ClubActivity.this));

        this.imgidcardback.setOnClickListener(new ClubThirdPhotoClickListener(ClubActivity.this));
        this.imgidcardback_del.setOnClickListener(new ClubThirdPhotoClearListener(ClubActivity.this));

        this.imguserphoto.setOnClickListener(new ClubFourthPhotoClickListener(ClubActivity.this));
        this.imguserphoto_del.setOnClickListener(new ClubPhotoFirstClearListener(ClubActivity.this));

        this.imgidcardhand.setOnClickListener(new ClubPhotoFirstClickListener(ClubActivity.this));
        this.imgidcardhand_del.setOnClickListener(new ClubPhotoSecondClearListener(ClubActivity.this));

        this.imgapplysignphoto.setOnClickListener(new ClubPhotoSecondClickListener(ClubActivity.this));
        this.imgapplysignphoto_del.setOnClickListener(new ClubPhotoThirdClearListener(ClubActivity.this));

        this.tvtemplate.setOnClickListener(new ClubDefaultPhotoViewListener(ClubActivity.this));
        this.btnaction.setOnClickListener(new ClubEditListener(ClubActivity.this));
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        // Request code 1011 is the place picker. Codes 1021 to 1025 and 1050 are photo pickers,
        // and each has its own loaded listener that decides which image receives the uploaded URL.
        switch (requestCode) {
            //位置选择结果
            case 1011: {
                // The place result needs RESULT_OK, while the photo cases below accept only the
                // result code 1.
                if (resultCode == RESULT_OK) {
                    // A null entity leaves the current location unchanged.
                    Poi entity = (Poi) data.getSerializableExtra("entity");
                    if (entity != null) {
                        PersonVerify.ApplyAddress location = new PersonVerify.ApplyAddress();
                        location.lat = entity.lat;
                        location.lng = entity.lng;
                        // The address is the city name plus the detailed address, or the place
                        // name if that address is empty. If the province differs from the city, it
                        // goes in front. For example, province "P", city "C", addr "" and name "N"
                        // give "PCN", while province "C" gives "CN".
                        location.addr = entity.cityname + (StringUtils.isEmpty(entity.addr) ? entity.name : entity.addr);
                        if (!StringUtils.isEmpty(entity.province) && !entity.province.equals(entity.cityname)) {
                            location.addr = entity.province + location.addr;
                        }
                        // The new location replaces the old one and is shown at once. It reaches
                        // the server only when submitClub succeeds.
                        club.location = location;
                        refreshLocation();
                    }
                }
            }
            break;

            //图片选择结果
            case 1021: {
                // Photo result: the picked Uri is uploaded, and when the upload finishes
                // ClubPhotoBLoadedListener receives the URL. A null Uri, for example after the
                // user cancels, does nothing.
                if (resultCode == 1) {
                    Uri uri = PhotoChooserActivity.getPhotoUri(this, data);
                    if (uri != null) {
                        uploadPhoto(uri, new ClubPhotoBLoadedListener(ClubActivity.this));
                    }
                }
            }
            break;

            // Same flow as 1021, but the URL goes to ClubPhotoCLoadedListener.
            case 1022: {
                if (resultCode == 1) {
                    Uri uri = PhotoChooserActivity.getPhotoUri(this, data);
                    if (uri != null) {
                        uploadPhoto(uri, new ClubPhotoCLoadedListener(ClubActivity.this));
                    }
                }
            }
            break;

            // Same flow, routed to ClubPhotoDLoadedListener.
            case 1023: {
                if (resultCode == 1) {
                    Uri uri = PhotoChooserActivity.getPhotoUri(this, data);
                    if (uri != null) {
                        uploadPhoto(uri, new ClubPhotoDLoadedListener(ClubActivity.this));
                    }
                }
            }
            break;

            // Same flow, routed to ClubPhotoELoadedListener.
            case 1024: {
                if (resultCode == 1) {
                    Uri uri = PhotoChooserActivity.getPhotoUri(this, data);
                    if (uri != null) {
                        uploadPhoto(uri, new ClubPhotoELoadedListener(ClubActivity.this));
                    }
                }
            }
            break;

            // Same flow, routed to ClubPhotoFLoadedListener.
            case 1025: {
                if (resultCode == 1) {
                    Uri uri = PhotoChooserActivity.getPhotoUri(this, data);
                    if (uri != null) {
                        uploadPhoto(uri, new ClubPhotoFLoadedListener(ClubActivity.this));
                    }
                }
            }
            break;

            // Same flow, routed to ClubPhotoALoadedListener.
            case 1050: {
                if (resultCode == 1) {
                    Uri uri = PhotoChooserActivity.getPhotoUri(this, data);
                    if (uri != null) {
                        uploadPhoto(uri, new ClubPhotoALoadedListener(ClubActivity.this));
                    }
                }
            }
            break;
        }
	}

    /**
     * Lets listeners open a picker with the request code that onActivityResult switches on. It
     * passes a Class, not an Intent, to the activity's startActivityForResult overload.
     */
    public static void openActivityForResult(ClubActivity activity, Class Activity, int requestCode) {
        activity.startActivityForResult(Activity, requestCode);
    }

    //endregion

    //region 上传图片

    private UploadRequest photoUploader;

    /**
     * Shared by all six images. The uploader is created on first use, the keyboard is hidden and
     * loading shown, and every image is uploaded with the usersign type. ClubPhotoUploadCallback
     * wraps the per-image callback so the resulting URL reaches the right listener.
     */
    private void uploadPhoto(final Uri fileUri, final UploadCallback callback) {
        if (photoUploader == null) {
            photoUploader = new UploadRequest(ClubActivity.this);
        }
        ActivityUtils.hideKeyboard(ClubActivity.this);
        gotoLoading();
        photoUploader.uploadImage(UploadToken.UploadType.usersign, fileUri, new ClubPhotoUploadCallback(ClubActivity.this, callback));
    }

    /**
     * Implemented by the ClubPhoto…LoadedListener classes, since onActivityResult passes them to
     * uploadPhoto. onUploaded receives the URL of the finished upload.
     */
    public interface UploadCallback {

        void onUploaded(String url);
    }

    //endregion

    public static void editClub(ClubActivity activity) {
        // Entry point used by ClubEditListener on the action button.
        activity.submitClub();
    }

    public static PersonVerify setClubInfo(ClubActivity activity, PersonVerify club) {
        // Replaces the activity's club object and returns it. It must run before showClubInfo,
        // which reads club.
        return activity.club = club;
    }

    public static void showClubInfo(ClubActivity activity) {
        // Called after setClubInfo to copy the stored data into the form.
        activity.bindClubData();
    }
}
