/*
 * Edits the personal part of a CompanyApply application: six text fields and five photo slots,
 * each slot a thumbnail paired with a delete icon. onApplyData copies data into the widgets, and
 * validateInput copies the widgets back into data, stopping at the first empty value with a toast.
 * onBindListener gives each slot a pick listener and a clear listener. onActivityResult sends a
 * picked photo's Uri to the photo callback, along with a set-listener bound to the matching slot.
 * The public static getters expose the private widgets and context to those listener classes, and
 * a callback must be set through setPhotoCallback before results arrive or picked photos are
 * dropped.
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
import unnamed.UserDefaultImageZoomListener;
import unnamed.UserImageClearListener1022;
import unnamed.UserImageClearListener1023;
import unnamed.UserImageClearListener1024;
import unnamed.UserImageClearListener1025;
import unnamed.UserImagePickListener1021;
import unnamed.UserImagePickListener1022;
import unnamed.UserImagePickListener1023;
import unnamed.UserImagePickListener1024;
import unnamed.UserImagePickListener1025;
import unnamed.UserImageSetListener1022;
import unnamed.UserImageSetListener1023;
import unnamed.UserImageSetListener1024;
import unnamed.UserImageSetListener1025;
import unnamed.UserPrimaryImageClearListener;
import unnamed.UserPrimaryImageSetListener;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * The generic parameter makes data a CompanyApply; this view writes into it only from
 * validateInput, not as the user types.
 */
public class UserView extends MLinearLayout<CompanyApply>{
    /**
     * The six text fields are read in this order by validateInput, so the first empty field in
     * this order is the one the toast names.
     */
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

    /**
     * A slot's value is its thumbnail's image URL; its delete icon is made visible by onApplyData
     * only when data holds a non-empty URL for that slot.
     */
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
    /**
     * Has no value in data; its only role is to open UserDefaultImageZoomListener when clicked.
     */
    @ViewInject
    private TextView tvtemplate;

    /**
     * Null until setPhotoCallback is called; while null, onActivityResult ignores every picked
     * photo.
     */
    private SvipActivity.PhotoPickCallback photoCallback;
    
    /**
     * Only the attribute-set constructor exists, so creating this view from code needs an explicit
     * attrs argument.
     */
    public UserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Accessors used by the photo slot listeners
    public static Context getContextForPrimaryImage(UserView view) {
        // The getters are static and take the view as an argument so the listener classes can
        // reach private members; "Primary" is the ID card front slot, which onActivityResult
        // handles under request code 1021.
        return view.mContext;
    }

    public static MThumbImageView getPrimaryImage(UserView view) {
        return view.imgidcardfront;
    }

    public static ImageView getPrimaryClearView(UserView view) {
        return view.imgidcardfront_del;
    }

    /**
     * The 1022 suffix matches request code 1022 in onActivityResult, the ID card back slot.
     */
    public static Context getContextForImage1022(UserView view) {
        return view.mContext;
    }

    public static MThumbImageView getImage1022(UserView view) {
        return view.imgidcardback;
    }

    public static ImageView getClearView1022(UserView view) {
        return view.imgidcardback_del;
    }

    /**
     * The 1023 suffix is the user photo slot.
     */
    public static Context getContextForImage1023(UserView view) {
        return view.mContext;
    }

    public static MThumbImageView getImage1023(UserView view) {
        return view.imguserphoto;
    }

    public static ImageView getClearView1023(UserView view) {
        return view.imguserphoto_del;
    }

    /**
     * The 1024 suffix is the hand-held ID card slot.
     */
    public static Context getContextForImage1024(UserView view) {
        return view.mContext;
    }

    public static MThumbImageView getImage1024(UserView view) {
        return view.imgidcardhand;
    }

    public static ImageView getClearView1024(UserView view) {
        return view.imgidcardhand_del;
    }

    /**
     * The 1025 suffix is the signed application photo slot.
     */
    public static Context getContextForImage1025(UserView view) {
        return view.mContext;
    }

    public static MThumbImageView getImage1025(UserView view) {
        return view.imgapplysignphoto;
    }

    public static ImageView getClearView1025(UserView view) {
        return view.imgapplysignphoto_del;
    }

    /**
     * Returns the same mContext as the other context getters.
     */
    public static Context getContextForDefaultImage(UserView view) {
        return view.mContext;
    }

    /**
     * Replaces any earlier callback; it must be in place before a photo result comes back, or
     * onActivityResult drops the result.
     */
    public void setPhotoCallback(SvipActivity.PhotoPickCallback photoCallback){
        this.photoCallback = photoCallback;
    }
    
    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Stacks this layout's children vertically, after the base class has done its own setup.
        setOrientation(LinearLayout.VERTICAL);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.view_updatesvip_user;
    }

    /**
     * Fields are written into data one by one, so a failed check leaves the earlier fields already
     * overwritten. For example, with name "Li" and a job of only spaces, data.name becomes "Li",
     * data.job gets the trimmed job value, the job prompt is shown, and the method returns false
     * before the address is read.
     */
    public boolean validateInput(){
        // Trimming before the check means input made only of spaces is tested in its trimmed form,
        // and the trimmed form is what gets stored.
        data.name = tvname.getText().toString().trim();
        if(StringUtils.isEmpty(data.name)){
            ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsinput, mContext.getString(R.string.updatesvip_personal_name)));
            return false;
        }
        data.job = tvjob.getText().toString().trim();
        if(StringUtils.isEmpty(data.job)){
            ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsinput, mContext.getString(R.string.updatesvip_personal_job)));
            return false;
        }
        data.addr = tvaddr.getText().toString().trim();
        if(StringUtils.isEmpty(data.addr)){
            ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsinput, mContext.getString(R.string.updatesvip_personal_addr)));
            return false;
        }
        data.wechat = tvwechat.getText().toString().trim();
        if(StringUtils.isEmpty(data.wechat)){
            ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsinput, mContext.getString(R.string.updatesvip_personal_wechat)));
            return false;
        }
        data.tele = tvtele.getText().toString().trim();
        if(StringUtils.isEmpty(data.tele)){
            ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsinput, mContext.getString(R.string.updatesvip_personal_tele)));
            return false;
        }
        data.email = tvemail.getText().toString().trim();
        if(StringUtils.isEmpty(data.email)){
            ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsinput, mContext.getString(R.string.updatesvip_personal_email)));
            return false;
        }
        // Photo slots use the plsselect prompt instead of plsinput, and they store the thumbnail's
        // current image URL rather than any text.
        data.idcardfront = imgidcardfront.getImageUrl();
        if(StringUtils.isEmpty(data.idcardfront)){
            ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsselect, mContext.getString(R.string.updatesvip_personal_idcard)));
            return false;
        }
        // The front and back checks use the same idcard label, so the toast does not say which
        // side is missing.
        data.idcardback = imgidcardback.getImageUrl();
        if(StringUtils.isEmpty(data.idcardback)){
            ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsselect, mContext.getString(R.string.updatesvip_personal_idcard)));
            return false;
        }
        data.userphoto = imguserphoto.getImageUrl();
        if(StringUtils.isEmpty(data.userphoto)){
            ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsselect, mContext.getString(R.string.updatesvip_personal_userphoto)));
            return false;
        }
        data.idcardhand = imgidcardhand.getImageUrl();
        if(StringUtils.isEmpty(data.idcardhand)){
            ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsselect, mContext.getString(R.string.updatesvip_personal_idcardhand)));
            return false;
        }
        data.applysignphoto = imgapplysignphoto.getImageUrl();
        if(StringUtils.isEmpty(data.applysignphoto)){
            ToastUtils.showToastMessage(mContext.getString(R.string.verifyinput_plsselect, mContext.getString(R.string.updatesvip_personal_applysignphoto)));
            return false;
        }
        // Reached only when all six text values and all five image URLs have passed their checks.
        return true;
    }

    /**
     * The Intent parameter named data shadows the CompanyApply field within this method. Only
     * resultCode 1 is acted on; any other result code, an unknown request code, a null Uri or a
     * missing callback leaves every slot unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1021-1025 belong to the five photo slots, in field order
        switch(requestCode){
            case 1021:
                if(resultCode == 1){
                    // getPickedUri can return null, which is why the result is checked before use.
                    Uri img = PhotoChooserActivity.getPickedUri(mContext, data);
                    if(img != null && photoCallback != null){
                        // The slot is not updated here; the callback receives the Uri and a
                        // set-listener bound to this view, and the slot changes only through that
                        // listener.
                        photoCallback.pickPhoto(img, new UserPrimaryImageSetListener(this));
                    }
                }
                break;
            case 1022:
                if(resultCode == 1){
                    Uri img = PhotoChooserActivity.getPickedUri(mContext, data);
                    if(img != null && photoCallback != null){
                        photoCallback.pickPhoto(img, new UserImageSetListener1022(this));
                    }
                }
                break;
            case 1023:
                if(resultCode == 1){
                    Uri img = PhotoChooserActivity.getPickedUri(mContext, data);
                    if(img != null && photoCallback != null){
                        photoCallback.pickPhoto(img, new UserImageSetListener1023(this));
                    }
                }
                break;
            case 1024:
                if(resultCode == 1){
                    Uri img = PhotoChooserActivity.getPickedUri(mContext, data);
                    if(img != null && photoCallback != null){
                        photoCallback.pickPhoto(img, new UserImageSetListener1024(this));
                    }
                }
                break;
            case 1025:
                if(resultCode == 1){
                    Uri img = PhotoChooserActivity.getPickedUri(mContext, data);
                    if(img != null && photoCallback != null){
                        photoCallback.pickPhoto(img, new UserImageSetListener1025(this));
                    }
                }
                break;
        }
    }
    
    /**
     * Text fields are copied as they are. For a photo slot with an empty URL, only the delete icon
     * is hidden and setImageUrl is not called, so the thumbnail keeps whatever image it showed
     * before.
     */
    @Override
    protected void onApplyData() {
        tvname.setText(data.name);
        tvjob.setText(data.job);
        tvaddr.setText(data.addr);
        tvwechat.setText(data.wechat);
        tvtele.setText(data.tele);
        tvemail.setText(data.email);
        
        // The same show-or-hide pattern repeats for each of the five slots, in the same order as
        // validateInput.
        if(!StringUtils.isEmpty(data.idcardfront)){
            imgidcardfront.setImageUrl(data.idcardfront);
            imgidcardfront_del.setVisibility(View.VISIBLE);
        }else{
            imgidcardfront_del.setVisibility(View.GONE);
        }
        
        if(!StringUtils.isEmpty(data.idcardback)){
            imgidcardback.setImageUrl(data.idcardback);
            imgidcardback_del.setVisibility(View.VISIBLE);
        }else{
            imgidcardback_del.setVisibility(View.GONE);
        }
        
        if(!StringUtils.isEmpty(data.userphoto)){
            imguserphoto.setImageUrl(data.userphoto);
            imguserphoto_del.setVisibility(View.VISIBLE);
        }else{
            imguserphoto_del.setVisibility(View.GONE);
        }
        
        if(!StringUtils.isEmpty(data.idcardhand)){
            imgidcardhand.setImageUrl(data.idcardhand);
            imgidcardhand_del.setVisibility(View.VISIBLE);
        }else{
            imgidcardhand_del.setVisibility(View.GONE);
        }
        
        if(!StringUtils.isEmpty(data.applysignphoto)){
            imgapplysignphoto.setImageUrl(data.applysignphoto);
            imgapplysignphoto_del.setVisibility(View.VISIBLE);
        }else{
            imgapplysignphoto_del.setVisibility(View.GONE);
        }
    }
    
    /**
     * Each thumbnail gets a pick listener numbered like its request code, and each delete icon a
     * clear listener; the front slot's clear listener uses the Primary name instead of 1021.
     */
    @Override
    protected void onBindListener() {
        super.onBindListener();
        imgidcardfront.setOnClickListener(new UserImagePickListener1021(this));
        imgidcardfront_del.setOnClickListener(new UserPrimaryImageClearListener(this));
        imgidcardback.setOnClickListener(new UserImagePickListener1022(this));
        imgidcardback_del.setOnClickListener(new UserImageClearListener1022(this));
        imguserphoto.setOnClickListener(new UserImagePickListener1023(this));
        imguserphoto_del.setOnClickListener(new UserImageClearListener1023(this));
        imgidcardhand.setOnClickListener(new UserImagePickListener1024(this));
        imgidcardhand_del.setOnClickListener(new UserImageClearListener1024(this));
        imgapplysignphoto.setOnClickListener(new UserImagePickListener1025(this));
        imgapplysignphoto_del.setOnClickListener(new UserImageClearListener1025(this));
        // The template text is the only view here wired to the default-image zoom listener.
        tvtemplate.setOnClickListener(new UserDefaultImageZoomListener(this));
    }
}
