/*
 * Drives a long form for writing a vehicle model evaluation. A ParagraphData entity is loaded from
 * the server, restored from a draft or created fresh, then pushed into the injected views by
 * bindEntity, and most refresh methods write it back to DraftStore so that an interrupted session
 * can be offered again later. Edits come back through onActivityResult, keyed by request code, or
 * through listener classes that reach private state via the static accessors at the end of the
 * class. submit copies the view text into the entity and checks each field in a fixed order,
 * stopping at the first failure. It then counts the local media files and starts uploadNextStep,
 * which starts one upload per call and, once no local path is left, sends the entity through
 * ModelApi.
 */
package com.evnenor.travel.app.activity.strategy.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.activity.strategy.AddActivity;
import com.evnenor.travel.app.view.strategy.publish.evaluate.ParagraphView;
import com.evnenor.travel.app.view.strategy.publish.evaluate.SettingView;
import com.evnenor.travel.app.view.strategy.publish.evaluate.TitleView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.widget.imageview.MThumbImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AppearanceClickListener;
import unnamed.BrandClickListener;
import unnamed.BuyAddrClickListener;
import unnamed.BuyDateClickListener;
import unnamed.BuyPurposeClickListener;
import unnamed.CategoryList;
import unnamed.ComfortClickListener;
import unnamed.ModelCoverUploadCallback;
import unnamed.CylinderClickListener;
import unnamed.DetailListener;
import unnamed.DetailPicUploadCallback;
import unnamed.DialogUtils;
import unnamed.DraftCancelListener;
import unnamed.DraftConfirmListener;
import unnamed.DraftStore;
import unnamed.DriverForceClickListener;
import unnamed.DriverHoldingClickListener;
import unnamed.DriverOilWearClickListener;
import unnamed.EntityLoadCallback;
import unnamed.EvaluateType;
import unnamed.ExitConfirmListener;
import unnamed.HintOption;
import unnamed.KeyboardUtils;
import unnamed.Poi;
import unnamed.ModelApi;
import unnamed.ModelHandler;
import unnamed.ModelMoreClickListener;
import unnamed.NextListener;
import unnamed.NextPicUploadCallback;
import unnamed.NextTimeClickListener;
import unnamed.Panorama0ClickListener;
import unnamed.Panorama1ClickListener;
import unnamed.Panorama2ClickListener;
import unnamed.PanoramaUploadCallback;
import unnamed.ParagraphData;
import unnamed.RecommendLevelClickListener;
import unnamed.SettingActionListener;
import unnamed.Category;
import unnamed.StringUtils;
import unnamed.StyleClickListener;
import unnamed.SubmitCallback;
import unnamed.SummaryPic0ClickListener;
import unnamed.SummaryPic1ClickListener;
import unnamed.SummaryPic2ClickListener;
import unnamed.SummaryPicUploadCallback;
import unnamed.SweptClickListener;
import unnamed.TitleBarListener;
import unnamed.TotalMileageClickListener;
import unnamed.UploadRequest;
import unnamed.UploadToken.UploadType;
import unnamed.UpkeepCostClickListener;
import unnamed.MediaUtils;
import unnamed.VideoListener;
import unnamed.VideoPicUploadCallback;
import unnamed.ModelVideoUploadCallback;
import unnamed.BgMusic;
import unnamed.ModelCategoryLoadCallback;
import unnamed.AddDetailClickListener;

/**
 * Holds all form state in the entity field, which must be non-null before any show or refresh
 * method runs, because each of them dereferences entity.model. The lifecycle order it depends on
 * is onQueryArguments, then onApplyLoadingData, then either loadEntity or initEntity, then
 * bindEntity.
 */
public class ModelActivity extends LoadingActivity {

    /**
     * The evaluation being edited. Most show and refresh methods save it to DraftStore after
     * updating views, so this object is also what a later initEntity may find as a draft.
     */
    private ParagraphData entity;

    /**
     * Server id for the edit and copy actions, or an empty string for a new evaluation, as set in
     * onQueryArguments.
     */
    private String entityId;

    /**
     * Chosen from the intent's "actiontype" ordinal. It decides whether onApplyLoadingData fetches
     * an existing entity or starts from initEntity.
     */
    private AddActivity.ActionType actionType;

    /**
     * Created lazily by loadEntity, loadCategories or the final submit step, so that the three
     * paths share one instance.
     */
    private ModelApi api;

    private CategoryList categoryList;

    /**
     * Renders the buy date and the next-trip time as year-month-day. The same instance is handed
     * out through getDateFormat, so date pickers and the views use one pattern.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Per-field hint text and option lists keyed by name. While it is null, onApplyLoadingData
     * loads categories instead of the entity, so setFieldConfigs has to supply it before the form
     * can be filled.
     */
    private ArrayList<HintOption> fieldConfigs;

    /**
     * Shared by every upload method and created on first use, so all steps of one submit run
     * through the same UploadRequest.
     */
    private UploadRequest uploader;

    /**
     * Number of progress steps for one submit: each local file that needs uploading, plus one for
     * the final server call. For example, a cover, two panoramas and one detail picture give 4 + 1
     * = 5.
     */
    private int totalSteps;

    /**
     * Starts at -1 and is incremented at the top of uploadNextStep, so the first call reports 0
     * percent. With totalSteps 5, successive calls report 0, 20, 40, 60 and 80 percent, and the
     * fifth call sends the entity.
     */
    private int completedSteps;

    /**
     * Gets message 0 scheduled 60 seconds after each onResume. Its queue is cleared on resume and
     * on destroy, so at most one such message is pending and none is left after the activity is
     * gone.
     */
    private Handler mHandler = new ModelHandler(this);

    /**
     * Uploads one detail entry's local picture as a strategy picture. The entry object itself goes
     * to the callback, so the callback can update that exact list element. The keyboard is hidden
     * and the loading state is shown before the request starts.
     */
    private void uploadDetailPic(final ParagraphData.ParagraphEntity entry) {
        if (uploader == null) {
            uploader = new UploadRequest(this);
        }

        KeyboardUtils.hideKeyboard(this);
        gotoLoading();
        // entry.picture has to be a parseable URI string. uploadNextStep only calls this when
        // MediaUtils.hasPath reports a local path for it.
        uploader.uploadImage(UploadType.strategy_pic, Uri.parse(entry.picture), new DetailPicUploadCallback(this,entry));
    }

    /**
     * Same flow as uploadDetailPic, but for the video entry's cover picture, with a callback that
     * belongs to the video paragraph.
     */
    private void uploadVideoPic(final ParagraphData.ParagraphEntity entry) {
        if (uploader == null) {
            uploader = new UploadRequest(this);
        }

        KeyboardUtils.hideKeyboard(this);
        gotoLoading();
        uploader.uploadImage(UploadType.strategy_pic, Uri.parse(entry.picture), new VideoPicUploadCallback(this,entry));
    }

    /**
     * Uploads the video file itself under the strategy_video type. uploadNextStep runs this only
     * after the video's picture no longer has a local path, so the picture always goes first.
     */
    private void uploadVideo(final ParagraphData.ParagraphEntity entry) {
        if (uploader == null) {
            uploader = new UploadRequest(this);
        }

        KeyboardUtils.hideKeyboard(this);
        gotoLoading();
        uploader.uploadImage(UploadType.strategy_video, Uri.parse(entry.video), new ModelVideoUploadCallback(this,entry));
    }

    /**
     * Uploads the local picture of the "next" paragraph. It is the last media step before the
     * entity is submitted.
     */
    private void uploadNextPic(final ParagraphData.ParagraphEntity entry) {
        if (uploader == null) {
            uploader = new UploadRequest(this);
        }

        KeyboardUtils.hideKeyboard(this);
        gotoLoading();
        uploader.uploadImage(UploadType.strategy_pic, Uri.parse(entry.picture), new NextPicUploadCallback(this,entry));
    }

    /**
     * Linear search of fieldConfigs for a matching key. It returns an empty string when the
     * configs are not loaded or no key matches, so setHint then simply shows no hint. With
     * duplicate keys the first one wins.
     */
    private String getFieldHint(String key) {
        if (fieldConfigs != null) {
            for (HintOption config : fieldConfigs) {
                if (config.key.equals(key)) {
                    return config.hint;
                }
            }
        }

        return "";
    }

    /**
     * Same search as getFieldHint but returns the option array. The result is null when nothing
     * matches or fieldConfigs is null, so callers must handle null.
     */
    private String[] getFieldValues(String key) {
        if (fieldConfigs != null) {
            for (HintOption config : fieldConfigs) {
                if (config.key.equals(key)) {
                    return config.value;
                }
            }
        }

        return null;
    }

    /**
     * Lets the settings view redraw from the entity it already holds, then saves the draft.
     */
    private void refreshSettings() {
        uvsetting.notifyDataSetChanged();
        DraftStore.save(entity);
    }

    /**
     * Asks before leaving. The back key is routed here from onKeyDown, and what happens on confirm
     * is decided by ExitConfirmListener.
     */
    private void confirmExit() {
        DialogUtils.showAlertDialog(this, getString(R.string.strategy_evaluate_exitconfirm),new ExitConfirmListener(this));
    }

    /**
     * Makes sure an entity exists and stamps a new one as an evaluation of the model subtype. It
     * then checks for a stored draft that matches the current entity before binding.
     */
    private void initEntity() {
        if (entity == null) {
            entity = new ParagraphData();
            entity.type = EvaluateType.Category.evaluate.getValue();
            entity.subtype = EvaluateType.EvaluateTypeValue.model.getValue();
        }

        // Read after the entity exists, so that the id comparison below has something to compare
        // against.
        ParagraphData draft = DraftStore.loadDraft();

        boolean confirm = false;

        if (draft != null) {
            // A draft without an id is offered only when the current entity is also new. A new
            // form never picks up a draft that belongs to a saved evaluation.
            if (draft.isNew() && entity.isNew()) {
                confirm = true;
            }

            // A draft with a non-empty id is offered only for the same evaluation. For example,
            // draft id "42" matches only when entity.id is "42".
            if (!StringUtils.isEmpty(draft.id) && draft.id.equals(entity.id)) {
                confirm = true;
            }
        }

        // Returns without binding. The confirm or cancel listener then owns the next step, and
        // views stay empty until one of them binds.
        if (confirm) {
            DialogUtils.showAlertDialogWithCancel(this, getString(R.string.strategy_evaluate_draftconfirm), new DraftConfirmListener(this,draft) , new DraftCancelListener(this));
            return;
        }

        // Reached when there is no draft, or when the draft matches neither case above.
        bindEntity();
    }

    /**
     * Pushes the whole entity into the views. The title and setting views receive the object
     * first, so that the refresh calls below read the current entity, and each refresh saves the
     * draft again.
     */
    private void bindEntity() {
        uvtitle.setData(entity);
        uvsetting.setData(entity);
        refreshCover();
        refreshTitle();
        refreshBgMusic();
        showPanorama();
        showBrand();
        showModelFields();
        refreshSettings();
    }

    /**
     * Redraws the cover from the entity already bound to the title view. Callers therefore change
     * entity.cover first and then call this.
     */
    private void refreshCover() {
        uvtitle.refreshCover();
        DraftStore.save(entity);
    }

    private void refreshTitle() {
        uvtitle.refreshTitle();
        DraftStore.save(entity);
    }

    private void refreshBgMusic() {
        uvtitle.refreshBgMusic();
        DraftStore.save(entity);
    }

    /**
     * Fetches the evaluation for entityId. The result arrives in EntityLoadCallback, and nothing
     * is bound here.
     */
    private void loadEntity() {
        if (api == null) {
            api = new ModelApi(this);
        }

        gotoLoading();
        api.getEntity(entityId, new EntityLoadCallback(this));
    }

    /**
     * Validates in screen order and writes each trimmed text value into the entity as it goes. The
     * first failing check shows a toast and returns, so fields later in the form keep their old
     * values in the entity until every earlier check passes.
     */
    private void submit() {
        // Title and cover are set through other screens, so they are read from the entity, not
        // from a text view.
        if (StringUtils.isEmpty(entity.title)) {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.strategy_title)));
            return;
        }

        if (StringUtils.isEmpty(entity.cover)) {
            showToastMessage(R.string.strategy_cover_isempty);
            return;
        }

        // All three panorama slots must be filled, whether they hold a local path or an uploaded
        // URL. An empty slot left by the remove result (code 100) fails here.
        if (StringUtils.isEmpty(entity.model.panorama[0]) ||
                StringUtils.isEmpty(entity.model.panorama[1]) ||
                StringUtils.isEmpty(entity.model.panorama[2])) {
            showToastMessage(getString(R.string.verifyinput_plsselect,getString(R.string.strategy_evaluate_model_panorama)));
            return;
        }

        if (StringUtils.isEmpty(entity.model.brand.code)) {
            showToastMessage(getString(R.string.verifyinput_plsselect,getString(R.string.strategy_evaluate_model_brand)));
            return;
        }

        // For fields picked from option lists, the label text shown in the view is what gets
        // stored and checked, not any separate selection value.
        entity.model.model = tvmodel.getText().toString().trim();
        if (StringUtils.isEmpty(entity.model.model)) {
            showToastMessage(getString(R.string.verifyinput_plsinput,getString(R.string.strategy_evaluate_model_model)));
            return;
        }

        entity.model.style = tvstyle.getText().toString().trim();
        if (StringUtils.isEmpty(entity.model.style)) {
            showToastMessage(getString(R.string.verifyinput_plsselect,getString(R.string.strategy_evaluate_model_style)));
            return;
        }

        entity.model.swept = tvswept.getText().toString().trim();
        if (StringUtils.isEmpty(entity.model.swept)) {
            showToastMessage(getString(R.string.verifyinput_plsselect,getString(R.string.strategy_evaluate_model_swept)));
            return;
        }

        entity.model.cylinder = tvcylinder.getText().toString().trim();
        if (StringUtils.isEmpty(entity.model.cylinder)) {
            showToastMessage(getString(R.string.verifyinput_plsselect,getString(R.string.strategy_evaluate_model_cylinder)));
            return;
        }

        entity.model.buypurpose = tvbuypurpose.getText().toString().trim();
        if (StringUtils.isEmpty(entity.model.buypurpose)) {
            showToastMessage(getString(R.string.verifyinput_plsselect,getString(R.string.strategy_evaluate_model_buypurpose)));
            return;
        }

        entity.model.buyreason = tvbuyreason.getText().toString().trim();
        // Free-text descriptions must be at least 30 characters after trimming. On failure the
        // keyboard is opened on that field and the field takes focus, so the user lands where the
        // text is short. The same rule repeats for every description field below.
        if (entity.model.buyreason.length() < 30) {
            showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
            KeyboardUtils.showKeyboard(this, tvbuyreason);
            tvbuyreason.requestFocus();
            return;
        }

        // buydate holds epoch milliseconds, and 0 or less means nothing has been picked yet.
        if (entity.model.buydate <=0) {
            showToastMessage(getString(R.string.verifyinput_plsselect,getString(R.string.strategy_evaluate_model_buydate)));
            return;
        }

        // An empty or unparseable price becomes 0, which the next check rejects. For example,
        // "12.5" becomes 12.5, while "abc" throws NumberFormatException and becomes 0.
        if (!StringUtils.isEmpty(tvprice.getText().toString())) {
            try {
                entity.model.price = Double.parseDouble(tvprice.getText().toString().trim());
            } catch (NumberFormatException e) {
                entity.model.price = 0;
            }
        } else {
            entity.model.price = 0;
        }
        if (entity.model.price <= 0) {
            showToastMessage(getString(R.string.verifyinput_plsinput,getString(R.string.strategy_evaluate_model_price)));
            return;
        }

        entity.model.totalmileage = tvtotalmileage.getText().toString().trim();
        if (StringUtils.isEmpty(entity.model.totalmileage)) {
            showToastMessage(getString(R.string.verifyinput_plsselect,getString(R.string.strategy_evaluate_model_totalmileage)));
            return;
        }

        // Only the address text can be typed. Coordinates come only from the location picker
        // (request 1011), so without a picked location buyaddr stays null and the check below
        // fails.
        if (entity.model.buyaddr != null) {
            entity.model.buyaddr.addr = tvbuyaddr.getText().toString().trim();
        }
        if (entity.model.buyaddr == null || entity.model.buyaddr.isEmpty()) {
            showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.strategy_evaluate_model_buyaddr)));
            return;
        }

        entity.model.upkeepcost = tvupkeepcost.getText().toString().trim();
        if (StringUtils.isEmpty(entity.model.upkeepcost)) {
            showToastMessage(getString(R.string.verifyinput_plsselect,getString(R.string.strategy_evaluate_model_upkeepcost)));
            return;
        }

        entity.model.upkeepcostdesc = tvupkeepcostdesc.getText().toString().trim();
        if (entity.model.upkeepcostdesc.length() < 30) {
            showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
            KeyboardUtils.showKeyboard(this, tvupkeepcostdesc);
            tvupkeepcostdesc.requestFocus();
            return;
        }

        // At least three detail paragraphs are required. showDetails hides the add button once
        // there are five, which bounds the upper end from the UI side.
        if (entity.model.details.size() < 3) {
            showToastMessage(R.string.strategy_evaluate_model_details_tooshort);
            return;
        }

        // Reports the first empty detail as a 1-based position, so index 0 is shown as item 1.
        for (int i=0;i<entity.model.details.size();i++) {
            if (entity.model.details.get(i).isEmpty()) {
                showToastMessage(getString(R.string.strategy_evaluate_model_details_isempty, i + 1));
                return;
            }
        }

        // The video is optional. An empty video entry is dropped so it is neither counted as an
        // upload step nor sent.
        if (entity.model.video != null && entity.model.video.isEmpty()) {
            entity.model.video = null;
        }

        entity.model.driverforce = tvdriverforce.getText().toString().trim();
        if (StringUtils.isEmpty(entity.model.driverforce)) {
            showToastMessage(getString(R.string.verifyinput_plsselect,getString(R.string.strategy_evaluate_model_driverforce)));
            return;
        }

        entity.model.driverforcedesc = tvdriverforcedesc.getText().toString().trim();
        if (entity.model.driverforcedesc.length() < 30) {
            showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
            KeyboardUtils.showKeyboard(this, tvdriverforcedesc);
            tvdriverforcedesc.requestFocus();
            return;
        }

        entity.model.driveroilwear = tvdriveroilwear.getText().toString().trim();
        if (StringUtils.isEmpty(entity.model.driveroilwear)) {
            showToastMessage(getString(R.string.verifyinput_plsselect,getString(R.string.strategy_evaluate_model_driveroilwear)));
            return;
        }

        entity.model.driveroilweardesc = tvdriveroilweardesc.getText().toString().trim();
        if (entity.model.driveroilweardesc.length() < 30) {
            showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
            KeyboardUtils.showKeyboard(this, tvdriveroilweardesc);
            tvdriveroilweardesc.requestFocus();
            return;
        }

        entity.model.driverholding = tvdriverholding.getText().toString().trim();
        if (StringUtils.isEmpty(entity.model.driverholding)) {
            showToastMessage(getString(R.string.verifyinput_plsselect,getString(R.string.strategy_evaluate_model_driverholding)));
            return;
        }

        entity.model.driverholdingdesc = tvdriverholdingdesc.getText().toString().trim();
        if (entity.model.driverholdingdesc.length() < 30) {
            showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
            KeyboardUtils.showKeyboard(this, tvdriverholdingdesc);
            tvdriverholdingdesc.requestFocus();
            return;
        }

        entity.model.comfort = tvcomfort.getText().toString().trim();
        if (StringUtils.isEmpty(entity.model.comfort)) {
            showToastMessage(getString(R.string.verifyinput_plsselect,getString(R.string.strategy_evaluate_model_comfort)));
            return;
        }

        entity.model.comfortdesc = tvcomfortdesc.getText().toString().trim();
        if (entity.model.comfortdesc.length() < 30) {
            showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
            KeyboardUtils.showKeyboard(this, tvcomfortdesc);
            tvcomfortdesc.requestFocus();
            return;
        }

        entity.model.appearance = tvappearance.getText().toString().trim();
        if (StringUtils.isEmpty(entity.model.appearance)) {
            showToastMessage(getString(R.string.verifyinput_plsselect,getString(R.string.strategy_evaluate_model_appearance)));
            return;
        }

        entity.model.appearancedesc = tvappearancedesc.getText().toString().trim();
        if (entity.model.appearancedesc.length() < 30) {
            showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
            KeyboardUtils.showKeyboard(this, tvappearancedesc);
            tvappearancedesc.requestFocus();
            return;
        }

        entity.model.satisfactory = tvsatisfactory.getText().toString().trim();
        if (entity.model.satisfactory.length() < 30) {
            showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
            KeyboardUtils.showKeyboard(this, tvsatisfactory);
            tvsatisfactory.requestFocus();
            return;
        }

        entity.model.unsatisfy = tvunsatisfy.getText().toString().trim();
        if (entity.model.unsatisfy.length() < 30) {
            showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
            KeyboardUtils.showKeyboard(this, tvunsatisfy);
            tvunsatisfy.requestFocus();
            return;
        }

        entity.model.recommendlevel = tvrecommendlevel.getText().toString().trim();
        if (StringUtils.isEmpty(entity.model.recommendlevel)) {
            showToastMessage(getString(R.string.verifyinput_plsselect,getString(R.string.strategy_evaluate_model_recommendlevel)));
            return;
        }

        entity.model.recommendreason = tvrecommendreason.getText().toString().trim();
        if (entity.model.recommendreason.length() < 30) {
            showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
            KeyboardUtils.showKeyboard(this, tvrecommendreason);
            tvrecommendreason.requestFocus();
            return;
        }

        entity.model.summary = tvsummary.getText().toString().trim();
        if (entity.model.summary.length() < 30) {
            showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
            KeyboardUtils.showKeyboard(this, tvsummary);
            tvsummary.requestFocus();
            return;
        }

        // The next paragraph is optional in the same way as the video, and is cleared when empty
        // before counting.
        if (entity.model.next != null && entity.model.next.isEmpty()) {
            entity.model.next = null;
        }

        // Flushes the settings view's state into the entity before uploads begin, so the submitted
        // entity includes it.
        uvsetting.saveSettings();

        // These checks must mirror the order and conditions used in uploadNextStep. Otherwise the
        // step count, and with it the progress percentage, stops matching the uploads that
        // actually run.
        totalSteps = 0;
        // count the pending uploads plus the final submit
        if (MediaUtils.hasPath(entity.cover)) totalSteps++;
        if (MediaUtils.hasPath(entity.model.panorama[0])) totalSteps++;
        if (MediaUtils.hasPath(entity.model.panorama[1])) totalSteps++;
        if (MediaUtils.hasPath(entity.model.panorama[2])) totalSteps++;
        for (int i=0;i<entity.model.details.size();i++) {
            if (MediaUtils.hasPath(entity.model.details.get(i).picture)) totalSteps++;
        }

        if (entity.model.video != null) {
            if (MediaUtils.hasPath(entity.model.video.picture)) totalSteps++;
            if (MediaUtils.hasPath(entity.model.video.video)) totalSteps++;
        }

        if (MediaUtils.hasPath(entity.model.summarypic[0])) totalSteps++;
        if (MediaUtils.hasPath(entity.model.summarypic[1])) totalSteps++;
        if (MediaUtils.hasPath(entity.model.summarypic[2])) totalSteps++;
        if (entity.model.next != null && MediaUtils.hasPath(entity.model.next.picture)) totalSteps++;

        // The last step is the ModelApi submit itself. With only a local cover, totalSteps is 2,
        // giving 0 percent while the cover uploads and 50 percent when the submit starts.
        totalSteps++;

        // Set to -1 because uploadNextStep increments before reporting, so its first call shows 0
        // rather than one completed step.
        completedSteps = -1;

        uploadNextStep();
    }

    /**
     * Shows whatever each slot holds, whether a local path, a remote URL or an empty string after
     * removal.
     */
    private void showPanorama() {
        imgpanorama0.setImageUrl(entity.model.panorama[0]);
        imgpanorama1.setImageUrl(entity.model.panorama[1]);
        imgpanorama2.setImageUrl(entity.model.panorama[2]);
        DraftStore.save(entity);
    }

    /**
     * Shows only the brand name, and reads entity.model.brand without a null check.
     */
    private void showBrand() {
        tvbrand.setText(entity.model.brand.name);
        DraftStore.save(entity);
    }

    /**
     * Fills each field from the entity and takes hints from fieldConfigs by fixed keys. Hints
     * therefore only appear when fieldConfigs has been loaded before binding.
     */
    private void showModelFields() {
        tvmodel.setHint(getFieldHint("StrategyEvaluateModelModel"));tvmodel.setText(entity.model.model);
        tvbuyreason.setHint(getFieldHint("StrategyEvaluateModelBuyReason"));
        tvbuyreason.setText(entity.model.buyreason);

        tvstyle.setText(entity.model.style);

        tvswept.setText(entity.model.swept);

        tvcylinder.setText(entity.model.cylinder);

        tvbuypurpose.setText(entity.model.buypurpose);

        // A buy date of 0 or less leaves the view untouched, so it keeps whatever text it already
        // had.
        if (entity.model.buydate > 0)
            tvbuydate.setText(dateFormat.format(new Date(entity.model.buydate)));

        tvprice.setHint(getFieldHint("StrategyEvaluateModelPrice"));
        // A price of 0 or less is treated as unset and leaves the field empty, so the hint stays
        // visible.
        if (entity.model.price > 0)
        tvprice.setText(String.valueOf(entity.model.price));

        tvtotalmileage.setText(entity.model.totalmileage);

        showBuyAddr();

        tvupkeepcost.setText(entity.model.upkeepcost);
        tvupkeepcostdesc.setHint(getFieldHint("StrategyEvaluateModelUpkeepCostDesc"));
        tvupkeepcostdesc.setText(entity.model.upkeepcostdesc);

        // Details and video are redrawn in the middle of this method, so their views are set
        // before the driving-section fields that follow.
        showDetails();

        showVideo();

        tvdriverforce.setText(entity.model.driverforce);
        tvdriverforcedesc.setHint(getFieldHint("StrategyEvaluateModelDriveForceDesc"));
        tvdriverforcedesc.setText(entity.model.driverforcedesc);

        tvdriverholding.setText(entity.model.driverholding);
        tvdriverholdingdesc.setHint(getFieldHint("StrategyEvaluateModelDriveHoldingDesc"));
        tvdriverholdingdesc.setText(entity.model.driverholdingdesc);

        tvdriveroilwear.setText(entity.model.driveroilwear);
        tvdriveroilweardesc.setHint(getFieldHint("StrategyEvaluateModelDriveOilWearDesc"));
        tvdriveroilweardesc.setText(entity.model.driveroilweardesc);

        tvcomfort.setText(entity.model.comfort);
        tvcomfortdesc.setHint(getFieldHint("StrategyEvaluateModelComfortDesc"));
        tvcomfortdesc.setText(entity.model.comfortdesc);

        tvappearance.setText(entity.model.appearance);
        tvappearancedesc.setHint(getFieldHint("StrategyEvaluateModelAppearanceDesc"));
        tvappearancedesc.setText(entity.model.appearancedesc);

        tvsatisfactory.setHint(getFieldHint("StrategyEvaluateModelSatisfactory"));
        tvsatisfactory.setText(entity.model.satisfactory);

        tvunsatisfy.setHint(getFieldHint("StrategyEvaluateModelUnsatisfy"));
        tvunsatisfy.setText(entity.model.unsatisfy);

        tvrecommendlevel.setText(entity.model.recommendlevel);
        tvrecommendreason.setHint(getFieldHint("StrategyEvaluateModelRecommendReason"));
        tvrecommendreason.setText(entity.model.recommendreason);

        tvsummary.setHint(getFieldHint("StrategyEvaluateModelSummary"));
        tvsummary.setText(entity.model.summary);
        showSummaryPics();

        showNext();

        DraftStore.save(entity);
    }

    /**
     * One listener instance per paragraph group is shared by every view in that group. Each view
     * reports its own data back through it.
     */
    private ParagraphView.ParagraphListener detailListener = new DetailListener(this);

    private ParagraphView.ParagraphListener videoListener = new VideoListener(this);

    private ParagraphView.ParagraphListener nextListener = new NextListener(this);

    /**
     * Reuses existing child views by position and creates new ones only when the list has grown.
     * Surplus children are hidden, not removed. For example, going from 4 details to 3 leaves the
     * fourth view in place with visibility GONE. Unlike the other show methods, this one does not
     * save the draft.
     */
    private void showDetails() {
        ParagraphView item;
        for (int i=0;i < entity.model.details.size();i++) {
            // Reusing children keeps the views stable when showDetails runs after every edit. Each
            // reused view is still given the listener and data again, so any view can take any
            // entry.
            if (i < lldetails.getChildCount()) {
                item = (ParagraphView)lldetails.getChildAt(i);
            } else {
                item = new ParagraphView(this);
                lldetails.addView(item);
            }

            item.setListener(detailListener);
            item.setVisibility(View.VISIBLE);
            item.setData(entity.model.details.get(i));
        }

        // Rows beyond the current list size are hidden rather than removed, so they can be reused
        // on the next call.
        for (int i = entity.model.details.size();i < lldetails.getChildCount();i++) {
            lldetails.getChildAt(i).setVisibility(View.GONE);
        }

        // The add button shows only while there are fewer than five details. At 5 or more it is
        // hidden.
        imgadddetail.setVisibility(entity.model.details.size() >= 5 ? View.GONE : View.VISIBLE);
    }

    /**
     * Arrows are hidden on the video paragraph. A null video is passed straight to setData, which
     * is how the empty state is shown.
     */
    private void showVideo() {
        uvvideo.hideArrows();
        uvvideo.setListener(videoListener);
        uvvideo.setData(entity.model.video);
        DraftStore.save(entity);
    }

    /**
     * Shows the next-trip date only when one is set. DateFormat.format accepts the numeric time as
     * milliseconds here, because DateFormat treats a Number argument as a millisecond value.
     */
    private void showNext() {
        if (entity.model.next != null && entity.model.next.time > 0)
        tvnexttime.setText(dateFormat.format(entity.model.next.time));
        uvnext.hideArrows();
        uvnext.setListener(nextListener);
        uvnext.setData(entity.model.next);
        DraftStore.save(entity);
    }

    /**
     * Redraws all three summary slots, then saves the draft.
     */
    private void showSummaryPics() {
        imgsummarypic0.setImageUrl(entity.model.summarypic[0]);
        imgsummarypic1.setImageUrl(entity.model.summarypic[1]);
        imgsummarypic2.setImageUrl(entity.model.summarypic[2]);
        DraftStore.save(entity);
    }

    /**
     * Loads the category data that the form needs. While fieldConfigs is null, this is the step
     * onApplyLoadingData runs first.
     */
    private void loadCategories() {
        if (api == null) {
            api = new ModelApi(this);
        }

        gotoLoading();
        api.getCategories(new ModelCategoryLoadCallback(this));
    }


    /**
     * Uploads only the first panorama slot that still holds a local path. Each slot therefore
     * takes its own pass through uploadNextStep, and three local panoramas mean three calls.
     */
    private void uploadPanorama() {
        String path = "";

        if (MediaUtils.hasPath(entity.model.panorama[0])) {
            path = entity.model.panorama[0];
        }
        else if (MediaUtils.hasPath(entity.model.panorama[1])) {
            path = entity.model.panorama[1];
        }
        else if (MediaUtils.hasPath(entity.model.panorama[2])) {
            path = entity.model.panorama[2];
        }

        if (uploader == null) {
            uploader = new UploadRequest(this);
        }

        KeyboardUtils.hideKeyboard(this);
        gotoLoading();
        uploader.uploadImage(UploadType.strategy_pic, Uri.parse(path), new PanoramaUploadCallback(this));
    }
    /**
     * Works like uploadPanorama for the three summary pictures, taking the lowest-numbered slot
     * that still has a local path.
     */
    private void uploadSummaryPics() {
        String path = "";

        if (MediaUtils.hasPath(entity.model.summarypic[0])) {
            path = entity.model.summarypic[0];
        }
        else if (MediaUtils.hasPath(entity.model.summarypic[1])) {
            path = entity.model.summarypic[1];
        }
        else if (MediaUtils.hasPath(entity.model.summarypic[2])) {
            path = entity.model.summarypic[2];
        }

        if (uploader == null) {
            uploader = new UploadRequest(this);
        }

        KeyboardUtils.hideKeyboard(this);
        gotoLoading();
        uploader.uploadImage(UploadType.strategy_pic, Uri.parse(path), new SummaryPicUploadCallback(this));
    }

    /**
     * Advances progress, saves the draft, then starts exactly one upload for the first field that
     * still holds a local path. If no local path is left, it submits the entity. Each call starts
     * one upload and returns, so the chain moves on only when this is entered again. A field must
     * stop reporting a local path once its upload is done, or the same file would be picked again.
     */
    private void uploadNextStep() {
        gotoLoading(false);
        completedSteps++;
        // totalSteps is at least 1 after submit, because of the final step, so this division never
        // divides by zero on that path.
        setPercent((float) completedSteps * 100f / (float) totalSteps);
        // The draft is saved before every step, so uploaded URLs already written into the entity
        // survive if the process stops partway through.
        DraftStore.save(entity);

        // The order of media is cover, panoramas 0 to 2, details in list order, video picture,
        // video file, summary pictures 0 to 2, and then the next picture. This matches the
        // counting in submit.
        if (MediaUtils.hasPath(entity.cover)) {
            uploadCover();
        }
        else if (MediaUtils.hasPath(entity.model.panorama[0])) {
            uploadPanorama();
        }
        else if (MediaUtils.hasPath(entity.model.panorama[1])) {
            uploadPanorama();
        }
        else if (MediaUtils.hasPath(entity.model.panorama[2])) {
            uploadPanorama();
        }
        else {

            // Uploads the first detail that still has a local picture, then returns. Later details
            // wait for later calls.
            for (int i=0;i<entity.model.details.size();i++) {
                if (MediaUtils.hasPath(entity.model.details.get(i).picture)) {
                    uploadDetailPic(entity.model.details.get(i));
                    return;
                }
            }

            // The video picture comes before the video file, and both are skipped when the video
            // was cleared to null in submit.
            if (entity.model.video != null) {
                if (MediaUtils.hasPath(entity.model.video.picture)) {
                    uploadVideoPic(entity.model.video);
                    return;
                }

                if (MediaUtils.hasPath(entity.model.video.video)) {
                    uploadVideo(entity.model.video);
                    return;
                }
            }

            // Each summary slot check calls uploadSummaryPics, which picks the first local slot
            // again by itself.
            if (MediaUtils.hasPath(entity.model.summarypic[0])) {
                uploadSummaryPics();
                return;
            }

            if (MediaUtils.hasPath(entity.model.summarypic[1])) {
                uploadSummaryPics();
                return;
            }

            if (MediaUtils.hasPath(entity.model.summarypic[2])) {
                uploadSummaryPics();
                return;
            }

            // The next paragraph is the last media step before the server call.
            if (entity.model.next != null) {
                if (MediaUtils.hasPath(entity.model.next.picture)) {
                    uploadNextPic(entity.model.next);
                    return;
                }
            }

            if (api == null) {
                api = new ModelApi(this);
            }

            // The type and subtype are stamped again right before sending, because an entity from
            // a draft or from the server replaces the values set in initEntity.
            entity.type = EvaluateType.Category.evaluate.getValue();
            entity.subtype = EvaluateType.EvaluateTypeValue.model.getValue();
            api.submit(entity, new SubmitCallback(this));
        }
    }

    /**
     * The cover uses its own upload type, strategy_cover, unlike the other pictures, which use
     * strategy_pic.
     */
    private void uploadCover() {
        if (uploader == null) {
            uploader = new UploadRequest(this);
        }

        KeyboardUtils.hideKeyboard(this);
        gotoLoading();
        uploader.uploadImage(UploadType.strategy_cover, Uri.parse(entity.cover), new ModelCoverUploadCallback(this));
    }

    /**
     * Fills only the address text. With no buyaddr the field keeps its current text.
     */
    private void showBuyAddr() {
        if (entity.model.buyaddr != null) {
            tvbuyaddr.setText(entity.model.buyaddr.addr);
        }
    }

    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private TitleView uvtitle;
    @ViewInject
    private SettingView uvsetting;
    @ViewInject
    private MThumbImageView imgpanorama0;
    @ViewInject
    private TextView tvbrand;
    @ViewInject
    private EditText tvmodel;
    @ViewInject
    private EditText tvbuyreason;
    @ViewInject
    private TextView tvstyle;
    @ViewInject
    private TextView tvswept;
    @ViewInject
    private TextView tvcylinder;
    @ViewInject
    private TextView tvbuypurpose;
    @ViewInject
    private TextView tvbuydate;
    @ViewInject
    private EditText tvprice;
    @ViewInject
    private TextView tvtotalmileage;
    /**
     * Editable, so the user can change the address text after picking a location. submit copies
     * this text back into buyaddr.addr.
     */
    @ViewInject
    private EditText tvbuyaddr;
    @ViewInject
    private TextView tvupkeepcost;
    @ViewInject
    private EditText tvupkeepcostdesc;
    /**
     * Holds one ParagraphView per detail, reused by position in showDetails.
     */
    @ViewInject
    private LinearLayout lldetails;
    /**
     * Hidden by showDetails once there are five details.
     */
    @ViewInject
    private ImageView imgadddetail;
    /**
     * Shows the optional video paragraph with its arrows hidden.
     */
    @ViewInject
    private ParagraphView uvvideo;
    @ViewInject
    private TextView tvdriverforce;
    @ViewInject
    private EditText tvdriverforcedesc;
    @ViewInject
    private TextView tvdriveroilwear;
    @ViewInject
    private EditText tvdriveroilweardesc;
    @ViewInject
    private TextView tvdriverholding;
    @ViewInject
    private EditText tvdriverholdingdesc;
    @ViewInject
    private TextView tvcomfort;
    @ViewInject
    private EditText tvcomfortdesc;
    @ViewInject
    private TextView tvappearance;
    @ViewInject
    private EditText tvappearancedesc;
    @ViewInject
    private EditText tvsatisfactory;
    @ViewInject
    private EditText tvunsatisfy;
    @ViewInject
    private TextView tvrecommendlevel;
    @ViewInject
    private EditText tvrecommendreason;
    @ViewInject
    private EditText tvsummary;
    @ViewInject
    private MThumbImageView imgsummarypic0;
    /**
     * Shows the optional next paragraph. Its date is shown separately in tvnexttime.
     */
    @ViewInject
    private ParagraphView uvnext;
    @ViewInject
    private TextView tvnexttime;
    @ViewInject
    private TextView tvmore;
    @ViewInject
    private ImageView imgbuyaddr;
    @ViewInject
    private MThumbImageView imgpanorama1;
    @ViewInject
    private MThumbImageView imgpanorama2;
    @ViewInject
    private MThumbImageView imgsummarypic1;
    @ViewInject
    private MThumbImageView imgsummarypic2;

    @Override
    protected boolean getAutoLoading() {
        return true;
    }

    /**
     * Applies results from the picker and editor screens to the entity, then calls the matching
     * show or refresh method. Most of those methods save the draft. Several cases read from data
     * before checking it for null, and results other than those listed leave the entity unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // A single picked URI wins. Otherwise the first path of the "albums" list is used. If
            // both are empty, the cover stays as it was.
            case 2111: //choose cover
                if (resultCode == Activity.RESULT_OK) {
                    String path = "";

                    // The returned data may carry either a single URI or an "albums" list of
                    // paths. The same pattern appears in every picture case below.
                    if (data.getData() != null) {
                        path = data.getData().toString();
                    } else if (data.hasExtra("albums")) {
                        ArrayList<String> albums = data.getStringArrayListExtra("albums");
                        if (albums != null && albums.size() > 0) {
                            path = albums.get(0);
                        }
                    }

                    // Assigning a new path here makes the cover local again, so the next submit
                    // will upload it.
                    if (!StringUtils.isEmpty(path)) {
                        entity.cover = path;
                        refreshCover();
                    }
                }

                break;

            // The text is assigned as returned, even when it is null. The empty check happens
            // later, in submit.
            case 2109: // edit title
                if (resultCode == Activity.RESULT_OK) {
                    String text = data.getStringExtra("text");
                    entity.title = text;
                    refreshTitle();
                }
                break;

            // A missing "entity" extra leaves the current background music unchanged.
            case 2110: //select bgmusic
                if (resultCode == Activity.RESULT_OK) {
                    BgMusic bgm = (BgMusic)data.getSerializableExtra("entity");
                    if (bgm != null) {
                        entity.bgmusic = bgm;
                        refreshBgMusic();
                    }
                }

                break;

            // The returned category replaces the brand object as a whole, and showBrand then reads
            // its name.
            case 1201: //choose brand
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Category bk = (Category)data.getSerializableExtra("entity");
                    entity.model.brand = bk;
                    showBrand();
                }
                break;

            // Only the first of several chosen paths is kept, since each panorama slot holds a
            // single image.
            case 1202://choose panorama0
                if (resultCode == RESULT_OK) {
                    ArrayList<String> paths = new ArrayList<String>();

                    if (data.getData() != null) {
                        paths.add(data.getData().toString());
                    } else if (data.hasExtra("albums")) {
                        ArrayList<String> albums = data.getStringArrayListExtra("albums");
                        if (albums != null) {
                            paths.addAll(albums);
                        }
                    }

                    if (paths.size() > 0) {
                        entity.model.panorama[0] = paths.get(0);
                        showPanorama();
                    }
                }
                break;
            // RESULT_OK with a URI replaces the slot, and result code 100 empties it. The empty
            // slot then fails the panorama check in submit until it is filled again.
            case 1203://replace or remove panorama0
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        entity.model.panorama[0] = uri.toString();
                        showPanorama();
                    }
                } else if (resultCode == 100) {
                    entity.model.panorama[0] = "";
                    showPanorama();
                }
                break;
            case 1204://choose panorama1
                if (resultCode == RESULT_OK) {
                    ArrayList<String> paths = new ArrayList<String>();

                    if (data.getData() != null) {
                        paths.add(data.getData().toString());
                    } else if (data.hasExtra("albums")) {
                        ArrayList<String> albums = data.getStringArrayListExtra("albums");
                        if (albums != null) {
                            paths.addAll(albums);
                        }
                    }

                    if (paths.size() > 0) {
                        entity.model.panorama[1] = paths.get(0);
                        showPanorama();
                    }
                }
                break;
            case 1205://replace or remove panorama1
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        entity.model.panorama[1] = uri.toString();
                        showPanorama();
                    }
                } else if (resultCode == 100) {
                    entity.model.panorama[1] = "";
                    showPanorama();
                }
                break;
            case 1206://choose panorama2
                if (resultCode == RESULT_OK) {
                    ArrayList<String> paths = new ArrayList<String>();

                    if (data.getData() != null) {
                        paths.add(data.getData().toString());
                    } else if (data.hasExtra("albums")) {
                        ArrayList<String> albums = data.getStringArrayListExtra("albums");
                        if (albums != null) {
                            paths.addAll(albums);
                        }
                    }

                    if (paths.size() > 0) {
                        entity.model.panorama[2] = paths.get(0);
                        showPanorama();
                    }
                }
                break;
            case 1207://replace or remove panorama2
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        entity.model.panorama[2] = uri.toString();
                        showPanorama();
                    }
                } else if (resultCode == 100) {
                    entity.model.panorama[2] = "";
                    showPanorama();
                }
                break;
            // The summary picture cases follow the same choose-then-replace-or-remove pattern as
            // the panoramas, on the summarypic array.
            case 1208://choose summary pic0
                if (resultCode == RESULT_OK) {
                    ArrayList<String> paths = new ArrayList<String>();

                    if (data.getData() != null) {
                        paths.add(data.getData().toString());
                    } else if (data.hasExtra("albums")) {
                        ArrayList<String> albums = data.getStringArrayListExtra("albums");
                        if (albums != null) {
                            paths.addAll(albums);
                        }
                    }

                    if (paths.size() > 0) {
                        entity.model.summarypic[0] = paths.get(0);
                        showSummaryPics();
                    }
                }
                break;
            // Result code 100 empties this summary slot. An empty slot is not checked by submit
            // and is skipped by the upload steps.
            case 1209://replace or remove summary pic0
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        entity.model.summarypic[0] = uri.toString();
                        showSummaryPics();
                    }
                } else if (resultCode == 100) {
                    entity.model.summarypic[0] = "";
                    showSummaryPics();
                }
                break;
            case 1210://choose summary pic1
                if (resultCode == RESULT_OK) {
                    ArrayList<String> paths = new ArrayList<String>();

                    if (data.getData() != null) {
                        paths.add(data.getData().toString());
                    } else if (data.hasExtra("albums")) {
                        ArrayList<String> albums = data.getStringArrayListExtra("albums");
                        if (albums != null) {
                            paths.addAll(albums);
                        }
                    }

                    if (paths.size() > 0) {
                        entity.model.summarypic[1] = paths.get(0);
                        showSummaryPics();
                    }
                }
                break;
            case 1211://replace or remove summary pic1
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        entity.model.summarypic[1] = uri.toString();
                        showSummaryPics();
                    }
                } else if (resultCode == 100) {
                    entity.model.summarypic[1] = "";
                    showSummaryPics();
                }
                break;
            case 1212://choose summary pic2
                if (resultCode == RESULT_OK) {
                    ArrayList<String> paths = new ArrayList<String>();

                    if (data.getData() != null) {
                        paths.add(data.getData().toString());
                    } else if (data.hasExtra("albums")) {
                        ArrayList<String> albums = data.getStringArrayListExtra("albums");
                        if (albums != null) {
                            paths.addAll(albums);
                        }
                    }

                    if (paths.size() > 0) {
                        entity.model.summarypic[2] = paths.get(0);
                        showSummaryPics();
                    }
                }
                break;
            case 1213://replace or remove summary pic2
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        entity.model.summarypic[2] = uri.toString();
                        showSummaryPics();
                    }
                } else if (resultCode == 100) {
                    entity.model.summarypic[2] = "";
                    showSummaryPics();
                }
                break;
            // The returned paragraph replaces the whole video entry, including any picture and
            // video paths it carries.
            case 1214://choose video
                if (resultCode == RESULT_OK && data != null) {
                    ParagraphData.ParagraphEntity video = (ParagraphData.ParagraphEntity)data.getSerializableExtra("entity");
                    if (video != null) {
                        entity.model.video = video;
                        showVideo();
                    }
                }
                break;

            // The index defaults to 0 when the extra is missing. The edited entry replaces the one
            // at that position.
            case 1215: //edit details
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int index = data.getIntExtra("index",0);
                    ParagraphData.ParagraphEntity d = (ParagraphData.ParagraphEntity)data.getSerializableExtra("entity");

                    if (d != null) {
                        // Remove followed by add at the same index swaps the element in place.
                        // With 3 details and index 1, the list still has 3 entries, and the new
                        // entry is second.
                        entity.model.details.remove(index);
                        entity.model.details.add(index,d);
                        showDetails();
                    }
                }

                break;
            // Only title, text and picture are copied onto the existing next entry. Its time, set
            // through tvnexttime, is kept.
            case 1216: //edit next
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ParagraphData.ParagraphEntity d = (ParagraphData.ParagraphEntity)data.getSerializableExtra("entity");

                    if (d != null) {
                        // Creates the next entry on first edit, so showNext and the uploads have
                        // an object to read.
                        if (entity.model.next == null) entity.model.next = new ParagraphData.ParagraphEntity();
                        entity.model.next.title = d.title;
                        entity.model.next.text = d.text;
                        entity.model.next.picture = d.picture;
                        showNext();
                    }
                }

                break;
            // Coordinates and name come from the picked place. The name becomes the editable
            // address text.
            case 1011: //choose location
                if (resultCode == RESULT_OK) {
                    Poi location = (Poi)data.getSerializableExtra("entity");

                    if (location!= null) {
                        // buyaddr is created on the first pick. Until then submit treats the
                        // address as missing.
                        if (entity.model.buyaddr == null)
                            entity.model.buyaddr = new ParagraphData.Address();
                        entity.model.buyaddr.lat = location.lat;
                        entity.model.buyaddr.lng = location.lng;
                        entity.model.buyaddr.addr = location.name;
                        showBuyAddr();
                    }
                }

                break;
            // On success, passes RESULT_OK up and closes. Result code 100 with an "entity" extra
            // replaces the entity and rebinds every view from it.
            case 1006://submit
                if (resultCode == RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (resultCode == 100 && data != null && data.hasExtra("entity")) {
                    entity = (ParagraphData)data.getSerializableExtra("entity");
                    bindEntity();
                }
                break;
        }
    }

    /**
     * The title bar text is built from the model subtype's name.
     */
    @Override
    protected void onApplyData() {
        super.onApplyData();
        titlebar.setTitle(getString(R.string.strategy_evaluate_add,EvaluateType.EvaluateTypeValue.model.toString()));
    }

    /**
     * Runs the loading sequence in two passes. The first pass loads categories while fieldConfigs
     * is null. A later pass either fetches the server entity, for edit and copy, or goes through
     * initEntity, which may offer a draft.
     */
    @Override
    public void onApplyLoadingData() {
        // Categories always come before the entity, so hints and option lists exist by the time
        // showModelFields runs.
        if (fieldConfigs == null) {
            loadCategories();
        } else {
            // Edit and copy both start from the server copy, and both need a non-empty entityId,
            // which onQueryArguments enforces.
            if (actionType == AddActivity.ActionType.edit || actionType == AddActivity.ActionType.copy) {
                loadEntity();
            } else {
                // The entity is created here without type and subtype. initEntity only stamps
                // those when entity is null, and submit stamps them again before sending.
                if (entity == null) entity = new ParagraphData();
                initEntity();
            }
        }
    }

    /**
     * Wires each tappable view to its own listener class. Each listener gets this activity and
     * reaches its state through the static accessors below.
     */
    @Override
    protected void onBindListener() {
        super.onBindListener();
        titlebar.setLeftClickListener(new TitleBarListener(this));
        imgpanorama0.setOnClickListener(new Panorama0ClickListener(this));
        imgpanorama1.setOnClickListener(new Panorama1ClickListener(this));
        imgpanorama2.setOnClickListener(new Panorama2ClickListener(this));
        tvbrand.setOnClickListener(new BrandClickListener(this));
        tvstyle.setOnClickListener(new StyleClickListener(this));
        tvswept.setOnClickListener(new SweptClickListener(this));
        tvcylinder.setOnClickListener(new CylinderClickListener(this));
        tvbuypurpose.setOnClickListener(new BuyPurposeClickListener(this));
        tvbuydate.setOnClickListener(new BuyDateClickListener(this));
        imgbuyaddr.setOnClickListener(new BuyAddrClickListener(this));
        tvtotalmileage.setOnClickListener(new TotalMileageClickListener(this));
        tvupkeepcost.setOnClickListener(new UpkeepCostClickListener(this));
        imgadddetail.setOnClickListener(new AddDetailClickListener(this));
        tvdriverforce.setOnClickListener(new DriverForceClickListener(this));
        tvdriveroilwear.setOnClickListener(new DriverOilWearClickListener(this));
        tvdriverholding.setOnClickListener(new DriverHoldingClickListener(this));
        tvcomfort.setOnClickListener(new ComfortClickListener(this));
        tvappearance.setOnClickListener(new AppearanceClickListener(this));
        tvrecommendlevel.setOnClickListener(new RecommendLevelClickListener(this));
        imgsummarypic0.setOnClickListener(new SummaryPic0ClickListener(this));
        imgsummarypic1.setOnClickListener(new SummaryPic1ClickListener(this));
        imgsummarypic2.setOnClickListener(new SummaryPic2ClickListener(this));
        tvnexttime.setOnClickListener(new NextTimeClickListener(this));
        tvmore.setOnClickListener(new ModelMoreClickListener(this));
        uvsetting.setActionListener(new SettingActionListener(this));
    }

    /**
     * Only inflates the layout. Data loading is started from onApplyLoadingData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_evaluate_model);
    }

    /**
     * Drops any pending handler message so that ModelHandler does not receive it after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Intercepts the back key on its down action and shows the exit confirmation instead of
     * closing. Every other key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                confirmExit();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the action type and, for edit or copy, the required id. A missing id shows an error
     * and finishes the activity.
     */
    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        // The extra is an ordinal into ActionType. A missing extra gives 0, which selects the
        // first constant.
        actionType = AddActivity.ActionType.values()[intent.getIntExtra("actiontype", 0)];
        if (actionType == AddActivity.ActionType.edit || actionType == AddActivity.ActionType.copy) {
            entityId = intent.getStringExtra("id");
            if (StringUtils.isEmpty(entityId)) {
                showToastMessage(R.string.error_param);
                finish();
            }
        } else {
            entityId = "";
        }
    }

    /**
     * After a restore, initEntity runs again. A matching draft saved in onSaveInstanceState can
     * then be offered back to the user.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        initEntity();
    }

    /**
     * Restarts the 60-second timer on each resume. Clearing the queue first stops repeated resumes
     * from stacking up messages.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(0, 60000L);
    }

    /**
     * Persists the entity as a draft whenever the system saves state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DraftStore.save(entity);
    }

    // 以下静态方法供外部监听器调用

    public static ParagraphData getEntity(ModelActivity a) {
        return a.entity;
    }

    /**
     * Replaces the entity without touching the views. Callers need bindEntity, or the relevant
     * show method, to display it.
     */
    public static void setEntity(ModelActivity a, ParagraphData entity) {
        a.entity = entity;
    }

    public static AddActivity.ActionType getActionType(ModelActivity a) {
        return a.actionType;
    }

    /**
     * Supplies the hint and option table. Once set, the next onApplyLoadingData pass moves on to
     * loading or creating the entity.
     */
    public static void setFieldConfigs(ModelActivity a, ArrayList<HintOption> configs) {
        a.fieldConfigs = configs;
    }

    /**
     * Gives listeners the option array for a field key. The result is null when the key is unknown
     * or configs are missing.
     */
    public static String[] getFieldValues(ModelActivity a, String key) {
        return a.getFieldValues(key);
    }

    public static SimpleDateFormat getDateFormat(ModelActivity a) {
        return a.dateFormat;
    }

    public static Handler getHandler(ModelActivity a) {
        return a.mHandler;
    }

    public static SettingView getSettingView(ModelActivity a) {
        return a.uvsetting;
    }

    /**
     * Together with getCompletedSteps, gives callbacks the same counters that uploadNextStep uses
     * for the progress percentage.
     */
    public static int getTotalSteps(ModelActivity a) {
        return a.totalSteps;
    }

    public static int getCompletedSteps(ModelActivity a) {
        return a.completedSteps;
    }

    /**
     * Lets the draft dialog listeners run the draft check and binding again after they have
     * changed the entity.
     */
    public static void initEntity(ModelActivity a) {
        a.initEntity();
    }

    public static void bindEntity(ModelActivity a) {
        a.bindEntity();
    }

    public static void confirmExit(ModelActivity a) {
        a.confirmExit();
    }

    public static void submit(ModelActivity a) {
        a.submit();
    }

    /**
     * The way back into the upload chain. Calling it once more after a finished upload moves on to
     * the next local file or to the final submit.
     */
    public static void uploadNextStep(ModelActivity a) {
        a.uploadNextStep();
    }

    /**
     * Saves the draft here because the instance showDetails does not save it, unlike the other
     * show methods.
     */
    public static void showDetails(ModelActivity a) {
        a.showDetails();
        DraftStore.save(a.entity);
    }

    public static void showVideo(ModelActivity a) {
        a.showVideo();
    }

    public static void showNext(ModelActivity a) {
        a.showNext();
    }
}
