/*
 * Shows and checks the company-identity application form: text fields for company, legal-person,
 * bank and contact details, plus seven image slots, each an image view paired with a delete
 * button. onApplyData copies a CompanyApply into the widgets, and checkInput copies the widgets
 * back into it, stopping at the first empty or invalid entry. A picked image comes back through
 * onActivityResult with a request code from 1030 to 1036. That method hands the Uri to the
 * PhotoPickCallback given to setPhotoPickCallback, together with a listener built for that slot.
 * onBindListener creates the click listeners for every slot around this view, and the static
 * accessors expose its context and slot widgets.
 */
package com.evnenor.travel.app.view.svip;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.app.activity.user.SvipActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.CompanyApply;
import unnamed.CompanyImageClearListener1031;
import unnamed.CompanyImageClearListener1032;
import unnamed.CompanyImageClearListener1033;
import unnamed.CompanyImageClearListener1035;
import unnamed.CompanyImageClearListener1036;
import unnamed.CompanyImagePickListener1031;
import unnamed.CompanyImagePickListener1032;
import unnamed.CompanyImagePickListener1033;
import unnamed.CompanyImagePickListener1034;
import unnamed.CompanyImagePickListener1035;
import unnamed.CompanyImagePickListener1036;
import unnamed.CompanyImageSetListener1031;
import unnamed.CompanyImageSetListener1032;
import unnamed.CompanyImageSetListener1033;
import unnamed.CompanyImageSetListener1034;
import unnamed.CompanyImageSetListener1035;
import unnamed.CompanyImageSetListener1036;
import unnamed.CompanyDefaultImageZoomListener;
import unnamed.CompanyPhotoClearClickListener;
import unnamed.CompanyPhotoClickListener;
import unnamed.CompanyPrimaryImageClearListener;
import unnamed.CompanyPrimaryImageSetListener;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * 企业身份界面模块
 * 
 * 
 */
public class CompanyView extends MLinearLayout<CompanyApply> {

	/**
	 * Image views for the seven slots; checkInput reads each one's current URL into the matching
	 * CompanyApply field.
	 */
	@ViewInject
	private MThumbImageView imgusccphoto;
	@ViewInject
	private MThumbImageView imgidcardfront;
	@ViewInject
	private MThumbImageView imgidcardback;
	@ViewInject
	private MThumbImageView imguserphoto;
	@ViewInject
	private MThumbImageView imgidcardhand;
	@ViewInject
	private MThumbImageView imgapplysignphoto;
	@ViewInject
	private MThumbImageView imgapplysealphoto;

	/**
	 * Delete buttons, one per image slot; onApplyData shows a button only when its slot's URL is
	 * non-empty.
	 */
	@ViewInject
	private ImageView imgusccphoto_del;
	@ViewInject
	private ImageView imgidcardfront_del;
	@ViewInject
	private ImageView imgidcardback_del;
	@ViewInject
	private ImageView imguserphoto_del;
	@ViewInject
	private ImageView imgidcardhand_del;
	@ViewInject
	private ImageView imgapplysignphoto_del;
	@ViewInject
	private ImageView imgapplysealphoto_del;

	/**
	 * Text inputs; checkInput trims each value and writes it into the field of the same name on
	 * data.
	 */
	@ViewInject
	private EditText tvaddr;
	@ViewInject
	private EditText tvartificialperson;
	@ViewInject
	private EditText tvdepositaccount;
	@ViewInject
	private EditText tvdepositbank;
	@ViewInject
	private EditText tvdepositname;
	@ViewInject
	private EditText tvemail;
	@ViewInject
	private EditText tvmanagerange;
	@ViewInject
	private EditText tvname;
	@ViewInject
	private EditText tvpersonnumber;
	@ViewInject
	private EditText tvtele;
	@ViewInject
	private EditText tvuscc;
	@ViewInject
	private EditText tvwechat;

	/**
	 * Template link; onBindListener attaches the zoom listener to it.
	 */
	@ViewInject
	private TextView tvtemplate;

	/**
	 * This receives picked photos in onActivityResult; while it is null, every picked photo is
	 * dropped with no upload and no message.
	 */
	private SvipActivity.PhotoPickCallback photoPickCallback;

	public CompanyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 以下静态方法供外部监听器调用 (slots: primary = licence 1030, 1031 ID card front, 1032 back,
	// 1033 user photo, 1034 ID card in hand, 1035 signed authorisation, 1036 seal photo)
	public static Context getContext(CompanyView view) {
		// All context accessors below return the same mContext, whichever slot they are named for.
		return view.mContext;
	}

	public static Context getContextForDefaultImage(CompanyView view) {
		return view.mContext;
	}

	/**
	 * Returns imgusccphoto, the same view that getPrimaryImage returns.
	 */
	public static MThumbImageView getCompanyImage(CompanyView view) {
		return view.imgusccphoto;
	}

	public static MThumbImageView getPrimaryImage(CompanyView view) {
		return view.imgusccphoto;
	}

	public static ImageView getPrimaryClearView(CompanyView view) {
		return view.imgusccphoto_del;
	}

	/**
	 * These two return the same views as getImage1034 and getClearView1034.
	 */
	public static MThumbImageView getImageView(CompanyView view) {
		return view.imgidcardhand;
	}

	public static ImageView getClearView(CompanyView view) {
		return view.imgidcardhand_del;
	}

	public static Context getContextForImage1031(CompanyView view) {
		return view.mContext;
	}

	/**
	 * Slot 1031 accessors return imgidcardfront and its delete button; the pairs for 1032 to 1036
	 * follow the same pattern.
	 */
	public static MThumbImageView getImage1031(CompanyView view) {
		return view.imgidcardfront;
	}

	public static ImageView getClearView1031(CompanyView view) {
		return view.imgidcardfront_del;
	}

	public static Context getContextForImage1032(CompanyView view) {
		return view.mContext;
	}

	public static MThumbImageView getImage1032(CompanyView view) {
		return view.imgidcardback;
	}

	public static ImageView getClearView1032(CompanyView view) {
		return view.imgidcardback_del;
	}

	public static Context getContextForImage1033(CompanyView view) {
		return view.mContext;
	}

	public static MThumbImageView getImage1033(CompanyView view) {
		return view.imguserphoto;
	}

	public static ImageView getClearView1033(CompanyView view) {
		return view.imguserphoto_del;
	}

	public static Context getContextForImage1034(CompanyView view) {
		return view.mContext;
	}

	public static MThumbImageView getImage1034(CompanyView view) {
		return view.imgidcardhand;
	}

	public static ImageView getClearView1034(CompanyView view) {
		return view.imgidcardhand_del;
	}

	public static Context getContextForImage1035(CompanyView view) {
		return view.mContext;
	}

	public static MThumbImageView getImage1035(CompanyView view) {
		return view.imgapplysignphoto;
	}

	public static ImageView getClearView1035(CompanyView view) {
		return view.imgapplysignphoto_del;
	}

	public static Context getContextForImage1036(CompanyView view) {
		return view.mContext;
	}

	public static MThumbImageView getImage1036(CompanyView view) {
		return view.imgapplysealphoto;
	}

	public static ImageView getClearView1036(CompanyView view) {
		return view.imgapplysealphoto_del;
	}

	public void setPhotoPickCallback(SvipActivity.PhotoPickCallback photoPickCallback) {
		// Set this before any photo result arrives, because onActivityResult skips uploads while
		// it is null; a later call replaces the earlier callback.
		this.photoPickCallback = photoPickCallback;
	}

	@Override
	protected void initView(Context context) {
		super.initView(context);
		// Stacks the form's children vertically.
		setOrientation(LinearLayout.VERTICAL);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_updatesvip_company;
	}

	/**
	 * 检查输入
	 * 
	 * @return 检查是否成功
	 */
	public boolean checkInput() {
		// Each field is trimmed and written into data before it is checked. So when the method
		// returns false, data holds every field up to and including the failing one, and later
		// fields keep their old values. The toast names only the first field that fails, in this
		// fixed order.
		data.name = tvname.getText().toString().trim();
		if (StringUtils.isEmpty(data.name)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsinput,
					mContext.getString(R.string.updatesvip_company_name)));
			return false;
		}

		data.uscc = tvuscc.getText().toString().trim();
		if (StringUtils.isEmpty(data.uscc)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsinput,
					mContext.getString(R.string.updatesvip_company_uscc)));
			return false;
		}

		data.artificialperson = tvartificialperson.getText().toString().trim();
		if (StringUtils.isEmpty(data.artificialperson)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsinput,
					mContext.getString(R.string.updatesvip_company_artificialperson)));
			return false;
		}

		data.managerange = tvmanagerange.getText().toString().trim();
		if (StringUtils.isEmpty(data.managerange)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsinput,
					mContext.getString(R.string.updatesvip_company_managerange)));
			return false;
		}

		data.personnumber = tvpersonnumber.getText().toString().trim();
		if (StringUtils.isEmpty(data.personnumber)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsinput,
					mContext.getString(R.string.updatesvip_company_personnumber)));
			return false;
		} else {// 检查数字
			// Text that is not a number, or is out of int range, parses as 0. For example "abc",
			// "0", "-3" and "3000000000" all show the invalid message, while "12" passes.
			int personnumber;
			try {
				personnumber = Integer.parseInt(data.personnumber);
			} catch (NumberFormatException e) {
				personnumber = 0;
			}
			if (personnumber <= 0) {
				ToastUtils.showToastMessage(R.string.updatesvip_company_personnumber_invalid);
				return false;
			}
		}

		data.depositname = tvdepositname.getText().toString().trim();
		if (StringUtils.isEmpty(data.depositname)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsinput,
					mContext.getString(R.string.updatesvip_company_depositname)));
			return false;
		}

		data.depositbank = tvdepositbank.getText().toString().trim();
		if (StringUtils.isEmpty(data.depositbank)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsinput,
					mContext.getString(R.string.updatesvip_company_depositbank)));
			return false;
		}

		data.depositaccount = tvdepositaccount.getText().toString().trim();
		if (StringUtils.isEmpty(data.depositaccount)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsinput,
					mContext.getString(R.string.updatesvip_company_depositaccount)));
			return false;
		}

		data.addr = tvaddr.getText().toString().trim();
		if (StringUtils.isEmpty(data.addr)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsinput,
					mContext.getString(R.string.updatesvip_company_addr)));
			return false;
		}

		// Image slots read the URL the image view currently holds, without trimming, and use the
		// plsselect prompt instead of plsinput.
		data.usccphoto = imgusccphoto.getImageUrl();
		if (StringUtils.isEmpty(data.usccphoto)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsselect,
					mContext.getString(R.string.updatesvip_company_usccphoto)));
			return false;
		}

		data.wechat = tvwechat.getText().toString().trim();
		if (StringUtils.isEmpty(data.wechat)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsinput,
					mContext.getString(R.string.updatesvip_company_wechat)));
			return false;
		}

		data.tele = tvtele.getText().toString().trim();
		if (StringUtils.isEmpty(data.tele)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsinput,
					mContext.getString(R.string.updatesvip_company_tele)));
			return false;
		}

		data.email = tvemail.getText().toString().trim();
		if (StringUtils.isEmpty(data.email)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsinput,
					mContext.getString(R.string.updatesvip_company_email)));
			return false;
		}

		// The front and back ID card checks share one prompt label, so the toast is the same
		// whichever side is missing.
		data.idcardfront = imgidcardfront.getImageUrl();
		if (StringUtils.isEmpty(data.idcardfront)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsselect,
					mContext.getString(R.string.updatesvip_company_idcard)));
			return false;
		}

		data.idcardback = imgidcardback.getImageUrl();
		if (StringUtils.isEmpty(data.idcardback)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsselect,
					mContext.getString(R.string.updatesvip_company_idcard)));
			return false;
		}

		data.userphoto = imguserphoto.getImageUrl();
		if (StringUtils.isEmpty(data.userphoto)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsselect,
					mContext.getString(R.string.updatesvip_company_userphoto)));
			return false;
		}

		data.idcardhand = imgidcardhand.getImageUrl();
		if (StringUtils.isEmpty(data.idcardhand)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsselect,
					mContext.getString(R.string.updatesvip_company_idcardhand)));
			return false;
		}

		data.applysignphoto = imgapplysignphoto.getImageUrl();
		if (StringUtils.isEmpty(data.applysignphoto)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsselect,
					mContext.getString(R.string.updatesvip_company_applysignphoto)));
			return false;
		}

		data.applysealphoto = imgapplysealphoto.getImageUrl();
		if (StringUtils.isEmpty(data.applysealphoto)) {
			ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsselect,
					mContext.getString(R.string.updatesvip_company_applysignphoto)));
			return false;
		}

		return true;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri temp;
		// Inside this method, data is the Intent parameter, which hides the CompanyApply field.
		// Each request code from 1030 to 1036 maps to one slot, and the cases differ only in the
		// listener passed with the Uri; for example, 1032 uploads with
		// CompanyImageSetListener1032. Only resultCode 1 is handled, and any other request code
		// reaches default and does nothing.
		switch (requestCode) {
		case 1030:// 营业执照
			if (resultCode == 1) {
				temp = PhotoChooserActivity.getResultUri(mContext, data);
				// Both a Uri and a callback are needed; if either is null the case ends silently
				// and the slot keeps its previous image.
				if (temp != null && photoPickCallback != null) {
					photoPickCallback.uploadPhoto(temp, new CompanyPrimaryImageSetListener(CompanyView.this));
				}
			}
			break;

		case 1031:// 身份证正面
			if (resultCode == 1) {
				temp = PhotoChooserActivity.getResultUri(mContext, data);
				if (temp != null && photoPickCallback != null) {
					photoPickCallback.uploadPhoto(temp, new CompanyImageSetListener1031(CompanyView.this));
				}
			}
			break;

		case 1032:// 身份证反面
			if (resultCode == 1) {
				temp = PhotoChooserActivity.getResultUri(mContext, data);
				if (temp != null && photoPickCallback != null) {
					photoPickCallback.uploadPhoto(temp, new CompanyImageSetListener1032(CompanyView.this));
				}
			}
			break;

		case 1033:// 手持身份证正面照
			if (resultCode == 1) {
				temp = PhotoChooserActivity.getResultUri(mContext, data);
				if (temp != null && photoPickCallback != null) {
					photoPickCallback.uploadPhoto(temp, new CompanyImageSetListener1033(CompanyView.this));
				}
			}
			break;

		case 1034:// 手持身份证反面照
			if (resultCode == 1) {
				temp = PhotoChooserActivity.getResultUri(mContext, data);
				if (temp != null && photoPickCallback != null) {
					photoPickCallback.uploadPhoto(temp, new CompanyImageSetListener1034(CompanyView.this));
				}
			}
			break;

		case 1035:// 上传授权委托书
			if (resultCode == 1) {
				temp = PhotoChooserActivity.getResultUri(mContext, data);
				if (temp != null && photoPickCallback != null) {
					photoPickCallback.uploadPhoto(temp, new CompanyImageSetListener1035(CompanyView.this));
				}
			}
			break;

		case 1036:// 盖章照片
			if (resultCode == 1) {
				temp = PhotoChooserActivity.getResultUri(mContext, data);
				if (temp != null && photoPickCallback != null) {
					photoPickCallback.uploadPhoto(temp, new CompanyImageSetListener1036(CompanyView.this));
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onApplyData() {
		// Text fields are copied as they are; a null value shows as an empty box.
		tvname.setText(data.name);
		tvuscc.setText(data.uscc);
		tvartificialperson.setText(data.artificialperson);
		tvmanagerange.setText(data.managerange);
		// The head count is shown only when it parses above 0, so a stored "0" appears as an empty
		// box for the user to fill in.
		tvpersonnumber.setText(Integer.parseInt(data.personnumber) > 0 ? data.personnumber : "");// 容错处理
		tvdepositname.setText(data.depositname);
		tvdepositbank.setText(data.depositbank);
		tvdepositaccount.setText(data.depositaccount);
		tvaddr.setText(data.addr);
		// For each image slot, a non-empty URL is loaded and its delete button shown. An empty URL
		// only hides the button and leaves whatever image the view already shows.
		if (!StringUtils.isEmpty(data.usccphoto)) {
			imgusccphoto.setImageUrl(data.usccphoto);
			imgusccphoto_del.setVisibility(View.VISIBLE);
		} else {
			imgusccphoto_del.setVisibility(View.GONE);
		}

		tvwechat.setText(data.wechat);
		tvtele.setText(data.tele);
		tvemail.setText(data.email);

		if (!StringUtils.isEmpty(data.idcardfront)) {
			imgidcardfront.setImageUrl(data.idcardfront);
			imgidcardfront_del.setVisibility(View.VISIBLE);
		} else {
			imgidcardfront_del.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(data.idcardback)) {
			imgidcardback.setImageUrl(data.idcardback);
			imgidcardback_del.setVisibility(View.VISIBLE);
		} else {
			imgidcardback_del.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(data.userphoto)) {
			imguserphoto.setImageUrl(data.userphoto);
			imguserphoto_del.setVisibility(View.VISIBLE);
		} else {
			imguserphoto_del.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(data.idcardhand)) {
			imgidcardhand.setImageUrl(data.idcardhand);
			imgidcardhand_del.setVisibility(View.VISIBLE);
		} else {
			imgidcardhand_del.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(data.applysignphoto)) {
			imgapplysignphoto.setImageUrl(data.applysignphoto);
			imgapplysignphoto_del.setVisibility(View.VISIBLE);
		} else {
			imgapplysignphoto_del.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(data.applysealphoto)) {
			imgapplysealphoto.setImageUrl(data.applysealphoto);
			imgapplysealphoto_del.setVisibility(View.VISIBLE);
		} else {
			imgapplysealphoto_del.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		// Each slot gets a pick listener on its image and a clear listener on its delete button,
		// each built around this view. The licence pick listener and the 1034 clear listener use
		// classes without a slot number in their names.
		imgusccphoto.setOnClickListener(new CompanyPhotoClickListener(CompanyView.this));
		imgusccphoto_del.setOnClickListener(new CompanyPrimaryImageClearListener(CompanyView.this));

		imgidcardfront.setOnClickListener(new CompanyImagePickListener1031(CompanyView.this));
		imgidcardfront_del.setOnClickListener(new CompanyImageClearListener1031(CompanyView.this));

		imgidcardback.setOnClickListener(new CompanyImagePickListener1032(CompanyView.this));
		imgidcardback_del.setOnClickListener(new CompanyImageClearListener1032(CompanyView.this));

		imguserphoto.setOnClickListener(new CompanyImagePickListener1033(CompanyView.this));
		imguserphoto_del.setOnClickListener(new CompanyImageClearListener1033(CompanyView.this));

		imgidcardhand.setOnClickListener(new CompanyImagePickListener1034(CompanyView.this));
		imgidcardhand_del.setOnClickListener(new CompanyPhotoClearClickListener(CompanyView.this));

		imgapplysignphoto.setOnClickListener(new CompanyImagePickListener1035(CompanyView.this));
		imgapplysignphoto_del.setOnClickListener(new CompanyImageClearListener1035(CompanyView.this));

		imgapplysealphoto.setOnClickListener(new CompanyImagePickListener1036(CompanyView.this));
		imgapplysealphoto_del.setOnClickListener(new CompanyImageClearListener1036(CompanyView.this));

		// The template link gets its own listener, which is also given this view.
		tvtemplate.setOnClickListener(new CompanyDefaultImageZoomListener(CompanyView.this));
	}
}
