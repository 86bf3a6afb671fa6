/*
 * Builds and publishes a tuning-parts evaluation post: form fields, paragraph sections, three
 * panorama and three summary pictures, a location and an optional video are all collected into the
 * single ParagraphData held in data. Startup runs through onQueryArguments, which reads the action
 * type and id. Then onApplyLoadingData loads hints, then either the existing entity (edit/copy) or
 * a draft check, and finally bindData fills every view. Picker and editor screens report back
 * through onActivityResult, which writes into data, refreshes the matching view and usually saves
 * a draft via DraftManager. submit validates in a fixed order, counts local files, and hands off
 * to uploadNextItem, which uploads one file per call and publishes once none remain. The public
 * static methods at the end give the listener and callback classes access to this private state.
 */
package com.evnenor.travel.app.activity.strategy.evaluate;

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

import unnamed.AfterParagraphListener;
import unnamed.BeforeParagraphListener;
import unnamed.BgMusic;
import unnamed.TuningPartsCoverUploadCallback;
import unnamed.DialogUtils;
import unnamed.DoingParagraphListener;
import unnamed.DraftManager;
import unnamed.TuningPartsEntityLoadCallback;
import unnamed.HintOption;
import unnamed.HintsLoadCallback;
import unnamed.KeyboardUtils;
import unnamed.Poi;
import unnamed.MediaUtils;
import unnamed.NextParagraphListener;
import unnamed.NextPictureCallback;
import unnamed.OnAddAfterClickListener;
import unnamed.OnAddDoingClickListener;
import unnamed.OnAddrClickListener;
import unnamed.OnAppearanceClickListener;
import unnamed.OnCategoryClickListener;
import unnamed.OnDraftCancelListener;
import unnamed.OnDraftConfirmListener;
import unnamed.OnExitConfirmListener;
import unnamed.OnMaterialClickListener;
import unnamed.OnMoreClickListener;
import unnamed.OnNextTimeClickListener;
import unnamed.OnOperateTypeClickListener;
import unnamed.OnPanorama0ClickListener;
import unnamed.OnPanorama1ClickListener;
import unnamed.OnPanorama2ClickListener;
import unnamed.OnPerformClickListener;
import unnamed.OnRecommendLevelClickListener;
import unnamed.OnSettingActionListener;
import unnamed.OnSourceClickListener;
import unnamed.OnStabilityClickListener;
import unnamed.OnSummaryPic0ClickListener;
import unnamed.OnSummaryPic1ClickListener;
import unnamed.OnSummaryPic2ClickListener;
import unnamed.OnTitleBarActionListener;
import unnamed.OnWeightClickListener;
import unnamed.OnYearClickListener;
import unnamed.OperateThinkingParagraphListener;
import unnamed.ParagraphData;
import unnamed.ParagraphPictureCallback;
import unnamed.TuningPartsPanoramaUploadCallback;
import unnamed.TuningPartsRefreshHandler;
import unnamed.StrategyService;
import unnamed.EvaluateType;
import unnamed.StringUtils;
import unnamed.SubmitCallback;
import unnamed.TuningPartsSummaryPicUploadCallback;
import unnamed.UploadRequest;
import unnamed.UploadToken.UploadType;
import unnamed.UseParagraphListener;
import unnamed.VideoFileCallback;
import unnamed.VideoParagraphListener;
import unnamed.VideoPictureCallback;

public class TuningPartsActivity extends LoadingActivity {
	
	@ViewInject
	private TitleBar titlebar;
	@ViewInject
	private TitleView uvtitle;
	@ViewInject
	private SettingView uvsetting;
	@ViewInject
	private EditText tvmodel;
	@ViewInject
	private TextView tvyear;
	@ViewInject
	private ParagraphView uvoperatethinking;
	@ViewInject
	private TextView tvcategory;
	@ViewInject
	private EditText tvname;
	@ViewInject
	private EditText tvmoney;
	@ViewInject
	private TextView tvsource;
	@ViewInject
	private TextView tvmaterial;
	@ViewInject
	private TextView tvweight;
	@ViewInject
	private TextView tvoperatetype;
	@ViewInject
	private EditText tvoperatemoney;
	@ViewInject
	private EditText tvaddr;
	@ViewInject
	private ImageView imgaddr;
	@ViewInject
	private ParagraphView uvbefore;
	@ViewInject
	private LinearLayout lldoing;
	@ViewInject
	private ImageView imgadddoing;
	@ViewInject
	private LinearLayout llafter;
	@ViewInject
	private ImageView imgaddafter;
	@ViewInject
	private ParagraphView uvvideo;
	@ViewInject
	private ParagraphView uvuse;
	@ViewInject
	private TextView tvappearance;
	@ViewInject
	private EditText tvappearancedesc;
	@ViewInject
	private TextView tvperform;
	@ViewInject
	private EditText tvperformdesc;
	@ViewInject
	private TextView tvstability;
	@ViewInject
	private EditText tvstabilitydesc;
	@ViewInject
	private TextView tvrecommendlevel;
	@ViewInject
	private EditText tvrecommendreason;
	@ViewInject
	private EditText tvsummary;
	@ViewInject
	private MThumbImageView imgpanorama0;
	@ViewInject
	private MThumbImageView imgpanorama1;
	@ViewInject
	private MThumbImageView imgpanorama2;
	@ViewInject
	private MThumbImageView imgsummarypic0;
	@ViewInject
	private MThumbImageView imgsummarypic1;
	@ViewInject
	private MThumbImageView imgsummarypic2;
	@ViewInject
	private TextView tvnexttime;
	@ViewInject
	private ParagraphView uvnext;
	@ViewInject
	private TextView tvmore;

	/**
	 * Progress counters for submit: totalCount is the number of local files plus one publish step,
	 * and uploadedCount starts at -1 so that the first uploadNextItem call reports zero progress.
	 */
	private int totalCount, uploadedCount;

	/**
	 * Formats next.time, treated as epoch milliseconds, as a year-month-day string; the same
	 * instance is shared with the listeners through getDateFormat.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * Empty for a new post; for edit or copy it must be non-empty, or onQueryArguments finishes
	 * the activity.
	 */
	private String entityId;
	private AddActivity.ActionType actionType;
	/**
	 * The one model every view reads from and every result writes into; it is replaced wholesale
	 * by result 100 of request 1006 and by setData.
	 */
	private ParagraphData data;
	private StrategyService strategyService;
	/**
	 * Created lazily on first use and then reused for every upload in the submit sequence.
	 */
	private UploadRequest uploadHelper;
	/**
	 * Stays null until the hint callback stores a list through setHintEntries; while it is null,
	 * onApplyLoadingData goes to loadHints instead of loading data.
	 */
	private ArrayList<HintOption> hintEntries;
	/**
	 * Holds the 60-second message scheduled in onResume; its pending messages are cleared in
	 * onResume and onDestroy.
	 */
	private Handler mHandler = new TuningPartsRefreshHandler(this);
	
	/**
	 * Each paragraph section gets one listener instance, created with the activity; the refresh
	 * methods reattach these same instances every time they rebind a view.
	 */
	private ParagraphView.ParagraphListener operateThinkingListener = new OperateThinkingParagraphListener(this);
	private ParagraphView.ParagraphListener beforeListener = new BeforeParagraphListener(this);
	private ParagraphView.ParagraphListener doingListener = new DoingParagraphListener(this);
	private ParagraphView.ParagraphListener afterListener = new AfterParagraphListener(this);
	private ParagraphView.ParagraphListener videoListener = new VideoParagraphListener(this);
	private ParagraphView.ParagraphListener useListener = new UseParagraphListener(this);
	private ParagraphView.ParagraphListener nextListener = new NextParagraphListener(this);

	@Override
	protected boolean getAutoLoading() {
		return true;
	}

	/**
	 * Routes each request code to the field it edits. Most cases accept only RESULT_OK, and
	 * several also treat result code 100 as a reset. Several branches read data without a null
	 * check, so for those codes the caller must return an Intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		// RESULT_OK from this request ends this screen with RESULT_OK as well. Result 100 replaces
		// the whole model with the returned entity and rebinds every view.
		case 1006:
			if(resultCode == RESULT_OK){
				this.setResult(RESULT_OK);
				finish();
			}else if(resultCode == 100){
				if(data != null && data.hasExtra("entity")){
					this.data = (ParagraphData) data.getSerializableExtra("entity");
					bindData();
				}
			}
			break;
		// Copies latitude, longitude and name from the returned Poi into addr, creating addr first
		// if it is missing. The name becomes the address text shown in tvaddr.
		case 1011:
			if(resultCode == RESULT_OK){
				Poi entity = (Poi) data.getSerializableExtra("entity");
				if(entity != null){
					if(this.data.tuningparts.addr == null) this.data.tuningparts.addr = new ParagraphData.AddressInfo();
					this.data.tuningparts.addr.lat = entity.lat;
					this.data.tuningparts.addr.lng = entity.lng;
					this.data.tuningparts.addr.addr = entity.name;
					refreshAddr();
				}
			}
			break;
		// A single URI sets panorama slot 0. Result 100 clears the slot to "", which makes submit
		// reject the post until the slot is set again.
		case 1203:
			if (resultCode == RESULT_OK) {		
				Uri uri = data.getData();
				if (uri != null) {
					this.data.tuningparts.panorama[0] = uri.toString();
					refreshPanorama();
				}
			}else if (resultCode == 100) {
				this.data.tuningparts.panorama[0] = "";
				refreshPanorama();	
			}
			break;
		// Accepts either a single data URI or an "albums" list. Only the first entry is used, so a
		// three-item album list still fills panorama slot 0 alone.
		case 1202:	
			if (resultCode == RESULT_OK) {
				ArrayList<String> selPhotos = new ArrayList<String>();
				if (data.getData() != null) {
					selPhotos.add(data.getData().toString());
				} else if (data.hasExtra("albums")) {
					ArrayList<String> albums = data.getStringArrayListExtra("albums");
					if (albums != null)
						selPhotos.addAll(albums);
				}
				// An album result that brings no URI and an empty or missing list leaves the slot
				// unchanged.
				if (selPhotos.size() > 0) {
					this.data.tuningparts.panorama[0] = selPhotos.get(0);
					refreshPanorama();
				}
			}
			break;
		// The same handling as the slot-0 pair, applied to panorama slot 1.
		case 1205:
			if (resultCode == RESULT_OK) {		
				Uri uri = data.getData();
				if (uri != null) {
					this.data.tuningparts.panorama[1] = uri.toString();
					refreshPanorama();
				}
			}else if (resultCode == 100) {
				this.data.tuningparts.panorama[1] = "";
				refreshPanorama();	
			}
			break;
		case 1204:	
			if (resultCode == RESULT_OK) {
				ArrayList<String> selPhotos = new ArrayList<String>();
				if (data.getData() != null) {
					selPhotos.add(data.getData().toString());
				} else if (data.hasExtra("albums")) {
					ArrayList<String> albums = data.getStringArrayListExtra("albums");
					if (albums != null)
						selPhotos.addAll(albums);
				}
				if (selPhotos.size() > 0) {
					this.data.tuningparts.panorama[1] = selPhotos.get(0);
					refreshPanorama();
				}
			}
			break;
		// The same handling as the slot-0 pair, applied to panorama slot 2.
		case 1207:
			if (resultCode == RESULT_OK) {		
				Uri uri = data.getData();
				if (uri != null) {
					this.data.tuningparts.panorama[2] = uri.toString();
					refreshPanorama();
				}
			}else if (resultCode == 100) {
				this.data.tuningparts.panorama[2] = "";
				refreshPanorama();	
			}
			break;
		case 1206:	
			if (resultCode == RESULT_OK) {
				ArrayList<String> selPhotos = new ArrayList<String>();
				if (data.getData() != null) {
					selPhotos.add(data.getData().toString());
				} else if (data.hasExtra("albums")) {
					ArrayList<String> albums = data.getStringArrayListExtra("albums");
					if (albums != null)
						selPhotos.addAll(albums);
				}
				if (selPhotos.size() > 0) {
					this.data.tuningparts.panorama[2] = selPhotos.get(0);
					refreshPanorama();
				}
			}
			break;
		// The summary-picture requests follow the same URI-or-reset pattern as the panorama ones,
		// for slots 0, 1 and 2.
		case 1209:
			if (resultCode == RESULT_OK) {		
				Uri uri = data.getData();
				if (uri != null) {
					this.data.tuningparts.summarypic[0] = uri.toString();
					refreshSummaryPics();
				}
			}else if (resultCode == 100) {
				this.data.tuningparts.summarypic[0] = "";
				refreshSummaryPics();	
			}
			break;
		// An album-or-URI pick for summary slot 0; as with the panoramas, only the first selected
		// path is kept.
		case 1208:
			if (resultCode == RESULT_OK) {
				ArrayList<String> selPhotos = new ArrayList<String>();
				if (data.getData() != null) {
					selPhotos.add(data.getData().toString());
				} else if (data.hasExtra("albums")) {
					ArrayList<String> albums = data.getStringArrayListExtra("albums");
					if (albums != null)
						selPhotos.addAll(albums);
				}
				if (selPhotos.size() > 0) {
					this.data.tuningparts.summarypic[0] = selPhotos.get(0);
					refreshSummaryPics();
				}
			}
			break;
		case 1211:
			if (resultCode == RESULT_OK) {		
				Uri uri = data.getData();
				if (uri != null) {
					this.data.tuningparts.summarypic[1] = uri.toString();
					refreshSummaryPics();
				}
			}else if (resultCode == 100) {
				this.data.tuningparts.summarypic[1] = "";
				refreshSummaryPics();	
			}
			break;
		case 1210:
			if (resultCode == RESULT_OK) {
				ArrayList<String> selPhotos = new ArrayList<String>();
				if (data.getData() != null) {
					selPhotos.add(data.getData().toString());
				} else if (data.hasExtra("albums")) {
					ArrayList<String> albums = data.getStringArrayListExtra("albums");
					if (albums != null)
						selPhotos.addAll(albums);
				}
				if (selPhotos.size() > 0) {
					this.data.tuningparts.summarypic[1] = selPhotos.get(0);
					refreshSummaryPics();
				}
			}
			break;
		case 1213:
			if (resultCode == RESULT_OK) {		
				Uri uri = data.getData();
				if (uri != null) {
					this.data.tuningparts.summarypic[2] = uri.toString();
					refreshSummaryPics();
				}
			}else if (resultCode == 100) {
				this.data.tuningparts.summarypic[2] = "";
				refreshSummaryPics();	
			}
			break;
		case 1212:
			if (resultCode == RESULT_OK) {
				ArrayList<String> selPhotos = new ArrayList<String>();
				if (data.getData() != null) {
					selPhotos.add(data.getData().toString());
				} else if (data.hasExtra("albums")) {
					ArrayList<String> albums = data.getStringArrayListExtra("albums");
					if (albums != null)
						selPhotos.addAll(albums);
				}
				if (selPhotos.size() > 0) {
					this.data.tuningparts.summarypic[2] = selPhotos.get(0);
					refreshSummaryPics();
				}
			}
			break;
		// Each single-section editor returns a whole ParagraphEntity, which replaces the section
		// object outright.
		case 1214:
			if(resultCode == RESULT_OK && data != null){
				ParagraphData.ParagraphEntity entity = (ParagraphData.ParagraphEntity) data.getSerializableExtra("entity");
				if(entity != null){
					this.data.tuningparts.operatethinking = entity;
					refreshOperateThinking();
				}
			}
			break;
		case 1215:
			if(resultCode == RESULT_OK && data != null){
				ParagraphData.ParagraphEntity entity = (ParagraphData.ParagraphEntity) data.getSerializableExtra("entity");
				if(entity != null){
					this.data.tuningparts.before = entity;
					refreshBefore();
				}
			}
			break;
		// Replaces the doing entry at the returned index, which defaults to 0. The index must lie
		// inside the list, because remove(index) throws otherwise.
		case 1216:
			if(resultCode == RESULT_OK && data != null){
				int index = data.getIntExtra("index", 0);
				ParagraphData.ParagraphEntity entity = (ParagraphData.ParagraphEntity) data.getSerializableExtra("entity");
				if(entity != null){
					// Removing and re-inserting at the same index keeps the list order: editing
					// entry 2 of [a,b,c] gives [a,b,c'].
					this.data.tuningparts.doing.remove(index);
					this.data.tuningparts.doing.add(index, entity);
					refreshDoing();
				}
			}
			break;
		case 1217:
			if(resultCode == RESULT_OK && data != null){
				int index = data.getIntExtra("index", 0);
				ParagraphData.ParagraphEntity entity = (ParagraphData.ParagraphEntity) data.getSerializableExtra("entity");
				if(entity != null){
					this.data.tuningparts.after.remove(index);
					this.data.tuningparts.after.add(index, entity);
					refreshAfter();
				}
			}
			break;
		case 1218:
			if(resultCode == RESULT_OK && data != null){
				ParagraphData.ParagraphEntity entity = (ParagraphData.ParagraphEntity) data.getSerializableExtra("entity");
				if(entity != null){
					this.data.tuningparts.use = entity;
					refreshUse();
				}
			}
			break;
		case 1219:
			if(resultCode == RESULT_OK && data != null){
				ParagraphData.ParagraphEntity entity = (ParagraphData.ParagraphEntity) data.getSerializableExtra("entity");
				if(entity != null){
					this.data.tuningparts.video = entity;
					refreshVideo();
				}
			}
			break;
		// Copies only the title, text and picture into next. Fields set elsewhere, such as the
		// time shown by refreshNext, are kept.
		case 1220:
			if(resultCode == RESULT_OK && data != null){
				ParagraphData.ParagraphEntity entity = (ParagraphData.ParagraphEntity) data.getSerializableExtra("entity");
				if(entity != null){
					if(this.data.tuningparts.next == null)
						this.data.tuningparts.next = new ParagraphData.ParagraphEntity();
					this.data.tuningparts.next.title = entity.title;
					this.data.tuningparts.next.text = entity.text;
					this.data.tuningparts.next.picture = entity.picture;
					refreshNext();
				}
			}
			break;
		// A null "text" extra is stored as-is, so submit then rejects the empty title.
		case 2109:
			if(resultCode == RESULT_OK){
				String value = data.getStringExtra("text");
				this.data.title = value;
				refreshTitle();
			}
			break;
		case 2110:
			if(resultCode == RESULT_OK){
				BgMusic entity = (BgMusic) data.getSerializableExtra("entity");
				if(entity != null){
					this.data.bgmusic = entity;
					refreshBgMusic();
				}
			}
			break;
		// The cover is taken from the data URI, or else from the first album entry. An empty
		// result leaves the current cover as it was.
		case 2111:
			if (resultCode == RESULT_OK){
				String value = "";
				if (data.getData() != null) {
					value = data.getData().toString();
				} else if (data.hasExtra("albums")) {
					ArrayList<String> albums = data.getStringArrayListExtra("albums");
					if (albums != null && albums.size() > 0)
						value = albums.get(0);
				}
				if(!StringUtils.isEmpty(value)){
					this.data.cover = value;
					refreshCover();
				}
			}
			break;
		}
	}

	/**
	 * Each refresh helper redraws its view and then saves the whole model as a draft, so every
	 * edit survives leaving the screen.
	 */
	private void refreshCover(){
		uvtitle.refreshCover();
		DraftManager.save(data);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		titlebar.setTitle(getString(R.string.strategy_evaluate_add, EvaluateType.EvaluateTypeValue.tuningparts.toString()));
	}

	/**
	 * Runs in stages. While hintEntries is null only loadHints runs, and once hints are set a
	 * later call loads the entity for edit/copy. Otherwise it starts with a new ParagraphData and
	 * goes through checkDraft.
	 */
	@Override
	public void onApplyLoadingData() {
		if(hintEntries == null){
			loadHints();
		}else if(this.actionType == AddActivity.ActionType.edit || this.actionType == AddActivity.ActionType.copy){
			loadEntity();
		}else{
			if (data == null)
				data = new ParagraphData();
			checkDraft();
		}
	}

	/**
	 * Each clickable field gets its own listener instance bound to this activity. The listener
	 * classes handle the clicks; this method only wires them up.
	 */
	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new OnTitleBarActionListener(this));
		imgpanorama0.setOnClickListener(new OnPanorama0ClickListener(this));
		imgpanorama1.setOnClickListener(new OnPanorama1ClickListener(this));
		imgpanorama2.setOnClickListener(new OnPanorama2ClickListener(this));
		tvyear.setOnClickListener(new OnYearClickListener(this));
		tvcategory.setOnClickListener(new OnCategoryClickListener(this));
		tvsource.setOnClickListener(new OnSourceClickListener(this));
		tvmaterial.setOnClickListener(new OnMaterialClickListener(this));
		tvweight.setOnClickListener(new OnWeightClickListener(this));
		tvoperatetype.setOnClickListener(new OnOperateTypeClickListener(this));
		imgaddr.setOnClickListener(new OnAddrClickListener(this));
		imgadddoing.setOnClickListener(new OnAddDoingClickListener(this));
		imgaddafter.setOnClickListener(new OnAddAfterClickListener(this));
		tvappearance.setOnClickListener(new OnAppearanceClickListener(this));
		tvperform.setOnClickListener(new OnPerformClickListener(this));
		tvstability.setOnClickListener(new OnStabilityClickListener(this));
		tvrecommendlevel.setOnClickListener(new OnRecommendLevelClickListener(this));
		imgsummarypic0.setOnClickListener(new OnSummaryPic0ClickListener(this));
		imgsummarypic1.setOnClickListener(new OnSummaryPic1ClickListener(this));
		imgsummarypic2.setOnClickListener(new OnSummaryPic2ClickListener(this));
		tvnexttime.setOnClickListener(new OnNextTimeClickListener(this));
		tvmore.setOnClickListener(new OnMoreClickListener(this));
		uvsetting.setActionListener(new OnSettingActionListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy_evaluate_tuningparts);
	}

	/**
	 * Dropping pending messages stops the 60-second message from reaching the handler after the
	 * activity is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * The back key opens the exit confirmation instead of closing the screen; returning true stops
	 * the default finish.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The action type is looked up by its ordinal, defaulting to 0, so an "actiontype" outside the
	 * enum range throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		actionType = AddActivity.ActionType.values()[intent.getIntExtra("actiontype", 0)];
		if(actionType == AddActivity.ActionType.edit || actionType == AddActivity.ActionType.copy){
			entityId = intent.getStringExtra("id");
			// Edit and copy need the id of the entity to load; without it the screen shows an
			// error and finishes.
			if(StringUtils.isEmpty(entityId)){
				showToastMessage(R.string.error_param);
				finish();
			}
		}else{
			entityId = "";
		}
	}

	/**
	 * After a restore, data is re-derived through the draft path, which creates a fresh model and
	 * may offer the draft saved in onSaveInstanceState.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		checkDraft();
	}

	/**
	 * Removing first makes sure only one delayed message is pending, even after repeated
	 * pause/resume cycles.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mHandler.removeCallbacksAndMessages(null);
		mHandler.sendEmptyMessageDelayed(0, 60 * 1000);
	}

	/**
	 * The draft is the only state kept across process death; nothing is written into the Bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		DraftManager.save(data);
	}

	/**
	 * A linear search by key that returns "" when hints are missing or the key is absent, so
	 * setHint then shows no hint.
	 */
	private String getHint(String key){
		if(hintEntries != null){
			for(HintOption entry : hintEntries){
				if(entry.key.equals(key))
					return entry.hint;
			}
		}
		return "";
	}
	
	/**
	 * Unlike getHint, this returns null for a missing key, so callers must handle null.
	 */
	private String[] getHintValues(String key){
		if(hintEntries != null){
			for(HintOption entry : hintEntries){
				if(entry.key.equals(key))
					return entry.value;
			}
		}
		return null;
	}

	/**
	 * Every upload helper hides the keyboard, shows the loading state and passes the target entity
	 * to its callback, which can then write the uploaded result into that same object.
	 */
	private void loadVideoPicture(ParagraphData.ParagraphEntity entity){
		if(uploadHelper == null)
			uploadHelper = new UploadRequest(this);
		KeyboardUtils.hideSoftInput(this);
		gotoLoading();
		uploadHelper.uploadImage(UploadType.strategy_pic, Uri.parse(entity.picture), new VideoPictureCallback(this, entity));
	}
	
	private void loadVideo(ParagraphData.ParagraphEntity entity){
		if(uploadHelper == null)
			uploadHelper = new UploadRequest(this);
		KeyboardUtils.hideSoftInput(this);
		gotoLoading();
		// The video file goes through uploadImage with the video upload type, not through a
		// separate video call.
		uploadHelper.uploadImage(UploadType.strategy_video, Uri.parse(entity.video), new VideoFileCallback(this, entity));
	}
	
	private void loadNextPicture(ParagraphData.ParagraphEntity entity){
		if (uploadHelper == null)
			uploadHelper = new UploadRequest(this);
		KeyboardUtils.hideSoftInput(this);
		gotoLoading();
		uploadHelper.uploadImage(UploadType.strategy_pic, Uri.parse(entity.picture), new NextPictureCallback(this, entity));
	}
	
	private void loadParagraphPicture(ParagraphData.ParagraphEntity entity){
		if(uploadHelper == null)
			uploadHelper = new UploadRequest(this);
		KeyboardUtils.hideSoftInput(this);
		gotoLoading();
		uploadHelper.uploadImage(UploadType.strategy_pic, Uri.parse(entity.picture), new ParagraphPictureCallback(this, entity));
	}

	private void refreshSetting(){
		uvsetting.notifyDataSetChanged();
		DraftManager.save(data);
	}
	
	/**
	 * The confirm listener decides what leaving means; this method only shows the dialog.
	 */
	private void confirmExit(){
		DialogUtils.showAlertDialog(this, getString(R.string.strategy_evaluate_exitconfirm), new OnExitConfirmListener(this));
	}

	/**
	 * Binds the model right away, unless a matching draft exists, in which case it asks first.
	 */
	private void checkDraft(){
		if(data == null){
			data = new ParagraphData();
			// A new model is tagged with the evaluate category and the tuning-parts subtype.
			data.type = EvaluateType.Category.evaluate.getValue();
			data.subtype = EvaluateType.EvaluateTypeValue.tuningparts.getValue();
		}
		ParagraphData draft = DraftManager.getDraft();
		if (draft != null) {
			boolean usedraft = false;
			// A draft counts as a match when both it and the current model are new, or when both
			// carry the same non-empty id. A draft for another post is ignored and bound over.
			if(draft.isNew() && data.isNew()) usedraft = true;
			if(!StringUtils.isEmpty(draft.id) && draft.id.equals(data.id)) usedraft = true;
			if(usedraft){
				// Returns without calling bindData here; the confirm listener receives the draft
				// object and the cancel listener receives only the activity.
				DialogUtils.showAlertDialogWithCancel(this, getString(R.string.strategy_evaluate_draftconfirm), new OnDraftConfirmListener(this, draft), new OnDraftCancelListener(this));
				return;
			}
		}
		bindData();
	}

	/**
	 * The title and setting views get the model before their refresh calls run, since those
	 * refreshes redraw from the data just set.
	 */
	private void bindData(){
		uvtitle.setData(data);
		uvsetting.setData(data);
		refreshCover();
		refreshTitle();
		refreshBgMusic();
		refreshPanorama();
		bindFields();
		refreshSetting();
	}

	private void refreshTitle(){
		uvtitle.refreshTitle();
		DraftManager.save(data);
	}
	
	private void refreshBgMusic(){
		uvtitle.refreshBgMusic();
		DraftManager.save(data);
	}

	/**
	 * Loading an existing post for edit or copy; the callback receives the activity, and setData
	 * is the way to store the loaded model.
	 */
	private void loadEntity(){
		if (strategyService == null)
			strategyService = new StrategyService(this);
		gotoLoading();
		strategyService.loadDetail(entityId, new TuningPartsEntityLoadCallback(this));
	}

	/**
	 * Checks fields in on-screen order and stops at the first failure with one message. Values are
	 * copied from the views into the model as they pass, so an early return leaves later fields as
	 * they were.
	 */
	private void submit(){
		if(StringUtils.isEmpty(data.title)){
			showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.strategy_title)));
			return;
		}
		if(StringUtils.isEmpty(data.cover)){
			showToastMessage(R.string.strategy_cover_isempty);
			return;
		}
		// All three panorama slots are required; an empty string in any slot fails.
		if(StringUtils.isEmpty(data.tuningparts.panorama[0]) || StringUtils.isEmpty(data.tuningparts.panorama[1]) || StringUtils.isEmpty(data.tuningparts.panorama[2])){
			showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.strategy_evaluate_model_panorama)));
			return;
		}
		// Typed fields are trimmed before checking, so input made only of spaces counts as empty.
		data.tuningparts.model = tvmodel.getText().toString().trim();
		if(StringUtils.isEmpty(data.tuningparts.model)){
			showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.strategy_evaluate_parts_model)));
			return;
		}
		// The year is set only by its picker, and 0 means none was picked.
		if(data.tuningparts.year <= 0){
			showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.strategy_evaluate_parts_year)));
			return;
		}
		if(data.tuningparts.operatethinking.isEmpty()){
			showToastMessage(R.string.strategy_evaluate_parts_operatethinking_isempty);
			return;
		}
		data.tuningparts.category = tvcategory.getText().toString().trim();
		if(StringUtils.isEmpty(data.tuningparts.category)){
			showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.strategy_evaluate_parts_category)));
			return;
		}
		data.tuningparts.name = tvname.getText().toString().trim();
		if(StringUtils.isEmpty(data.tuningparts.name)){
			showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.strategy_evaluate_parts_name)));
			return;
		}
		// An unparsable amount falls back to 0: "12.5" becomes 12.5, while "abc" or "-3" end at 0
		// or below and are rejected.
		if(!StringUtils.isEmpty(tvmoney.getText().toString())){
			try{
				data.tuningparts.money = Double.parseDouble(tvmoney.getText().toString());
			}catch(NumberFormatException e){
				data.tuningparts.money = 0;
			}
		}else{
			data.tuningparts.money = 0;
		}
		if(data.tuningparts.money <= 0){
			showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.strategy_evaluate_parts_money)));
			return;
		}
		data.tuningparts.source = tvsource.getText().toString().trim();
		if(StringUtils.isEmpty(data.tuningparts.source)){
			showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.strategy_evaluate_parts_source)));
			return;
		}
		data.tuningparts.material = tvmaterial.getText().toString().trim();
		if(StringUtils.isEmpty(data.tuningparts.material)){
			showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.strategy_evaluate_parts_material)));
			return;
		}
		data.tuningparts.weight = tvweight.getText().toString().trim();
		if(StringUtils.isEmpty(data.tuningparts.weight)){
			showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.strategy_evaluate_parts_weight)));
			return;
		}
		data.tuningparts.operatetype = tvoperatetype.getText().toString().trim();
		if(StringUtils.isEmpty(data.tuningparts.operatetype)){
			showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.strategy_evaluate_parts_operatetype)));
			return;
		}
		if(!StringUtils.isEmpty(tvoperatemoney.getText().toString())){
			try{
				data.tuningparts.operatemoney = Double.parseDouble(tvoperatemoney.getText().toString());
			}catch(NumberFormatException e){
				data.tuningparts.operatemoney = 0;
			}
		}else{
			data.tuningparts.operatemoney = 0;
		}
		if(data.tuningparts.operatemoney <= 0){
			showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.strategy_evaluate_parts_operatemoney)));
			return;
		}
		// Typed address text replaces the picked name, but only when a location object exists;
		// text typed without picking a place is still rejected.
		if(data.tuningparts.addr != null)
			data.tuningparts.addr.addr = tvaddr.getText().toString().trim();
		if(data.tuningparts.addr == null || data.tuningparts.addr.isEmpty()){
			showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.strategy_evaluate_parts_addr)));
			return;
		}
		if(data.tuningparts.before.isEmpty()){
			showToastMessage(R.string.strategy_evaluate_parts_before_isempty);
			return;
		}
		for(int i = 0; i < data.tuningparts.doing.size(); i++){
			if(data.tuningparts.doing.get(i).isEmpty()){
				showToastMessage(getString(R.string.strategy_evaluate_parts_doing_isempty, i + 1));
				return;
			}
		}
		// At least three after entries are required, and the add button disappears at five, so a
		// valid post has three to five.
		if(data.tuningparts.after.size() < 3){
			showToastMessage(R.string.strategy_evaluate_parts_after_tooshort);
			return;
		}
		for(int i = 0; i < data.tuningparts.after.size(); i++){
			if(data.tuningparts.after.get(i).isEmpty()){
				showToastMessage(getString(R.string.strategy_evaluate_parts_after_isempty, i + 1));
				return;
			}
		}
		// The video is optional: an empty video section is dropped to null, so it is neither
		// validated nor uploaded.
		if(data.tuningparts.video != null && data.tuningparts.video.isEmpty()){
			data.tuningparts.video = null;
		}
		if(data.tuningparts.use.isEmpty()){
			showToastMessage(R.string.strategy_evaluate_parts_use_isempty);
			return;
		}
		data.tuningparts.appearance = tvappearance.getText().toString().trim();
		if(StringUtils.isEmpty(data.tuningparts.appearance)){
			showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.strategy_evaluate_parts_appearance)));
			return;
		}
		data.tuningparts.appearancedesc = tvappearancedesc.getText().toString().trim();
		// Each long description needs at least 30 characters after trimming. A 29-character text
		// fails, and the keyboard opens on that field.
		if(data.tuningparts.appearancedesc.length() < 30){
			showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
			KeyboardUtils.showSoftInput(TuningPartsActivity.this, tvappearancedesc);
			tvappearancedesc.requestFocus();
			return;
		}
		data.tuningparts.perform = tvperform.getText().toString().trim();
		if(StringUtils.isEmpty(data.tuningparts.perform)){
			showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.strategy_evaluate_parts_perform)));
			return;
		}
		data.tuningparts.performdesc = tvperformdesc.getText().toString().trim();
		if(data.tuningparts.performdesc.length() < 30){
			showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
			KeyboardUtils.showSoftInput(TuningPartsActivity.this, tvperformdesc);
			tvperformdesc.requestFocus();
			return;
		}
		data.tuningparts.stability = tvstability.getText().toString().trim();
		if(StringUtils.isEmpty(data.tuningparts.stability)){
			showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.strategy_evaluate_parts_stability)));
			return;
		}
		data.tuningparts.stabilitydesc = tvstabilitydesc.getText().toString().trim();
		if(data.tuningparts.stabilitydesc.length() < 30){
			showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
			KeyboardUtils.showSoftInput(TuningPartsActivity.this, tvstabilitydesc);
			tvstabilitydesc.requestFocus();
			return;
		}
		data.tuningparts.recommendlevel = tvrecommendlevel.getText().toString().trim();
		if(StringUtils.isEmpty(data.tuningparts.recommendlevel)){
			showToastMessage(getString(R.string.verifyinput_plsselect, getString(R.string.strategy_evaluate_parts_recommendlevel)));
			return;
		}
		data.tuningparts.recommendreason = tvrecommendreason.getText().toString().trim();
		if(data.tuningparts.recommendreason.length() < 30){
			showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
			KeyboardUtils.showSoftInput(TuningPartsActivity.this, tvrecommendreason);
			tvrecommendreason.requestFocus();
			return;
		}
		data.tuningparts.summary = tvsummary.getText().toString().trim();
		if(data.tuningparts.summary.length() < 30){
			showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
			KeyboardUtils.showSoftInput(TuningPartsActivity.this, tvsummary);
			tvsummary.requestFocus();
			return;
		}
		// Like the video, an empty next section is dropped to null before counting uploads.
		if(data.tuningparts.next != null && data.tuningparts.next.isEmpty())
			data.tuningparts.next = null;
		// Settings are written into the model before the upload sequence starts, so the published
		// data includes them.
		uvsetting.saveSettings();
		// totalCount mirrors the files uploadNextItem will pick. For example, a local cover and
		// two local panoramas give 3 plus 1 publish step, so 4.
		totalCount = 0;
		if(MediaUtils.hasPath(data.cover)) ++totalCount;
		if(MediaUtils.hasPath(data.tuningparts.panorama[0])) ++totalCount;
		if(MediaUtils.hasPath(data.tuningparts.panorama[1])) ++totalCount;
		if(MediaUtils.hasPath(data.tuningparts.panorama[2])) ++totalCount;
		if(MediaUtils.hasPath(data.tuningparts.operatethinking.picture)) ++totalCount;
		if(MediaUtils.hasPath(data.tuningparts.before.picture)) ++totalCount;
		for(int i = 0; i < data.tuningparts.doing.size(); i++){
			if(MediaUtils.hasPath(data.tuningparts.doing.get(i).picture)) ++totalCount;
		}
		for(int i = 0; i < data.tuningparts.after.size(); i++){
			if(MediaUtils.hasPath(data.tuningparts.after.get(i).picture)) ++totalCount;
		}
		if(MediaUtils.hasPath(data.tuningparts.use.picture)) ++totalCount;
		if(data.tuningparts.video != null){
			if(MediaUtils.hasPath(data.tuningparts.video.picture)) ++totalCount;
			if(MediaUtils.hasPath(data.tuningparts.video.video)) ++totalCount;
		}
		if(MediaUtils.hasPath(data.tuningparts.summarypic[0])) ++totalCount;
		if(MediaUtils.hasPath(data.tuningparts.summarypic[1])) ++totalCount;
		if(MediaUtils.hasPath(data.tuningparts.summarypic[2])) ++totalCount;
		if(data.tuningparts.next != null && MediaUtils.hasPath(data.tuningparts.next.picture))
			++totalCount;
		// one more step for the final publish request
		++totalCount;
		// The -1 start means the first uploadNextItem call raises uploadedCount to 0 and shows 0%.
		uploadedCount = -1;
		uploadNextItem();
	}

	/**
	 * A slot holding "" still goes to setImageUrl, which is how a cleared slot is redrawn.
	 */
	private void refreshPanorama(){
		imgpanorama0.setImageUrl(data.tuningparts.panorama[0]);
		imgpanorama1.setImageUrl(data.tuningparts.panorama[1]);
		imgpanorama2.setImageUrl(data.tuningparts.panorama[2]);
		DraftManager.save(data);
	}
	
	private void refreshVideo(){
		uvvideo.hideArrows();
		uvvideo.setListener(videoListener);
		uvvideo.setData(data.tuningparts.video);
		DraftManager.save(data);
	}
	
	/**
	 * The date label is set only when time is positive; otherwise any earlier text stays on the
	 * label.
	 */
	private void refreshNext(){
		if (data.tuningparts.next != null && data.tuningparts.next.time > 0)
			tvnexttime.setText(dateFormat.format(data.tuningparts.next.time));
		
		uvnext.hideArrows();
		uvnext.setListener(nextListener);
		uvnext.setData(data.tuningparts.next);
		DraftManager.save(data);
	}

	private void refreshSummaryPics(){
		imgsummarypic0.setImageUrl(data.tuningparts.summarypic[0]);
		imgsummarypic1.setImageUrl(data.tuningparts.summarypic[1]);
		imgsummarypic2.setImageUrl(data.tuningparts.summarypic[2]);
		DraftManager.save(data);
	}
	
	private void loadHints(){
		if(strategyService == null) strategyService = new StrategyService(this);
		gotoLoading();
		strategyService.loadHints(new HintsLoadCallback(this));
	}
	
	/**
	 * Uploads only the first panorama slot that still reports a local path. It is called only when
	 * at least one slot does, so the empty fallback is not reached from uploadNextItem.
	 */
	private void uploadPanorama(){
		String path = "";
		if(MediaUtils.hasPath(data.tuningparts.panorama[0]))
			path = data.tuningparts.panorama[0];
		else if(MediaUtils.hasPath(data.tuningparts.panorama[1]))
			path = data.tuningparts.panorama[1];
		else if(MediaUtils.hasPath(data.tuningparts.panorama[2]))
			path = data.tuningparts.panorama[2];
		if(uploadHelper == null) uploadHelper = new UploadRequest(this);
		KeyboardUtils.hideSoftInput(this);
		gotoLoading();
		uploadHelper.uploadImage(UploadType.strategy_pic, Uri.parse(path), new TuningPartsPanoramaUploadCallback(this));
	}

	/**
	 * Picks the first summary slot with a local path, in the same way as uploadPanorama.
	 */
	private void uploadSummaryPic(){
		String path = "";
		if(MediaUtils.hasPath(data.tuningparts.summarypic[0]))
			path = data.tuningparts.summarypic[0];
		else if(MediaUtils.hasPath(data.tuningparts.summarypic[1]))
			path = data.tuningparts.summarypic[1];
		else if(MediaUtils.hasPath(data.tuningparts.summarypic[2]))
			path = data.tuningparts.summarypic[2];
		if(uploadHelper == null) uploadHelper = new UploadRequest(this);
		KeyboardUtils.hideSoftInput(this);
		gotoLoading();
		uploadHelper.uploadImage(UploadType.strategy_pic, Uri.parse(path), new TuningPartsSummaryPicUploadCallback(this));
	}

	// Uploads the next pending local file; once none are left, publishes the entity.
	private void uploadNextItem(){
		// Each call first advances the progress. With totalCount 4, successive calls show 0, 25,
		// 50 and 75 percent, and the last of these sends the publish request.
		gotoLoading(false);
		++uploadedCount;
		setPercent(uploadedCount * 100f / totalCount);
		// Saving before each step keeps any results already written into the model.
		DraftManager.save(data);
		
		// Files are chosen in a fixed order: cover, panoramas, section pictures, doing, after,
		// use, video picture then video file, summary pictures, and next. A field must stop
		// reporting a path once uploaded, or it is picked again.
		if(MediaUtils.hasPath(data.cover)){
			uploadCover();
		}else if(MediaUtils.hasPath(data.tuningparts.panorama[0])){
			uploadPanorama();
		}else if(MediaUtils.hasPath(data.tuningparts.panorama[1])){
			uploadPanorama();
		}else if(MediaUtils.hasPath(data.tuningparts.panorama[2])){
			uploadPanorama();
		}else if(MediaUtils.hasPath(data.tuningparts.operatethinking.picture)){
			loadParagraphPicture(data.tuningparts.operatethinking);
		}else if(MediaUtils.hasPath(data.tuningparts.before.picture)){
			loadParagraphPicture(data.tuningparts.before);
		}else{
			// Only the first pending doing or after picture is started, and return stops the later
			// checks from starting a second upload in the same call.
			for(int i = 0; i < data.tuningparts.doing.size(); i++){
				if(MediaUtils.hasPath(data.tuningparts.doing.get(i).picture)){
					loadParagraphPicture(data.tuningparts.doing.get(i));
					return;
				}
			}
			for(int i = 0; i < data.tuningparts.after.size(); i++){
				if(MediaUtils.hasPath(data.tuningparts.after.get(i).picture)){
					loadParagraphPicture(data.tuningparts.after.get(i));
					return;
				}
			}
			if(MediaUtils.hasPath(data.tuningparts.use.picture)){
				loadParagraphPicture(data.tuningparts.use);
			}else if(data.tuningparts.video != null && MediaUtils.hasPath(data.tuningparts.video.picture)){
				loadVideoPicture(data.tuningparts.video);
			}else if(data.tuningparts.video != null && MediaUtils.hasPath(data.tuningparts.video.video)){
				loadVideo(data.tuningparts.video);
			}else if(MediaUtils.hasPath(data.tuningparts.summarypic[0])){
				uploadSummaryPic();
			}else if(MediaUtils.hasPath(data.tuningparts.summarypic[1])){
				uploadSummaryPic();
			}else if(MediaUtils.hasPath(data.tuningparts.summarypic[2])){
				uploadSummaryPic();
			}else if(data.tuningparts.next != null && MediaUtils.hasPath(data.tuningparts.next.picture)){
				loadNextPicture(data.tuningparts.next);
			}else{
				if(strategyService == null)
					strategyService = new StrategyService(this);
				// The category and subtype are set again just before publishing, so an edited or
				// draft model is still sent as a tuning-parts evaluation.
				data.type = EvaluateType.Category.evaluate.getValue();
				data.subtype = EvaluateType.EvaluateTypeValue.tuningparts.getValue();
				strategyService.publish(data, new SubmitCallback(this));
			}
		}
	}
	
	/**
	 * The cover uses its own upload type and is always the first file in the sequence.
	 */
	private void uploadCover(){
		if(uploadHelper == null)
			uploadHelper = new UploadRequest(this);
		KeyboardUtils.hideSoftInput(this);
		gotoLoading();
		uploadHelper.uploadImage(UploadType.strategy_cover, Uri.parse(data.cover), new TuningPartsCoverUploadCallback(this));
	}

	/**
	 * It only updates the text field and does not save a draft, unlike the other refresh helpers.
	 */
	private void refreshAddr(){
		if(data.tuningparts.addr != null)
			tvaddr.setText(data.tuningparts.addr.addr);
	}

	/**
	 * Fills every form view from the model and sets hints by key. Amounts and year are shown only
	 * when positive, so a new post shows hints instead of "0.0".
	 */
	private void bindFields(){
		tvmodel.setHint(getHint("StrategyEvaluateTuningPartsModel"));
		tvmodel.setText(data.tuningparts.model);
		if(data.tuningparts.year > 0)
			tvyear.setText(String.valueOf(data.tuningparts.year));
		refreshOperateThinking();
		tvcategory.setText(data.tuningparts.category);
		tvname.setHint(getHint("StrategyEvaluateTuningPartsName"));
		tvname.setText(data.tuningparts.name);
		tvmoney.setHint(getHint("StrategyEvaluateTuningPartsMoney"));
		if(data.tuningparts.money > 0) tvmoney.setText(String.valueOf(data.tuningparts.money));
		tvsource.setText(data.tuningparts.source);
		tvmaterial.setText(data.tuningparts.material);
		tvweight.setText(data.tuningparts.weight);
		tvoperatetype.setText(data.tuningparts.operatetype);
		tvoperatemoney.setHint(getHint("StrategyEvaluateTuningPartsOperateMoney"));
		if(data.tuningparts.operatemoney > 0) tvoperatemoney.setText(String.valueOf(data.tuningparts.operatemoney));
		refreshAddr();
		refreshBefore();
		refreshDoing();
		refreshAfter();
		refreshVideo();
		refreshUse();
		tvappearance.setText(data.tuningparts.appearance);
		tvappearancedesc.setHint(getHint("StrategyEvaluateTuningPartsAppearanceDesc"));
		tvappearancedesc.setText(data.tuningparts.appearancedesc);
		tvperform.setText(data.tuningparts.perform);
		tvperformdesc.setHint(getHint("StrategyEvaluateTuningPartsPerformDesc"));
		tvperformdesc.setText(data.tuningparts.performdesc);
		tvstability.setText(data.tuningparts.stability);
		tvstabilitydesc.setHint(getHint("StrategyEvaluateTuningPartsStabilityDesc"));
		tvstabilitydesc.setText(data.tuningparts.stabilitydesc);
		tvrecommendlevel.setText(data.tuningparts.recommendlevel);
		tvrecommendreason.setHint(getHint("StrategyEvaluateModelRecommendReason"));
		tvrecommendreason.setText(data.tuningparts.recommendreason);
		tvsummary.setHint(getHint("StrategyEvaluateModelSummary"));
		tvsummary.setText(data.tuningparts.summary);
		refreshSummaryPics();
		refreshNext();
		DraftManager.save(data);
	}
	
	private void refreshOperateThinking(){
		uvoperatethinking.hideArrows();
		uvoperatethinking.setListener(operateThinkingListener);
		uvoperatethinking.setData(data.tuningparts.operatethinking);
		DraftManager.save(data);
	}
	
	private void refreshBefore(){
		uvbefore.hideArrows();
		uvbefore.setListener(beforeListener);
		uvbefore.setData(data.tuningparts.before);
		DraftManager.save(data);
	}
	
	/**
	 * Reuses existing child views by position, creates any that are missing, and hides extra ones
	 * instead of removing them. For example, 2 entries with 4 children leave children 2 and 3
	 * hidden for later reuse.
	 */
	private void refreshDoing(){
		for(int i = 0; i < data.tuningparts.doing.size(); i++){
			ParagraphView view = null;
			if(i < lldoing.getChildCount()){
				view = (ParagraphView) lldoing.getChildAt(i);
			}else{
				view = new ParagraphView(this);
				lldoing.addView(view);
			}
			view.setListener(doingListener);
			view.setVisibility(View.VISIBLE);
			view.setData(data.tuningparts.doing.get(i));
		}
		for(int i = data.tuningparts.doing.size(); i < lldoing.getChildCount(); i++){
			lldoing.getChildAt(i).setVisibility(View.GONE);
		}
		// The add button is hidden once there are five entries, which caps the list at five
		// through the UI.
		imgadddoing.setVisibility(data.tuningparts.doing.size() >= 5 ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * Uses the same reuse-and-hide scheme as refreshDoing, with the same five-entry cap on the add
	 * button.
	 */
	private void refreshAfter(){
		for(int i = 0; i < data.tuningparts.after.size(); i++){
			ParagraphView view = null;
			if(i < llafter.getChildCount()){
				view = (ParagraphView) llafter.getChildAt(i);
			}else{
				view = new ParagraphView(this);
				llafter.addView(view);
			}
			view.setListener(afterListener);
			view.setVisibility(View.VISIBLE);
			view.setData(data.tuningparts.after.get(i));
		}
		for(int i = data.tuningparts.after.size(); i < llafter.getChildCount(); i++){
			llafter.getChildAt(i).setVisibility(View.GONE);
		}
		imgaddafter.setVisibility(data.tuningparts.after.size() >= 5 ? View.GONE : View.VISIBLE);
	}
	
	private void refreshUse(){
		uvuse.hideArrows();
		uvuse.setListener(useListener);
		uvuse.setData(data.tuningparts.use);
		DraftManager.save(data);
	}

	// 以下静态方法供外部监听器调用

	public static ParagraphData getData(TuningPartsActivity a) {
		return a.data;
	}

	/**
	 * Only replaces the reference; callers must call bindData afterwards for the views to show the
	 * new model.
	 */
	public static void setData(TuningPartsActivity a, ParagraphData data) {
		a.data = data;
	}

	public static AddActivity.ActionType getActionType(TuningPartsActivity a) {
		return a.actionType;
	}

	public static void setHintEntries(TuningPartsActivity a, ArrayList<HintOption> entries) {
		a.hintEntries = entries;
	}

	/**
	 * Can return null when the key has no hint entry.
	 */
	public static String[] getHintValues(TuningPartsActivity a, String key) {
		return a.getHintValues(key);
	}

	public static SimpleDateFormat getDateFormat(TuningPartsActivity a) {
		return a.dateFormat;
	}

	public static Handler getHandler(TuningPartsActivity a) {
		return a.mHandler;
	}

	public static SettingView getSettingView(TuningPartsActivity a) {
		return a.uvsetting;
	}

	/**
	 * Together with getUploadedCount this lets the upload callbacks read how far the sequence has
	 * progressed.
	 */
	public static int getTotalCount(TuningPartsActivity a) {
		return a.totalCount;
	}

	public static int getUploadedCount(TuningPartsActivity a) {
		return a.uploadedCount;
	}

	public static void checkDraft(TuningPartsActivity a) {
		a.checkDraft();
	}

	public static void bindData(TuningPartsActivity a) {
		a.bindData();
	}

	public static void confirmExit(TuningPartsActivity a) {
		a.confirmExit();
	}

	public static void submit(TuningPartsActivity a) {
		a.submit();
	}

	public static void uploadNextItem(TuningPartsActivity a) {
		a.uploadNextItem();
	}

	public static void refreshOperateThinking(TuningPartsActivity a) {
		a.refreshOperateThinking();
	}

	public static void refreshBefore(TuningPartsActivity a) {
		a.refreshBefore();
	}

	/**
	 * The instance refreshDoing does not save, so this entry point saves the draft after
	 * redrawing.
	 */
	public static void refreshDoing(TuningPartsActivity a) {
		a.refreshDoing();
		DraftManager.save(a.data);
	}

	/**
	 * The instance refreshAfter does not save either, so the draft is saved here after redrawing.
	 */
	public static void refreshAfter(TuningPartsActivity a) {
		a.refreshAfter();
		DraftManager.save(a.data);
	}

	public static void refreshUse(TuningPartsActivity a) {
		a.refreshUse();
	}

	public static void refreshVideo(TuningPartsActivity a) {
		a.refreshVideo();
	}

	public static void refreshNext(TuningPartsActivity a) {
		a.refreshNext();
	}
}
