/*
 * Drives the form for composing and publishing a route evaluation: trip facts, three panorama and
 * three summary images, a start, destination and video paragraph, several lists of service
 * paragraphs, ratings, a recommendation and a closing paragraph. A single ParagraphData object,
 * strategy, is the model. Each activity result writes into it, the bind methods render it, and
 * most binds also write it to DraftStore, so an unfinished form can be offered back later by
 * initStrategy. Loading fetches options first, then either loads a saved strategy by id or checks
 * for a matching draft. Submitting validates fields in a fixed order, uploads each local media
 * item one at a time in a fixed order, and then sends the whole object through StrategyService.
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

import unnamed.BgMusic;
import unnamed.DialogUtils;
import unnamed.DraftStore;
import unnamed.EvaluateType;
import unnamed.HintOption;
import unnamed.KeyboardUtils;
import unnamed.OptionPicker;
import unnamed.ParagraphData;
import unnamed.UploadRequest;
import unnamed.RouteAddCateringClickListener;
import unnamed.RouteAddDangerClickListener;
import unnamed.RouteAddForbidClickListener;
import unnamed.RouteAddGasStationClickListener;
import unnamed.RouteAddPassClickListener;
import unnamed.RouteAddQuarterClickListener;
import unnamed.RouteAddRepairClickListener;
import unnamed.RouteAddScenicClickListener;
import unnamed.RouteCateringParagraphListener;
import unnamed.RouteCoverUploadCallback;
import unnamed.RouteDangerParagraphListener;
import unnamed.RouteDraftDiscardListener;
import unnamed.RouteDraftRestoreListener;
import unnamed.RouteExitConfirmListener;
import unnamed.RouteForbidParagraphListener;
import unnamed.RouteFromDateClickListener;
import unnamed.RouteFromParagraphListener;
import unnamed.RouteGasStationParagraphListener;
import unnamed.RouteIndexDifficultClickListener;
import unnamed.RouteIndexScenicClickListener;
import unnamed.RouteIndexTiredClickListener;
import unnamed.RouteMonthClickListener;
import unnamed.RouteMoreClickListener;
import unnamed.RouteNextParagraphListener;
import unnamed.RouteNextPictureUploadCallback;
import unnamed.RouteNextTimeClickListener;
import unnamed.RouteOptionsCallback;
import unnamed.RoutePanorama0ClickListener;
import unnamed.RoutePanorama1ClickListener;
import unnamed.RoutePanorama2ClickListener;
import unnamed.RoutePanoramaUploadCallback;
import unnamed.RouteParagraphPictureUploadCallback;
import unnamed.RoutePassParagraphListener;
import unnamed.RouteQuarterParagraphListener;
import unnamed.RouteRecommendLevelClickListener;
import unnamed.RouteRepairParagraphListener;
import unnamed.RouteScenicParagraphListener;
import unnamed.RouteSettingListener;
import unnamed.RouteStrategyLoadCallback;
import unnamed.RouteSubmitCallback;
import unnamed.RouteSummaryPic0ClickListener;
import unnamed.RouteSummaryPic1ClickListener;
import unnamed.RouteSummaryPic2ClickListener;
import unnamed.RouteSummaryPicUploadCallback;
import unnamed.RouteTimerHandler;
import unnamed.RouteTitleBarListener;
import unnamed.RouteToDateClickListener;
import unnamed.RouteToParagraphListener;
import unnamed.RouteTripModeClickListener;
import unnamed.RouteVideoParagraphListener;
import unnamed.RouteVideoPictureUploadCallback;
import unnamed.RouteVideoUploadCallback;
import unnamed.StrategyService;
import unnamed.StringUtils;
import unnamed.UploadToken.UploadType;
import unnamed.MediaUtils;

/**
 * Relies on LoadingActivity for gotoLoading, setPercent, showToastMessage and the lifecycle hooks
 * it overrides below (onQueryArguments, onBindListener, onApplyData, onApplyLoadingData). The many
 * Route* helper classes are all constructed with this activity and reach its private members
 * through the static accessors at the end of the class.
 */
public class RouteActivity extends LoadingActivity {

    @ViewInject
    private ImageView imgadddanger;
    @ViewInject
    private LinearLayout lldanger;
    @ViewInject
    private ImageView imgaddforbid;
    @ViewInject
    private LinearLayout llforbid;
    @ViewInject
    private ParagraphView uvvideo;
    @ViewInject
    private TitleBar titlebar;
    @ViewInject
    private ParagraphView uvfrom;
    @ViewInject
    private MThumbImageView imgpanorama1;
    @ViewInject
    private MThumbImageView imgpanorama2;
    @ViewInject
    private MThumbImageView imgpanorama0;
    @ViewInject
    private TextView tvmonth;
    @ViewInject
    private TextView tvtripmode;
    @ViewInject
    private EditText tvdays;
    @ViewInject
    private EditText tvperson;
    @ViewInject
    private EditText tvtotalmileage;
    @ViewInject
    private EditText tvtotalmoney;
    @ViewInject
    private EditText tvtotalmoneydesc;
    @ViewInject
    private TextView tvindexdifficult;
    @ViewInject
    private EditText tvindexdifficultdesc;
    @ViewInject
    private TextView tvindexscenic;
    @ViewInject
    private EditText tvindexscenicdesc;
    @ViewInject
    private TextView tvindextired;
    @ViewInject
    private EditText tvindextireddesc;
    @ViewInject
    private TextView tvrecommendlevel;
    @ViewInject
    private EditText tvrecommendreason;
    @ViewInject
    private MThumbImageView imgsummarypic2;
    @ViewInject
    private MThumbImageView imgsummarypic0;
    @ViewInject
    private MThumbImageView imgsummarypic1;
    @ViewInject
    private TextView tvnexttime;
    @ViewInject
    private ParagraphView uvnext;
    @ViewInject
    private TextView tvmore;
    @ViewInject
    private SettingView uvsetting;
    @ViewInject
    private TitleView uvtitle;
    @ViewInject
    private EditText tvsummary;
    @ViewInject
    private ParagraphView uvto;
    @ViewInject
    private TextView tvtodate;
    @ViewInject
    private EditText tvpreparedesc;
    @ViewInject
    private LinearLayout llscenic;
    @ViewInject
    private ImageView imgaddscenic;
    @ViewInject
    private LinearLayout llquarter;
    @ViewInject
    private LinearLayout llcatering;
    @ViewInject
    private TextView tvfromdate;
    @ViewInject
    private ImageView imgaddquarter;
    @ViewInject
    private LinearLayout llpass;
    @ViewInject
    private LinearLayout llgasstation;
    @ViewInject
    private ImageView imgaddcatering;
    @ViewInject
    private LinearLayout llrepair;
    @ViewInject
    private ImageView imgaddgasstation;
    @ViewInject
    private ImageView imgaddrepair;
    @ViewInject
    private ImageView imgaddpass;

    /**
     * Used for both trip dates and the closing paragraph's time, rendering epoch milliseconds as a
     * four-digit year, a two-digit month and a two-digit day joined by hyphens. The same instance
     * is handed out by getDateFormat.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Holds the intent's id for edit and copy actions and an empty string otherwise. Only
     * loadStrategyById reads it.
     */
    private String strategyId;
    /**
     * Decoded from the intent's integer in onQueryArguments. Only the edit and copy values change
     * behaviour: they require an id and make onApplyLoadingData load from the server instead of
     * checking for a draft.
     */
    private AddActivity.ActionType actionType;
    /**
     * The one model for the whole form. It is replaced wholesale by initStrategy, by setStrategy
     * and by result code 100 of request 1006. Most other methods assume it is non-null, along with
     * its route member and the fixed-size panorama and summarypic arrays.
     */
    private ParagraphData strategy;
    /**
     * Created lazily by whichever of loadStrategyById, loadRouteOptions or uploadNextResource runs
     * first, then reused for later requests.
     */
    private StrategyService strategyService;
    /**
     * Created lazily by the first upload method that needs it and shared by all later uploads.
     */
    private UploadRequest resourceLoader;
    /**
     * Counts completed upload and submit steps. validateAndSubmit sets it to -1 so that the first
     * increment in uploadNextResource yields 0.
     */
    private int loadedCount;
    /**
     * The number of media uploads still needed, plus one for the final submit. It is the
     * denominator of the progress percentage.
     */
    private int totalCount;
    /**
     * Stays null until options arrive through setHintList. onApplyLoadingData reads the null as
     * "options not loaded yet", so it doubles as a loading-state flag. findHint and findHintValues
     * search it.
     */
    private ArrayList<HintOption> hintList;
    /**
     * Never read or written inside the class body itself, only through setOptionPicker and
     * getOptionPicker.
     */
    private OptionPicker optionPicker;

    /**
     * Receives the what=0 message that onResume schedules. Pending messages are cleared in
     * onResume and onDestroy, so at most one is queued at a time and none survive the activity.
     */
    private Handler mHandler = new RouteTimerHandler(this);

    /**
     * Each of these listeners is created once per activity. The list binds give the same instance
     * to every ParagraphView in a list, so a list's listener is shared by all of its rows.
     */
    private ParagraphView.ParagraphListener fromListener = new RouteFromParagraphListener(this);
    private ParagraphView.ParagraphListener passListener = new RoutePassParagraphListener(this);
    private ParagraphView.ParagraphListener toListener = new RouteToParagraphListener(this);
    private ParagraphView.ParagraphListener repairListener = new RouteRepairParagraphListener(this);
    private ParagraphView.ParagraphListener gasStationListener = new RouteGasStationParagraphListener(this);
    private ParagraphView.ParagraphListener cateringListener = new RouteCateringParagraphListener(this);
    private ParagraphView.ParagraphListener quarterListener = new RouteQuarterParagraphListener(this);
    private ParagraphView.ParagraphListener scenicListener = new RouteScenicParagraphListener(this);
    private ParagraphView.ParagraphListener dangerListener = new RouteDangerParagraphListener(this);
    private ParagraphView.ParagraphListener forbidListener = new RouteForbidParagraphListener(this);
    private ParagraphView.ParagraphListener videoListener = new RouteVideoParagraphListener(this);
    private ParagraphView.ParagraphListener nextListener = new RouteNextParagraphListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only inflates the layout. Field population, listeners and data loading happen in the
        // LoadingActivity hooks overridden below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_evaluate_route);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message, with a null token, stops the delayed timer message from
        // reaching this activity after it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The model is written to DraftStore instead of the Bundle. Restoring therefore goes
        // through initStrategy's draft check rather than through outState.
        DraftStore.saveDraft(strategy);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // When the activity is recreated, strategy starts out null. initStrategy then builds a
        // fresh model, finds the draft saved above as a new-vs-new match, and asks whether to
        // restore it.
        initStrategy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first means repeated resumes never stack timers. Exactly one message 0 is
        // queued, to arrive 60000 ms after the latest resume.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(0,
                60000L);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        // The title is built from a format string with the route type's toString as its argument,
        // so the type name shown comes from EvaluateTypeValue rather than from a string resource.
        titlebar.setTitle(getString(
                R.string.strategy_evaluate_add,
                EvaluateType.EvaluateTypeValue.route.toString()));
    }

    @Override
    protected boolean getAutoLoading() {
        // Returning true opts this screen into LoadingActivity's automatic loading, which involves
        // onApplyLoadingData.
        return true;
    }

    @Override
    public void onApplyLoadingData() {
        // Chooses a step from the current state: options first while hintList is null, then a
        // server load for edit or copy, otherwise local setup. Each call runs only one branch, so
        // later steps need another call after setHintList or the load callback has changed that
        // state.
        if (hintList == null) {
            loadRouteOptions();
        } else if (actionType == AddActivity.ActionType.edit
                || actionType == AddActivity.ActionType.copy) {
            loadStrategyById();
        } else {
            // For a new strategy an empty ParagraphData is created here. initStrategy then sees it
            // as non-null and leaves type and subtype unset; uploadNextResource sets both just
            // before submitting.
            if (strategy == null) {
                strategy = new ParagraphData();
            }
            initStrategy();
        }
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        // The extra is an index into ActionType.values(), so it depends on the enum's declaration
        // order. A missing extra gives 0, the first declared constant.
        actionType = AddActivity.ActionType.values()[intent.getIntExtra("actiontype", 0)];
        if (actionType == AddActivity.ActionType.edit
                || actionType == AddActivity.ActionType.copy) {
            strategyId = intent.getStringExtra("id");
            // Edit and copy cannot work without an id. The screen shows an error toast and
            // finishes, and strategyId keeps the empty value it was read as.
            if (StringUtils.isEmpty(strategyId)) {
                showToastMessage(R.string.error_param);
                finish();
            }
        } else {
            // New entries carry an empty id, which keeps string comparisons on strategyId safe
            // from null.
            strategyId = "";
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // Every listener receives this activity, and through the static accessors it can reach
        // private state such as strategy, the picker views and validateAndSubmit.
        titlebar.setLeftClickListener(new RouteTitleBarListener(this));
        imgpanorama0.setOnClickListener(new RoutePanorama0ClickListener(this));
        imgpanorama1.setOnClickListener(new RoutePanorama1ClickListener(this));
        imgpanorama2.setOnClickListener(new RoutePanorama2ClickListener(this));
        tvmonth.setOnClickListener(new RouteMonthClickListener(this));
        tvtripmode.setOnClickListener(new RouteTripModeClickListener(this));
        tvfromdate.setOnClickListener(new RouteFromDateClickListener(this));
        tvtodate.setOnClickListener(new RouteToDateClickListener(this));
        tvindexdifficult.setOnClickListener(new RouteIndexDifficultClickListener(this));
        tvindexscenic.setOnClickListener(new RouteIndexScenicClickListener(this));
        tvindextired.setOnClickListener(new RouteIndexTiredClickListener(this));
        imgaddpass.setOnClickListener(new RouteAddPassClickListener(this));
        imgaddrepair.setOnClickListener(new RouteAddRepairClickListener(this));
        imgaddgasstation.setOnClickListener(new RouteAddGasStationClickListener(this));
        imgaddcatering.setOnClickListener(new RouteAddCateringClickListener(this));
        imgaddquarter.setOnClickListener(new RouteAddQuarterClickListener(this));
        imgaddscenic.setOnClickListener(new RouteAddScenicClickListener(this));
        imgadddanger.setOnClickListener(new RouteAddDangerClickListener(this));
        imgaddforbid.setOnClickListener(new RouteAddForbidClickListener(this));
        tvrecommendlevel.setOnClickListener(new RouteRecommendLevelClickListener(this));
        imgsummarypic0.setOnClickListener(new RouteSummaryPic0ClickListener(this));
        imgsummarypic1.setOnClickListener(new RouteSummaryPic1ClickListener(this));
        imgsummarypic2.setOnClickListener(new RouteSummaryPic2ClickListener(this));
        tvnexttime.setOnClickListener(new RouteNextTimeClickListener(this));
        tvmore.setOnClickListener(new RouteMoreClickListener(this));
        uvsetting.setActionListener(new RouteSettingListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case updates strategy from the returned Intent and re-binds only the part that
        // changed. Most of those binds also save the draft, so each accepted result is persisted
        // straight away.
        switch (requestCode) {
            // Cover pick. A single URI in getData wins; otherwise the first entry of the "albums"
            // list is used. An empty result leaves the old cover in place.
            case 2111:
                if (resultCode == Activity.RESULT_OK) {
                    // Starting from an empty string lets the one isEmpty check below reject both
                    // "nothing returned" and "empty album list".
                    String cover = "";
                    if (data.getData() != null) {
                        cover = data.getData().toString();
                    } else if (data.hasExtra("albums")) {
                        ArrayList<String> albums = data.getStringArrayListExtra("albums");
                        if (albums != null && albums.size() > 0) {
                            cover = albums.get(0);
                        }
                    }
                    if (!StringUtils.isEmpty(cover)) {
                        strategy.cover = cover;
                        bindCover();
                    }
                }
                break;
            // Title edit. The "text" extra is stored as returned and the title block is refreshed.
            case 2109:
                if (resultCode == Activity.RESULT_OK) {
                    String title = data.getStringExtra("text");
                    strategy.title = title;
                    bindTitle();
                }
                break;
            // Background music choice. A missing entity leaves the current music unchanged.
            case 2110:
                if (resultCode == Activity.RESULT_OK) {
                    BgMusic entity = (BgMusic) data
                            .getSerializableExtra("entity");
                    if (entity != null) {
                        strategy.bgmusic = entity;
                        bindBgMusic();
                    }
                }
                break;
            // Even codes 1202 to 1212 are picks for one image slot each: 1202, 1204 and 1206 for
            // panorama 0 to 2, and 1208, 1210 and 1212 for summary picture 0 to 2. Only the first
            // URI is kept. With getData null and albums holding two paths, the first path goes
            // into the slot.
            case 1202:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> cover = new ArrayList<String>();
                    if (data.getData() != null) {
                        cover.add(data.getData().toString());
                    } else if (data.hasExtra("albums")) {
                        ArrayList<String> albums = data.getStringArrayListExtra("albums");
                        if (albums != null) {
                            cover.addAll(albums);
                        }
                    }
                    if (cover.size() > 0) {
                        strategy.route.panorama[0] = cover.get(0);
                        bindPanorama();
                    }
                }
                break;
            // Odd codes 1203 to 1213 are results for the slot of the preceding even code.
            // RESULT_OK with a URI replaces the image, and result code 100 empties the slot, which
            // validateAndSubmit then reports as missing for panoramas.
            case 1203:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        strategy.route.panorama[0] = uri.toString();
                        bindPanorama();
                    }
                } else if (resultCode == 100) {
                    strategy.route.panorama[0] = "";
                    bindPanorama();
                }
                break;
            // Pick for panorama slot 1, handled the same way as 1202.
            case 1204:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> cover = new ArrayList<String>();
                    if (data.getData() != null) {
                        cover.add(data.getData().toString());
                    } else if (data.hasExtra("albums")) {
                        ArrayList<String> albums = data.getStringArrayListExtra("albums");
                        if (albums != null) {
                            cover.addAll(albums);
                        }
                    }
                    if (cover.size() > 0) {
                        strategy.route.panorama[1] = cover.get(0);
                        bindPanorama();
                    }
                }
                break;
            // Result for panorama slot 1. A URI replaces it and result code 100 clears it.
            case 1205:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        strategy.route.panorama[1] = uri.toString();
                        bindPanorama();
                    }
                } else if (resultCode == 100) {
                    strategy.route.panorama[1] = "";
                    bindPanorama();
                }
                break;
            // Pick for panorama slot 2, handled the same way as 1202.
            case 1206:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> cover = new ArrayList<String>();
                    if (data.getData() != null) {
                        cover.add(data.getData().toString());
                    } else if (data.hasExtra("albums")) {
                        ArrayList<String> albums = data.getStringArrayListExtra("albums");
                        if (albums != null) {
                            cover.addAll(albums);
                        }
                    }
                    if (cover.size() > 0) {
                        strategy.route.panorama[2] = cover.get(0);
                        bindPanorama();
                    }
                }
                break;
            // Result for panorama slot 2. A URI replaces it and result code 100 clears it.
            case 1207:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        strategy.route.panorama[2] = uri.toString();
                        bindPanorama();
                    }
                } else if (resultCode == 100) {
                    strategy.route.panorama[2] = "";
                    bindPanorama();
                }
                break;
            // Pick for summary picture slot 0. bindSummaryPics redraws all three summary images
            // and saves the draft.
            case 1208:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> cover = new ArrayList<String>();
                    if (data.getData() != null) {
                        cover.add(data.getData().toString());
                    } else if (data.hasExtra("albums")) {
                        ArrayList<String> albums = data.getStringArrayListExtra("albums");
                        if (albums != null) {
                            cover.addAll(albums);
                        }
                    }
                    if (cover.size() > 0) {
                        strategy.route.summarypic[0] = cover.get(0);
                        bindSummaryPics();
                    }
                }
                break;
            // Result for summary picture slot 0. A URI replaces it and result code 100 clears it.
            case 1209:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        strategy.route.summarypic[0] = uri.toString();
                        bindSummaryPics();
                    }
                } else if (resultCode == 100) {
                    strategy.route.summarypic[0] = "";
                    bindSummaryPics();
                }
                break;
            // Pick for summary picture slot 1, handled the same way as slot 0.
            case 1210:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> cover = new ArrayList<String>();
                    if (data.getData() != null) {
                        cover.add(data.getData().toString());
                    } else if (data.hasExtra("albums")) {
                        ArrayList<String> albums = data.getStringArrayListExtra("albums");
                        if (albums != null) {
                            cover.addAll(albums);
                        }
                    }
                    if (cover.size() > 0) {
                        strategy.route.summarypic[1] = cover.get(0);
                        bindSummaryPics();
                    }
                }
                break;
            // Result for summary picture slot 1. A URI replaces it and result code 100 clears it.
            case 1211:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        strategy.route.summarypic[1] = uri.toString();
                        bindSummaryPics();
                    }
                } else if (resultCode == 100) {
                    strategy.route.summarypic[1] = "";
                    bindSummaryPics();
                }
                break;
            // Pick for summary picture slot 2, handled the same way as slot 0.
            case 1212:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> cover = new ArrayList<String>();
                    if (data.getData() != null) {
                        cover.add(data.getData().toString());
                    } else if (data.hasExtra("albums")) {
                        ArrayList<String> albums = data.getStringArrayListExtra("albums");
                        if (albums != null) {
                            cover.addAll(albums);
                        }
                    }
                    if (cover.size() > 0) {
                        strategy.route.summarypic[2] = cover.get(0);
                        bindSummaryPics();
                    }
                }
                break;
            // Result for summary picture slot 2. A URI replaces it and result code 100 clears it.
            case 1213:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        strategy.route.summarypic[2] = uri.toString();
                        bindSummaryPics();
                    }
                } else if (resultCode == 100) {
                    strategy.route.summarypic[2] = "";
                    bindSummaryPics();
                }
                break;
            // The edited start paragraph replaces route.from entirely. Unlike the image cases,
            // data is checked for null before use.
            case 1214:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ParagraphData.ParagraphEntity paragraph = (ParagraphData.ParagraphEntity) data
                            .getSerializableExtra("entity");
                    if (paragraph != null) {
                        strategy.route.from = paragraph;
                        bindFrom();
                    }
                }
                break;
            // Edit of one waypoint paragraph. The "index" extra, defaulting to 0, picks the entry
            // to replace.
            case 1215:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int index = data.getIntExtra("index", 0);
                    ParagraphData.ParagraphEntity paragraph = (ParagraphData.ParagraphEntity) data
                            .getSerializableExtra("entity");
                    if (paragraph != null) {
                        // Removing and then inserting at the same index swaps the entry in place.
                        // With pass [A, B, C] and index 1, the list becomes [A, B', C], so row
                        // order and the numbering in validation messages stay the same.
                        strategy.route.pass.remove(index);
                        strategy.route.pass.add(index, paragraph);
                        bindPassList();
                    }
                }
                break;
            // The edited destination paragraph replaces route.to entirely.
            case 1216:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ParagraphData.ParagraphEntity paragraph = (ParagraphData.ParagraphEntity) data
                            .getSerializableExtra("entity");
                    if (paragraph != null) {
                        strategy.route.to = paragraph;
                        bindTo();
                    }
                }
                break;
            // Repair entry edit at "index", replaced in place the same way as waypoints.
            case 1217:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int index = data.getIntExtra("index", 0);
                    ParagraphData.ParagraphEntity paragraph = (ParagraphData.ParagraphEntity) data
                            .getSerializableExtra("entity");
                    if (paragraph != null) {
                        strategy.route.repair.remove(index);
                        strategy.route.repair.add(index, paragraph);
                        bindRepairList();
                    }
                }
                break;
            // Gas station entry edit at "index", replaced in place.
            case 1218:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int index = data.getIntExtra("index", 0);
                    ParagraphData.ParagraphEntity paragraph = (ParagraphData.ParagraphEntity) data
                            .getSerializableExtra("entity");
                    if (paragraph != null) {
                        strategy.route.gasstation.remove(index);
                        strategy.route.gasstation.add(index, paragraph);
                        bindGasStationList();
                    }
                }
                break;
            // Catering entry edit at "index", replaced in place.
            case 1219:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int index = data.getIntExtra("index", 0);
                    ParagraphData.ParagraphEntity paragraph = (ParagraphData.ParagraphEntity) data
                            .getSerializableExtra("entity");
                    if (paragraph != null) {
                        strategy.route.catering.remove(index);
                        strategy.route.catering.add(index, paragraph);
                        bindCateringList();
                    }
                }

                break;
            // Quarter entry edit at "index", replaced in place.
            case 1220:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int index = data.getIntExtra("index", 0);
                    ParagraphData.ParagraphEntity paragraph = (ParagraphData.ParagraphEntity) data
                            .getSerializableExtra("entity");
                    if (paragraph != null) {
                        strategy.route.quarter.remove(index);
                        strategy.route.quarter.add(index, paragraph);
                        bindQuarterList();
                    }
                }

                break;
            // Scenic entry edit at "index", replaced in place.
            case 1221:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int index = data.getIntExtra("index", 0);
                    ParagraphData.ParagraphEntity paragraph = (ParagraphData.ParagraphEntity) data
                            .getSerializableExtra("entity");
                    if (paragraph != null) {
                        strategy.route.scenic.remove(index);
                        strategy.route.scenic.add(index, paragraph);
                        bindScenicList();
                    }
                }

                break;
            // Danger entry edit at "index", replaced in place.
            case 1222:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int index = data.getIntExtra("index", 0);
                    ParagraphData.ParagraphEntity paragraph = (ParagraphData.ParagraphEntity) data
                            .getSerializableExtra("entity");
                    if (paragraph != null) {
                        strategy.route.danger.remove(index);
                        strategy.route.danger.add(index, paragraph);
                        bindDangerList();
                    }
                }
                break;
            // Forbid entry edit at "index", replaced in place.
            case 1223:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int index = data.getIntExtra("index", 0);
                    ParagraphData.ParagraphEntity paragraph = (ParagraphData.ParagraphEntity) data
                            .getSerializableExtra("entity");
                    if (paragraph != null) {
                        strategy.route.forbid.remove(index);
                        strategy.route.forbid.add(index, paragraph);
                        bindForbidList();
                    }
                }

                break;
            // The returned paragraph replaces route.video, including its picture and video paths,
            // which uploadNextResource later checks separately.
            case 1224:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ParagraphData.ParagraphEntity paragraph = (ParagraphData.ParagraphEntity) data
                            .getSerializableExtra("entity");
                    if (paragraph != null) {
                        strategy.route.video = paragraph;
                        bindVideo();
                    }
                }
                break;
            // The closing paragraph is created on first use. Only title, text and picture are
            // copied in, so a time chosen earlier on the existing next entry survives the edit.
            case 1225:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ParagraphData.ParagraphEntity paragraph = (ParagraphData.ParagraphEntity) data
                            .getSerializableExtra("entity");
                    if (paragraph != null) {
                        if (strategy.route.next == null) {
                            strategy.route.next = new ParagraphData.ParagraphEntity();
                        }
                        strategy.route.next.title = paragraph.title;
                        strategy.route.next.text = paragraph.text;
                        strategy.route.next.picture = paragraph.picture;
                        bindNext();
                    }
                }
                break;
            // RESULT_OK from this request passes success back to the caller and closes the form.
            // Result code 100 with an "entity" extra brings back an updated strategy.
            case 1006:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (resultCode == 100 && data != null
                        && data.hasExtra("entity")) {
                    // Result code 100 brings back an updated strategy. It replaces the local one,
                    // and the views are bound to it.
                    strategy = (ParagraphData) data
                            .getSerializableExtra("entity");
                    bindViews();
                }
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back-key ACTION_DOWN is consumed, and it opens the exit confirmation instead of
        // closing the screen. Every other key and action goes to the superclass.
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                confirmExit();
                handled = true;
            }
        }
        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * The dialog's positive action belongs to RouteExitConfirmListener; this method only shows it
     * with the confirmation text.
     */
    private void confirmExit() {
        DialogUtils.showAlertDialog(this, getString(R.string.strategy_evaluate_exitconfirm),
                new RouteExitConfirmListener(this));
    }

    /**
     * Makes sure a model exists, stamping a freshly created one with the evaluate category and
     * route subtype. It then decides whether a saved draft belongs to this entry. On a match it
     * stops and lets the restore or discard listener continue; otherwise it binds the views
     * straight away.
     */
    private void initStrategy() {
        if (strategy == null) {
            strategy = new ParagraphData();
            strategy.type = EvaluateType.Category.evaluate.getValue();
            strategy.subtype = EvaluateType.EvaluateTypeValue.route.getValue();
        }
        boolean att = false;
        ParagraphData draftStrategy = DraftStore.loadDraft();
        if (draftStrategy != null) {
            // Two new entries always match, so any unsaved new draft is offered to a new form,
            // whichever form it came from.
            if (draftStrategy.isNew() && strategy.isNew()) {
                att = true;
            }
            // An existing entry matches only a draft with the same non-empty id. A draft with an
            // empty id never matches an edit here, though the isNew check above may still have
            // matched it.
            if (!StringUtils.isEmpty(draftStrategy.id)
                    && draftStrategy.id.equals(strategy.id)) {
                att = true;
            }
        }
        // Binding is left out on this path. The views stay empty until RouteDraftRestoreListener
        // or RouteDraftDiscardListener acts, for example by way of setStrategy and
        // accessBindViews.
        if (att) {
            DialogUtils.showAlertDialogWithCancel(this,
                    getString(R.string.strategy_evaluate_draftconfirm),
                    new RouteDraftRestoreListener(this, draftStrategy),
                    new RouteDraftDiscardListener(this));
            return;
        }
        bindViews();
    }

    /**
     * Renders the whole model. The title and setting views receive the object first, then the
     * cover, title, music, panoramas and form fields are refreshed, and finally the settings are
     * refreshed. Each step saves the draft again, so one call writes DraftStore several times.
     */
    private void bindViews() {
        uvtitle.setData(strategy);
        uvsetting.setData(strategy);
        bindCover();
        bindTitle();
        bindBgMusic();
        bindPanorama();
        bindFormFields();
        refreshSetting();

    }

    /**
     * Tells the setting view its data changed and persists the draft. This is the last step of
     * bindViews.
     */
    private void refreshSetting() {
        uvsetting.notifyDataSetChanged();
        DraftStore.saveDraft(strategy);
    }

    /**
     * The title view already holds strategy from setData, so refreshing it is enough to show the
     * new cover. The draft is then saved.
     */
    private void bindCover() {
        uvtitle.refreshCover();
        DraftStore.saveDraft(strategy);
    }

    /**
     * Refreshes the title text from the shared model and saves the draft.
     */
    private void bindTitle() {
        uvtitle.refreshTitle();
        DraftStore.saveDraft(strategy);
    }

    /**
     * Refreshes the music display from the shared model and saves the draft.
     */
    private void bindBgMusic() {
        uvtitle.refreshBgMusic();
        DraftStore.saveDraft(strategy);
    }

    /**
     * Starts a server load by strategyId with the loading state shown. The result is handled by
     * RouteStrategyLoadCallback, not here.
     */
    private void loadStrategyById() {
        if (strategyService == null) {
            strategyService = new StrategyService(this);
        }
        gotoLoading();
        strategyService.loadStrategy(strategyId,
                new RouteStrategyLoadCallback(this));
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast, sometimes
     * focusing the offending field and opening the keyboard. Text and number inputs are copied
     * into strategy as they are checked, so a failed attempt still stores the values read before
     * the failure. When every check passes, it counts the uploads needed and starts the upload
     * chain.
     */
    private void validateAndSubmit() {
        if (StringUtils.isEmpty(strategy.title)) {
            showToastMessage(getString(R.string.verifyinput_plsinput,
                    getString(R.string.strategy_title)));
            return;
        }
        if (StringUtils.isEmpty(strategy.cover)) {
            showToastMessage(R.string.strategy_cover_isempty);
            return;
        }
        // All three panorama slots are required. An empty slot, for example one cleared by result
        // code 100, blocks submission.
        if (StringUtils.isEmpty(strategy.route.panorama[0])
                || StringUtils.isEmpty(strategy.route.panorama[1])
                || StringUtils.isEmpty(strategy.route.panorama[2])) {
            showToastMessage(getString(
                    R.string.verifyinput_plsselect,
                    getString(R.string.strategy_evaluate_route_panorama)));
            return;
        }
        // 准备：准备描述
        strategy.route.preparedesc = tvpreparedesc.getText().toString()
                .trim();
        if (StringUtils.isEmpty(strategy.route.preparedesc)) {
            showToastMessage(getString(
                    R.string.verifyinput_plsinput,
                    getString(R.string.strategy_evaluate_route_preparedesc)));
            KeyboardUtils.showKeyboard(this, tvpreparedesc);
            tvpreparedesc.requestFocus();
            return;
        }
        // 准备：月份
        if (strategy.route.month <= 0) {
            showToastMessage(getString(
                    R.string.verifyinput_plsselect,
                    getString(R.string.strategy_evaluate_route_month)));
            return;
        }
        // 准备：出行方式
        strategy.route.tripmode = tvtripmode.getText().toString()
                .trim();
        if (StringUtils.isEmpty(strategy.route.tripmode)) {
            showToastMessage(getString(
                    R.string.verifyinput_plsselect,
                    getString(R.string.strategy_evaluate_route_tripmode)));
            return;
        }
        // 准备：总里程
        if (!StringUtils.isEmpty(tvtotalmileage.getText().toString())) {
            try {
                strategy.route.totalmileage = Double.parseDouble(tvtotalmileage
                        .getText().toString());
            } catch (NumberFormatException e) {
                strategy.route.totalmileage = 0;
            }
        } else {
            strategy.route.totalmileage = 0;
        }
        if (strategy.route.totalmileage <= 0) {
            showToastMessage(getString(
                    R.string.verifyinput_plsinput,
                    getString(R.string.strategy_evaluate_route_totalmileage)));
            KeyboardUtils.showKeyboard(this, tvtotalmileage);
            tvtotalmileage.requestFocus();
            return;
        }
        // 准备：总人数
        if (!StringUtils.isEmpty(tvperson.getText().toString())) {
            try {
                strategy.route.person = Integer.parseInt(tvperson.getText()
                        .toString());
            } catch (NumberFormatException e) {
                strategy.route.person = 0;
            }
        } else {
            strategy.route.person = 0;
        }
        if (strategy.route.person <= 0) {
            showToastMessage(getString(
                    R.string.verifyinput_plsinput,
                    getString(R.string.strategy_evaluate_route_person)));
            KeyboardUtils.showKeyboard(this, tvperson);
            tvperson.requestFocus();
            return;
        }
        // 准备：总天数
        if (!StringUtils.isEmpty(tvdays.getText().toString())) {
            try {
                strategy.route.days = Integer.parseInt(tvdays.getText().toString());
            } catch (NumberFormatException e) {
                strategy.route.days = 0;
            }
        } else {
            strategy.route.days = 0;
        }
        if (strategy.route.days <= 0) {
            showToastMessage(getString(
                    R.string.verifyinput_plsinput,
                    getString(R.string.strategy_evaluate_route_days)));
            KeyboardUtils.showKeyboard(this, tvdays);
            tvdays.requestFocus();
            return;
        }
        // 准备：总花费
        if (!StringUtils.isEmpty(tvtotalmoney.getText().toString())) {
            try {
                strategy.route.totalmoney = Double.parseDouble(tvtotalmoney
                        .getText().toString());
            } catch (NumberFormatException e) {
                strategy.route.totalmoney = 0;
            }
        } else {
            strategy.route.totalmoney = 0;
        }
        if (strategy.route.totalmoney <= 0) {
            showToastMessage(getString(
                    R.string.verifyinput_plsinput,
                    getString(R.string.strategy_evaluate_route_totalmoney)));
            KeyboardUtils.showKeyboard(this, tvtotalmoney);
            tvtotalmoney.requestFocus();
            return;
        }
        // 准备：总花费描述
        strategy.route.totalmoneydesc = tvtotalmoneydesc.getText()
                .toString().trim();
        if (StringUtils.isEmpty(strategy.route.totalmoneydesc)) {
            showToastMessage(getString(
                    R.string.verifyinput_plsinput,
                    getString(R.string.strategy_evaluate_route_totalmoneydesc)));
            KeyboardUtils.showKeyboard(this, tvtotalmoneydesc);
            tvtotalmoneydesc.requestFocus();
            return;
        }
        // 准备：出发时间
        if (strategy.route.fromdate <= 0) {
            showToastMessage(getString(
                    R.string.verifyinput_plsselect,
                    getString(R.string.strategy_evaluate_route_fromdate)));
            return;
        }
        // 准备：结束时间
        if (strategy.route.todate <= 0) {
            showToastMessage(getString(
                    R.string.verifyinput_plsselect,
                    getString(R.string.strategy_evaluate_route_todate)));
            return;
        }
        // 路线：出发段落
        if (strategy.route.from.isEmpty()) {
            showToastMessage(R.string.strategy_evaluate_route_from_isempty);
            return;
        }
        // 路线：途经段落
        for (int i = 0; i < strategy.route.pass.size(); i++) {
            if (strategy.route.pass.get(i).isEmpty()) {
                showToastMessage(getString(
                        R.string.strategy_evaluate_route_pass_isempty,
                        (i + 1)));
                return;
            }
        }
        // 路线：终点段落
        if (strategy.route.to.isEmpty()) {
            showToastMessage(R.string.strategy_evaluate_route_to_isempty);
            return;
        }
        // 路线：车辆维修段落
        if (strategy.route.repair.size() < 1) {
            showToastMessage(R.string.strategy_evaluate_route_repair_tooshort);
            return;
        }
        for (int i = 0; i < strategy.route.repair.size(); i++) {
            if (strategy.route.repair.get(i).isEmpty()) {
                showToastMessage(getString(
                        R.string.strategy_evaluate_route_repair_isempty,
                        (i + 1)));
                return;
            }
        }
        // 路线：加油补给段落
        if (strategy.route.gasstation.size() < 1) {
            showToastMessage(R.string.strategy_evaluate_route_gasstation_tooshort);
            return;
        }
        for (int i = 0; i < strategy.route.gasstation.size(); i++) {
            if (strategy.route.gasstation.get(i).isEmpty()) {
                showToastMessage(getString(
                        R.string.strategy_evaluate_route_gasstation_isempty,
                        (i + 1)));
                return;
            }
        }
        // 路线：餐饮段落
        if (strategy.route.catering.size() < 1) {
            showToastMessage(R.string.strategy_evaluate_route_catering_tooshort);
            return;
        }
        for (int i = 0; i < strategy.route.catering.size(); i++) {
            if (strategy.route.catering.get(i).isEmpty()) {
                showToastMessage(getString(
                        R.string.strategy_evaluate_route_catering_isempty,
                        (i + 1)));
                return;
            }
        }
        // 路线：住宿段落
        if (strategy.route.quarter.size() < 1) {
            showToastMessage(R.string.strategy_evaluate_route_quarter_tooshort);
            return;
        }
        for (int i = 0; i < strategy.route.quarter.size(); i++) {
            if (strategy.route.quarter.get(i).isEmpty()) {
                showToastMessage(getString(
                        R.string.strategy_evaluate_route_quarter_isempty,
                        (i + 1)));
                return;
            }
        }
        // 路线：景点段落
        if (strategy.route.scenic.size() < 1) {
            showToastMessage(R.string.strategy_evaluate_route_scenic_tooshort);
            return;
        }
        for (int i = 0; i < strategy.route.scenic.size(); i++) {
            if (strategy.route.scenic.get(i).isEmpty()) {
                showToastMessage(getString(
                        R.string.strategy_evaluate_route_scenic_isempty,
                        (i + 1)));
                return;
            }
        }
        // 路线：危险点段落
        if (strategy.route.danger.size() < 1) {
            showToastMessage(R.string.strategy_evaluate_route_danger_tooshort);
            return;
        }
        for (int i = 0; i < strategy.route.danger.size(); i++) {
            if (strategy.route.danger.get(i).isEmpty()) {
                showToastMessage(getString(
                        R.string.strategy_evaluate_route_danger_isempty,
                        (i + 1)));
                return;
            }
        }
        // Forbid entries, like waypoints, are optional, but none may be empty.
        for (int i = 0; i < strategy.route.forbid.size(); i++) {
            if (strategy.route.forbid.get(i).isEmpty()) {
                showToastMessage(getString(
                        R.string.strategy_evaluate_route_forbid_isempty,
                        (i + 1)));
                return;
            }
        }
        // Each of the three ratings comes from a picker-filled TextView and needs a matching
        // description.
        strategy.route.indexdifficult = tvindexdifficult.getText()
                .toString().trim();
        if (StringUtils.isEmpty(strategy.route.indexdifficult)) {
            showToastMessage(getString(
                    R.string.verifyinput_plsselect,
                    getString(R.string.strategy_evaluate_route_indexdifficult)));
            return;
        }
        strategy.route.indexdifficultdesc = tvindexdifficultdesc.getText()
                .toString().trim();
        // Descriptions need at least 30 characters after trimming. String.length counts UTF-16
        // units, so 29 characters fail and 30 pass.
        if (strategy.route.indexdifficultdesc.length() < 30) {
            showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
            KeyboardUtils.showKeyboard(this, tvindexdifficultdesc);
            tvindexdifficultdesc.requestFocus();
            return;
        }
        strategy.route.indexscenic = tvindexscenic.getText().toString()
                .trim();
        if (StringUtils.isEmpty(strategy.route.indexscenic)) {
            showToastMessage(getString(
                    R.string.verifyinput_plsselect,
                    getString(R.string.strategy_evaluate_route_indexscenic)));
            return;
        }
        strategy.route.indexscenicdesc = tvindexscenicdesc.getText()
                .toString().trim();
        if (strategy.route.indexscenicdesc.length() < 30) {
            showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
            KeyboardUtils.showKeyboard(this, tvindexscenicdesc);
            tvindexscenicdesc.requestFocus();
            return;
        }
        strategy.route.indextired = tvindextired.getText().toString()
                .trim();
        if (StringUtils.isEmpty(strategy.route.indextired)) {
            showToastMessage(getString(
                    R.string.verifyinput_plsselect,
                    getString(R.string.strategy_evaluate_route_indextired)));
            return;
        }
        strategy.route.indextireddesc = tvindextireddesc.getText()
                .toString().trim();
        if (strategy.route.indextireddesc.length() < 30) {
            showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
            KeyboardUtils.showKeyboard(this, tvindextireddesc);
            tvindextireddesc.requestFocus();
            return;
        }
        // An empty video paragraph is dropped to null, so that upload counting, the upload chain
        // and the submitted data all skip it.
        if (strategy.route.video != null && strategy.route.video.isEmpty()) {
            strategy.route.video = null;
        }
        // 推荐：等级
        strategy.route.recommendlevel = tvrecommendlevel.getText()
                .toString().trim();
        if (StringUtils.isEmpty(strategy.route.recommendlevel)) {
            showToastMessage(getString(
                    R.string.verifyinput_plsselect,
                    getString(R.string.strategy_evaluate_route_recommendlevel)));
            return;
        }
        // 推荐：理由
        strategy.route.recommendreason = tvrecommendreason.getText()
                .toString().trim();
        // The recommendation reason must also be at least 30 trimmed characters.
        if (strategy.route.recommendreason.length() < 30) {
            showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
            KeyboardUtils.showKeyboard(this, tvrecommendreason);
            tvrecommendreason.requestFocus();
            return;
        }
        // 推荐：总结
        strategy.route.summary = tvsummary.getText().toString().trim();
        if (strategy.route.summary.length() < 30) {
            showToastMessage(R.string.strategy_evaluate_paragraph_content_tooshort);
            KeyboardUtils.showKeyboard(this, tvsummary);
            tvsummary.requestFocus();
            return;
        }
        // An empty closing paragraph is dropped to null, in the same way as the video, so its
        // picture is neither counted nor uploaded.
        if (strategy.route.next != null && strategy.route.next.isEmpty()) {
            strategy.route.next = null;
        }
        // Settings are written into the model before counting and uploading, so the submitted
        // object carries them.
        uvsetting.saveSettings();
        // Counts items in exactly the order uploadNextResource visits them. Adding a media field
        // to one method without the other would skew the percentage.
        totalCount = 0;
        if (MediaUtils.hasPath(strategy.cover)) {
            totalCount++;
        }
        if (MediaUtils.hasPath(strategy.route.panorama[0])) {
            totalCount++;
        }
        if (MediaUtils.hasPath(strategy.route.panorama[1])) {
            totalCount++;
        }
        if (MediaUtils.hasPath(strategy.route.panorama[2])) {
            totalCount++;
        }
        if (MediaUtils.hasPath(strategy.route.from.picture)) {
            totalCount++;
        }
        for (int i = 0; i < strategy.route.pass.size(); i++) {
            if (MediaUtils.hasPath(strategy.route.pass.get(i).picture)) {
                totalCount++;
            }
        }
        if (MediaUtils.hasPath(strategy.route.to.picture)) {
            totalCount++;
        }
        for (int i = 0; i < strategy.route.repair.size(); i++) {
            if (MediaUtils.hasPath(strategy.route.repair.get(i).picture)) {
                totalCount++;
            }
        }
        for (int i = 0; i < strategy.route.gasstation.size(); i++) {
            if (MediaUtils.hasPath(strategy.route.gasstation.get(i).picture)) {
                totalCount++;
            }
        }
        for (int i = 0; i < strategy.route.catering.size(); i++) {
            if (MediaUtils.hasPath(strategy.route.catering.get(i).picture)) {
                totalCount++;
            }
        }
        for (int i = 0; i < strategy.route.quarter.size(); i++) {
            if (MediaUtils.hasPath(strategy.route.quarter.get(i).picture)) {
                totalCount++;
            }
        }
        for (int i = 0; i < strategy.route.scenic.size(); i++) {
            if (MediaUtils.hasPath(strategy.route.scenic.get(i).picture)) {
                totalCount++;
            }
        }
        for (int i = 0; i < strategy.route.danger.size(); i++) {
            if (MediaUtils.hasPath(strategy.route.danger.get(i).picture)) {
                totalCount++;
            }
        }
        for (int i = 0; i < strategy.route.forbid.size(); i++) {
            if (MediaUtils.hasPath(strategy.route.forbid.get(i).picture)) {
                totalCount++;
            }
        }
        if (strategy.route.video != null) {
            if (MediaUtils.hasPath(strategy.route.video.picture)) {
                totalCount++;
            }
            if (MediaUtils.hasPath(strategy.route.video.video)) {
                totalCount++;
            }
        }
        if (MediaUtils.hasPath(strategy.route.summarypic[0])) {
            totalCount++;
        }
        if (MediaUtils.hasPath(strategy.route.summarypic[1])) {
            totalCount++;
        }
        if (MediaUtils.hasPath(strategy.route.summarypic[2])) {
            totalCount++;
        }
        if (strategy.route.next != null
                && MediaUtils.hasPath(strategy.route.next.picture)) {
            totalCount++;
        }
        // The extra step stands for the final submit. For example, a local cover and three local
        // panoramas give 4 + 1 = 5.
        totalCount++;
        // Starting at -1 makes the first uploadNextResource call report 0%.
        loadedCount = -1;
        uploadNextResource();
    }

    /**
     * Handles one step of the publish chain for each call. It increments progress, saves the
     * draft, then either uploads the first item still matching MediaUtils.hasPath or, once none
     * are left, submits. The chain moves forward only if the upload callbacks update the slot so
     * that it no longer matches, and then call accessUploadNextResource again; otherwise the same
     * item comes up again.
     */
    private void uploadNextResource() {
        gotoLoading(false);
        loadedCount++;
        // Progress is calculated as loadedCount / totalCount. With totalCount 5, the calls report
        // 0, 20, 40, 60 and 80 percent, and the last of those starts the submit.
        setPercent(loadedCount * 100.0F / totalCount);
        // Saving on every step means a draft taken mid-upload keeps the items already uploaded.
        DraftStore.saveDraft(strategy);
        // Order: cover, panoramas 0 to 2, start, waypoints, destination, repair, gas station,
        // catering, quarter, scenic, danger, forbid, video picture then video file, summary
        // pictures 0 to 2, closing picture. The order is the same as in the counting block.
        if (MediaUtils.hasPath(strategy.cover)) {
            uploadCover();
            return;
        }
        // All three panorama checks lead to the same method, which picks the slot again by the
        // same first-match order.
        if (MediaUtils.hasPath(strategy.route.panorama[0])) {
            uploadPanorama();
            return;
        }
        if (MediaUtils.hasPath(strategy.route.panorama[1])) {
            uploadPanorama();
            return;
        }
        if (MediaUtils.hasPath(strategy.route.panorama[2])) {
            uploadPanorama();
            return;
        }
        if (MediaUtils.hasPath(strategy.route.from.picture)) {
            uploadParagraphPicture(strategy.route.from);
            return;
        }
        for (int i = 0; i < strategy.route.pass.size(); i++) {
            if (MediaUtils.hasPath(strategy.route.pass.get(i).picture)) {
                uploadParagraphPicture(strategy.route.pass.get(i));
                return;
            }
        }
        if (MediaUtils.hasPath(strategy.route.to.picture)) {
            uploadParagraphPicture(strategy.route.to);
            return;
        }
        for (int i = 0; i < strategy.route.repair.size(); i++) {
            if (MediaUtils.hasPath(strategy.route.repair.get(i).picture)) {
                uploadParagraphPicture(strategy.route.repair.get(i));
                return;
            }
        }
        for (int i = 0; i < strategy.route.gasstation.size(); i++) {
            if (MediaUtils.hasPath(strategy.route.gasstation.get(i).picture)) {
                uploadParagraphPicture(strategy.route.gasstation.get(i));
                return;
            }
        }
        for (int i = 0; i < strategy.route.catering.size(); i++) {
            if (MediaUtils.hasPath(strategy.route.catering.get(i).picture)) {
                uploadParagraphPicture(strategy.route.catering.get(i));
                return;
            }
        }
        for (int i = 0; i < strategy.route.quarter.size(); i++) {
            if (MediaUtils.hasPath(strategy.route.quarter.get(i).picture)) {
                uploadParagraphPicture(strategy.route.quarter.get(i));
                return;
            }
        }
        for (int i = 0; i < strategy.route.scenic.size(); i++) {
            if (MediaUtils.hasPath(strategy.route.scenic.get(i).picture)) {
                uploadParagraphPicture(strategy.route.scenic.get(i));
                return;
            }
        }
        for (int i = 0; i < strategy.route.danger.size(); i++) {
            if (MediaUtils.hasPath(strategy.route.danger.get(i).picture)) {
                uploadParagraphPicture(strategy.route.danger.get(i));
                return;
            }
        }
        for (int i = 0; i < strategy.route.forbid.size(); i++) {
            if (MediaUtils.hasPath(strategy.route.forbid.get(i).picture)) {
                uploadParagraphPicture(strategy.route.forbid.get(i));
                return;
            }
        }
        // The video's picture is uploaded before its file, so a video paragraph with both takes
        // two passes through this method.
        if (strategy.route.video != null) {
            if (MediaUtils.hasPath(strategy.route.video.picture)) {
                uploadPicture(strategy.route.video);
                return;
            }
            if (MediaUtils.hasPath(strategy.route.video.video)) {
                uploadVideo(strategy.route.video);
                return;
            }
        }
        if (MediaUtils.hasPath(strategy.route.summarypic[0])) {
            uploadSummaryPic();
            return;
        }
        if (MediaUtils.hasPath(strategy.route.summarypic[1])) {
            uploadSummaryPic();
            return;
        }
        if (MediaUtils.hasPath(strategy.route.summarypic[2])) {
            uploadSummaryPic();
            return;
        }
        if (strategy.route.next != null
                && MediaUtils.hasPath(strategy.route.next.picture)) {
            uploadNextPicture(strategy.route.next);
            return;
        }
        // Reached only when no item matches hasPath any more, so the submitted object holds only
        // already-uploaded media.
        if (strategyService == null) {
            strategyService = new StrategyService(this);
        }
        // Type and subtype are set here because a model made in onApplyLoadingData never had them
        // stamped.
        strategy.type = EvaluateType.Category.evaluate.getValue();
        strategy.subtype = EvaluateType.EvaluateTypeValue.route.getValue();
        strategyService.submit(strategy, new RouteSubmitCallback(this));
    }

    /**
     * Sends the cover URI with the strategy_cover type. RouteCoverUploadCallback is given only the
     * activity, so updating the cover and continuing the chain is up to that callback.
     */
    private void uploadCover() {
        if (resourceLoader == null) {
            resourceLoader = new UploadRequest(this);
        }
        KeyboardUtils.hideKeyboard(this);
        gotoLoading();
        resourceLoader.uploadImage(
                UploadType.strategy_cover,
                Uri.parse(strategy.cover),
                new RouteCoverUploadCallback(this));
    }

    /**
     * Re-selects the first panorama slot that matches hasPath. The callback receives no index, so
     * the slot that was uploaded is implied by the same 0, 1, 2 order.
     */
    private void uploadPanorama() {
        String path = "";
        if (MediaUtils.hasPath(strategy.route.panorama[0])) {
            path = strategy.route.panorama[0];
        } else if (MediaUtils.hasPath(strategy.route.panorama[1])) {
            path = strategy.route.panorama[1];
        } else if (MediaUtils.hasPath(strategy.route.panorama[2])) {
            path = strategy.route.panorama[2];
        }
        if (resourceLoader == null) {
            resourceLoader = new UploadRequest(this);
        }
        KeyboardUtils.hideKeyboard(this);
        gotoLoading();
        resourceLoader.uploadImage(
                UploadType.strategy_pic,
                Uri.parse(path),
                new RoutePanoramaUploadCallback(this));
    }

    /**
     * All three slots are redrawn and the draft is saved, even when only one changed.
     */
    private void bindPanorama() {
        imgpanorama0.setImageUrl(strategy.route.panorama[0]);
        imgpanorama1.setImageUrl(strategy.route.panorama[1]);
        imgpanorama2.setImageUrl(strategy.route.panorama[2]);
        DraftStore.saveDraft(strategy);
    }

    /**
     * Runs while hintList is null. RouteOptionsCallback handles the response; setHintList is the
     * member that fills the list.
     */
    private void loadRouteOptions() {
        if (strategyService == null) {
            strategyService = new StrategyService(this);
        }
        gotoLoading();
        strategyService.loadOptions(new RouteOptionsCallback(this));
    }

    /**
     * Chooses a slot the same way uploadPanorama does: the first of summary pictures 0 to 2 that
     * matches hasPath. The callback again gets no index.
     */
    private void uploadSummaryPic() {
        String path = "";
        if (MediaUtils.hasPath(strategy.route.summarypic[0])) {
            path = strategy.route.summarypic[0];
        } else if (MediaUtils.hasPath(strategy.route.summarypic[1])) {
            path = strategy.route.summarypic[1];
        } else if (MediaUtils.hasPath(strategy.route.summarypic[2])) {
            path = strategy.route.summarypic[2];
        }
        if (resourceLoader == null) {
            resourceLoader = new UploadRequest(this);
        }
        KeyboardUtils.hideKeyboard(this);
        gotoLoading();
        resourceLoader.uploadImage(UploadType.strategy_pic,
                Uri.parse(path), new RouteSummaryPicUploadCallback(this));
    }

    /**
     * Shared by the start, destination and every list paragraph. The callback receives the exact
     * paragraph object, so it can update that paragraph whichever list it belongs to.
     */
    private void uploadParagraphPicture(
            final ParagraphData.ParagraphEntity paragraph) {
        if (resourceLoader == null) {
            resourceLoader = new UploadRequest(this);
        }
        KeyboardUtils.hideKeyboard(this);
        gotoLoading();
        resourceLoader.uploadImage(
                UploadType.strategy_pic,
                Uri.parse(paragraph.picture),
                new RouteParagraphPictureUploadCallback(this, paragraph));
    }

    /**
     * Same as uploadParagraphPicture but with a callback of its own for the closing paragraph.
     */
    private void uploadNextPicture(final ParagraphData.ParagraphEntity paragraph) {
        if (resourceLoader == null) {
            resourceLoader = new UploadRequest(this);
        }
        KeyboardUtils.hideKeyboard(this);
        gotoLoading();
        resourceLoader.uploadImage(UploadType.strategy_pic,
                Uri.parse(paragraph.picture), new RouteNextPictureUploadCallback(this, paragraph));
    }

    /**
     * Copies every model field into its view and sets input hints from the loaded options. It then
     * binds each paragraph section and the images, and saves the draft.
     */
    private void bindFormFields() {
        tvpreparedesc.setHint(findHint("StrategyEvaluateRoutePrepareDesc"));
        tvpreparedesc.setText(strategy.route.preparedesc);
        // Month 0 shows an empty text, so the unset state displays nothing rather than "0". Month
        // 7 shows "7".
        tvmonth.setText(strategy.route.month > 0 ? String
                .valueOf(strategy.route.month) : "");
        tvtripmode.setText(strategy.route.tripmode);
        tvtotalmileage.setHint(findHint("StrategyEvaluateRouteTotalMileage"));
        // Numbers are written only when positive, so an unset 0 leaves the field empty with its
        // hint visible. A stored 12.5 is shown as "12.5".
        if (strategy.route.totalmileage > 0) {
            tvtotalmileage.setText(String
                    .valueOf(strategy.route.totalmileage));
        }
        tvperson.setHint(findHint("StrategyEvaluateRoutePerson"));
        if (strategy.route.person > 0) {
            tvperson.setText(String
                    .valueOf(strategy.route.person));
        }
        tvdays.setHint(findHint("StrategyEvaluateRouteDays"));
        if (strategy.route.days > 0) {
            tvdays.setText(String
                    .valueOf(strategy.route.days));
        }
        tvtotalmoney.setHint(findHint("StrategyEvaluateRouteTotalMoney"));
        if (strategy.route.totalmoney > 0) {
            tvtotalmoney.setText(String
                    .valueOf(strategy.route.totalmoney));
        }
        tvtotalmoneydesc.setHint(findHint("StrategyEvaluateRouteTotalMoneyDesc"));
        tvtotalmoneydesc.setText(strategy.route.totalmoneydesc);
        // Dates are shown only when set. A value of 0 leaves whatever text the view already had.
        if (strategy.route.fromdate > 0) {
            tvfromdate.setText(dateFormat.format(new Date(strategy.route.fromdate)));
        }
        if (strategy.route.todate > 0) {
            tvtodate.setText(dateFormat.format(new Date(strategy.route.todate)));
        }
        // Each section is re-bound from the current model. The list binds reuse the rows already
        // in their containers.
        bindFrom();
        bindPassList();
        bindTo();
        bindRepairList();
        bindGasStationList();
        bindQuarterList();
        bindCateringList();
        bindScenicList();
        bindDangerList();
        bindForbidList();
        bindVideo();
        tvindexdifficult.setText(strategy.route.indexdifficult);
        tvindexdifficultdesc.setText(strategy.route.indexdifficultdesc);
        tvindexdifficultdesc.setHint(findHint("StrategyEvaluateRouteIndexDifficultDesc"));
        tvindexscenic.setText(strategy.route.indexscenic);
        tvindexscenicdesc.setText(strategy.route.indexscenicdesc);
        tvindexscenicdesc.setHint(findHint("StrategyEvaluateRouteIndexScenicDesc"));
        tvindextired.setText(strategy.route.indextired);
        tvindextireddesc.setText(strategy.route.indextireddesc);
        tvindextireddesc.setHint(findHint("StrategyEvaluateRouteIndexTiredDesc"));
        tvrecommendlevel.setText(strategy.route.recommendlevel);
        tvrecommendreason.setHint(findHint("StrategyEvaluateRouteRecommendReason"));
        tvrecommendreason.setText(strategy.route.recommendreason);
        tvsummary.setHint(findHint("StrategyEvaluateRouteSummary"));
        tvsummary.setText(strategy.route.summary);
        bindSummaryPics();
        bindNext();
        // Saved once more after all fields are bound, which covers the list binds, since those do
        // not save by themselves.
        DraftStore.saveDraft(strategy);
    }

    /**
     * Arrows are hidden for this single paragraph, then the listener and data are applied, and the
     * draft is saved.
     */
    private void bindFrom() {
        uvfrom.hideArrows();
        uvfrom.setListener(fromListener);
        uvfrom.setData(strategy.route.from);
        DraftStore.saveDraft(strategy);
    }

    /**
     * Reuses existing child rows by position, adds a new ParagraphView only when the list is
     * longer than the container, and hides leftover rows instead of removing them. For example, 2
     * entries in a container of 4 rows fill rows 0 and 1 and hide rows 2 and 3.
     */
    private void bindPassList() {
        for (int i = 0; i < strategy.route.pass.size(); i++) {
            ParagraphView paragraphView = null;
            // The cast assumes every child of the container is a ParagraphView.
            if (i < llpass.getChildCount()) {
                paragraphView = (ParagraphView) llpass.getChildAt(i);
            } else {
                paragraphView = new ParagraphView(this);
                llpass.addView(paragraphView);
            }
            paragraphView.setListener(passListener);
            paragraphView.setVisibility(View.VISIBLE);
            paragraphView
                    .setData(strategy.route.pass.get(i));
        }
        // Hidden rows stay in the container and are shown again if the list grows back.
        for (int i = strategy.route.pass.size(); i < llpass.getChildCount(); i++) {
            llpass.getChildAt(i).setVisibility(View.GONE);
        }
        // The add button is hidden once there are 3 waypoints, which caps the list at 3 when
        // adding goes through it.
        imgaddpass.setVisibility(strategy.route.pass.size() >= 3 ?
                View.GONE : View.VISIBLE);
    }

    /**
     * Shown like the start paragraph: arrows hidden, listener and data applied, draft saved.
     */
    private void bindTo() {
        uvto.hideArrows();
        uvto.setListener(toListener);
        uvto.setData(strategy.route.to);
        DraftStore.saveDraft(strategy);
    }

    /**
     * Uses the same reuse, add and hide scheme as bindPassList.
     */
    private void bindRepairList() {
        for (int i = 0; i < strategy.route.repair.size(); i++) {
            ParagraphView paragraphView = null;
            if (i < llrepair.getChildCount()) {
                paragraphView = (ParagraphView) llrepair.getChildAt(i);
            } else {
                paragraphView = new ParagraphView(this);
                llrepair.addView(paragraphView);
            }
            paragraphView.setListener(repairListener);
            paragraphView.setVisibility(View.VISIBLE);
            paragraphView.setData(strategy.route.repair.get(i));
        }
        for (int i = strategy.route.repair.size(); i < llrepair.getChildCount(); i++) {
            llrepair.getChildAt(i).setVisibility(View.GONE);
        }
        // The cap for repair entries is 5, where waypoints stop at 3.
        imgaddrepair.setVisibility(strategy.route.repair.size() >= 5 ?
                View.GONE : View.VISIBLE);
    }

    /**
     * Uses the same row scheme with the gas station listener, and the add button hides at 5
     * entries.
     */
    private void bindGasStationList() {
        for (int i = 0; i < strategy.route.gasstation.size(); i++) {
            ParagraphView paragraphView = null;
            if (i < llgasstation.getChildCount()) {
                paragraphView = (ParagraphView) llgasstation.getChildAt(i);
            } else {
                paragraphView = new ParagraphView(this);
                llgasstation.addView(paragraphView);
            }
            paragraphView.setListener(gasStationListener);
            paragraphView.setVisibility(View.VISIBLE);
            paragraphView.setData(strategy.route.gasstation.get(i));
        }
        for (int i = strategy.route.gasstation.size(); i < llgasstation.getChildCount(); i++) {
            llgasstation.getChildAt(i).setVisibility(View.GONE);
        }
        imgaddgasstation.setVisibility(strategy.route.gasstation.size() >= 5 ?
                View.GONE : View.VISIBLE);
    }

    /**
     * Uses the same row scheme for catering, with the add button hidden at 5 entries.
     */
    private void bindCateringList() {
        for (int i = 0; i < strategy.route.catering.size(); i++) {
            ParagraphView paragraphView = null;
            if (i < llcatering.getChildCount()) {
                paragraphView = (ParagraphView) llcatering.getChildAt(i);
            } else {
                paragraphView = new ParagraphView(this);
                llcatering.addView(paragraphView);
            }
            paragraphView.setListener(cateringListener);
            paragraphView.setVisibility(View.VISIBLE);
            paragraphView.setData(strategy.route.catering.get(i));
        }
        for (int i = strategy.route.catering.size(); i < llcatering.getChildCount(); i++) {
            llcatering.getChildAt(i).setVisibility(View.GONE);
        }
        imgaddcatering.setVisibility(strategy.route.catering.size() >= 5 ?
                View.GONE : View.VISIBLE);
    }

    /**
     * Uses the same row scheme for quarter entries, with a cap of 5.
     */
    private void bindQuarterList() {
        for (int i = 0; i < strategy.route.quarter.size(); i++) {
            ParagraphView paragraphView = null;
            if (i < llquarter.getChildCount()) {
                paragraphView = (ParagraphView) llquarter.getChildAt(i);
            } else {
                paragraphView = new ParagraphView(this);
                llquarter.addView(paragraphView);
            }
            paragraphView.setListener(quarterListener);
            paragraphView.setVisibility(View.VISIBLE);
            paragraphView.setData(strategy.route.quarter.get(i));
        }
        for (int i = strategy.route.quarter.size(); i < llquarter.getChildCount(); i++) {
            llquarter.getChildAt(i).setVisibility(View.GONE);
        }
        imgaddquarter.setVisibility(strategy.route.quarter.size() >= 5 ?
                View.GONE : View.VISIBLE);
    }

    /**
     * Uses the same row scheme for scenic entries, with a cap of 5.
     */
    private void bindScenicList() {
        for (int i = 0; i < strategy.route.scenic.size(); i++) {
            ParagraphView paragraphView = null;
            if (i < llscenic.getChildCount()) {
                paragraphView = (ParagraphView) llscenic.getChildAt(i);
            } else {
                paragraphView = new ParagraphView(this);
                llscenic.addView(paragraphView);
            }
            paragraphView.setListener(scenicListener);
            paragraphView.setVisibility(View.VISIBLE);
            paragraphView.setData(strategy.route.scenic.get(i));
        }
        for (int i = strategy.route.scenic.size(); i < llscenic.getChildCount(); i++) {
            llscenic.getChildAt(i).setVisibility(View.GONE);
        }
        imgaddscenic.setVisibility(strategy.route.scenic.size() >= 5 ?
                View.GONE : View.VISIBLE);
    }

    /**
     * Uses the same row scheme for danger entries, with a cap of 5.
     */
    private void bindDangerList() {
        for (int i = 0; i < strategy.route.danger.size(); i++) {
            ParagraphView paragraphView = null;
            if (i < lldanger.getChildCount()) {
                paragraphView = (ParagraphView) lldanger.getChildAt(i);
            } else {
                paragraphView = new ParagraphView(this);
                lldanger.addView(paragraphView);
            }
            paragraphView.setListener(dangerListener);
            paragraphView.setVisibility(View.VISIBLE);
            paragraphView.setData(strategy.route.danger.get(i));
        }
        for (int i = strategy.route.danger.size(); i < lldanger.getChildCount(); i++) {
            lldanger.getChildAt(i).setVisibility(View.GONE);
        }
        imgadddanger.setVisibility(strategy.route.danger.size() >= 5 ?
                View.GONE : View.VISIBLE);
    }

    /**
     * Uses the same row scheme for forbid entries. Forbid is optional, so the list may have no
     * rows, but the add button still hides at 5.
     */
    private void bindForbidList() {
        for (int i = 0; i < strategy.route.forbid.size(); i++) {
            ParagraphView paragraphView = null;
            if (i < llforbid.getChildCount()) {
                paragraphView = (ParagraphView) llforbid.getChildAt(i);
            } else {
                paragraphView = new ParagraphView(this);
                llforbid.addView(paragraphView);
            }
            paragraphView.setListener(forbidListener);
            paragraphView.setVisibility(View.VISIBLE);
            paragraphView.setData(strategy.route.forbid.get(i));
        }
        for (int i = strategy.route.forbid.size(); i < llforbid.getChildCount(); i++) {
            llforbid.getChildAt(i).setVisibility(View.GONE);
        }
        imgaddforbid.setVisibility(strategy.route.forbid.size() >= 5 ?
                View.GONE : View.VISIBLE);
    }

    /**
     * route.video may be null, either before any edit or after validateAndSubmit drops an empty
     * one, and it is passed to the view as it is.
     */
    private void bindVideo() {
        uvvideo.hideArrows();
        uvvideo.setListener(videoListener);
        uvvideo.setData(strategy.route.video);
        DraftStore.saveDraft(strategy);
    }

    /**
     * Uploads the video paragraph's cover picture. Its callback differs from the one for list
     * paragraphs, so the results are routed separately.
     */
    private void uploadPicture(final ParagraphData.ParagraphEntity paragraph) {
        if (resourceLoader == null) {
            resourceLoader = new UploadRequest(this);
        }
        KeyboardUtils.hideKeyboard(this);
        gotoLoading();
        resourceLoader.uploadImage(UploadType.strategy_pic,
                Uri.parse(paragraph.picture), new RouteVideoPictureUploadCallback(this, paragraph));
    }

    /**
     * Sends the video file through uploadImage with the strategy_video upload type; only the type
     * marks it as a video.
     */
    private void uploadVideo(final ParagraphData.ParagraphEntity paragraph) {
        if (resourceLoader == null) {
            resourceLoader = new UploadRequest(this);
        }
        KeyboardUtils.hideKeyboard(this);
        gotoLoading();
        resourceLoader.uploadImage(
                UploadType.strategy_video,
                Uri.parse(paragraph.video),
                new RouteVideoUploadCallback(this, paragraph));
    }

    /**
     * The time field is formatted through DateFormat.format(Object), which treats a Number as
     * epoch milliseconds. When next is null or its time is 0, the text is left as it was rather
     * than cleared.
     */
    private void bindNext() {
        if (strategy.route.next != null
                && strategy.route.next.time > 0) {
            tvnexttime.setText(dateFormat.format(
                    strategy.route.next.time));
        }
        uvnext.hideArrows();
        uvnext.setListener(nextListener);
        uvnext.setData(strategy.route.next);
        DraftStore.saveDraft(strategy);
    }

    /**
     * Redraws all three summary image slots from the model and saves the draft.
     */
    private void bindSummaryPics() {
        imgsummarypic0.setImageUrl(strategy.route.summarypic[0]);
        imgsummarypic1.setImageUrl(strategy.route.summarypic[1]);
        imgsummarypic2.setImageUrl(strategy.route.summarypic[2]);
        DraftStore.saveDraft(strategy);
    }

    /**
     * Linear search returning the first option whose key matches. It returns an empty string when
     * options are not loaded or the key is absent, so setHint never gets null.
     */
    private String findHint(String key) {
        if (hintList != null) {
            for (HintOption item : hintList) {
                if (item.key.equals(key)) {
                    return item.hint;
                }
            }
        }
        return "";
    }

    /**
     * Same lookup as findHint but returns the option's value array. The result is null, not empty,
     * when nothing matches, so callers must check for null.
     */
    private String[] findHintValues(String key) {
        if (hintList != null) {
            for (HintOption item : hintList) {
                if (item.key.equals(key)) {
                    return item.value;
                }
            }
        }
        return null;
    }

    /**
     * Calls the parent's finish directly and is exposed as accessSuperFinish. No finish override
     * exists in this class, so it behaves the same as finish here.
     */
    private void superFinish() {
        super.finish();
    }

    // Static accessors to private state and methods
    public static void accessValidateAndSubmit(RouteActivity activity) {
        activity.validateAndSubmit();
    }

    /**
     * Gives helper classes a way to close the screen through the parent's finish.
     */
    public static void accessSuperFinish(RouteActivity activity) {
        activity.superFinish();
    }

    public static void accessBindViews(RouteActivity activity) {
        activity.bindViews();
    }

    /**
     * Lets helpers branch on edit or copy versus a new entry, for example when handling a draft or
     * a loaded strategy.
     */
    public static AddActivity.ActionType getActionType(RouteActivity activity) {
        return activity.actionType;
    }

    public static void accessInitStrategy(RouteActivity activity) {
        activity.initStrategy();
    }

    /**
     * The two counters are exposed so that code outside the class can read upload progress as
     * loadedCount / totalCount.
     */
    public static int getLoadedCount(RouteActivity activity) {
        return activity.loadedCount;
    }

    public static int getTotalCount(RouteActivity activity) {
        return activity.totalCount;
    }

    /**
     * Re-enters the upload chain. It has to run after each successful upload for publishing to
     * reach the submit step.
     */
    public static void accessUploadNextResource(RouteActivity activity) {
        activity.uploadNextResource();
    }

    /**
     * Returns the live model object itself, so changes made through it are visible to every bind
     * method.
     */
    public static ParagraphData getStrategy(RouteActivity activity) {
        return activity.strategy;
    }

    /**
     * Replaces the model and returns the same value so it can be used inside an expression. The
     * views are not re-bound; a call such as accessBindViews must follow.
     */
    public static ParagraphData setStrategy(RouteActivity activity, ParagraphData strategy) {
        activity.strategy = strategy;
        return strategy;
    }

    public static OptionPicker setOptionPicker(RouteActivity activity, OptionPicker optionPicker) {
        activity.optionPicker = optionPicker;
        return optionPicker;
    }

    /**
     * Takes a raw ArrayList. Its elements must be HintOption, or findHint will fail when it reads
     * them.
     */
    public static ArrayList setHintList(RouteActivity activity, ArrayList hintList) {
        activity.hintList = hintList;
        return hintList;
    }

    /**
     * Returns null for an unknown key or before options are loaded, the same as findHintValues.
     */
    public static String[] accessFindHintValues(RouteActivity activity, String key) {
        return activity.findHintValues(key);
    }

    /**
     * Exposes the timer handler, so code outside can queue or remove messages on it.
     */
    public static Handler getHandler(RouteActivity activity) {
        return activity.mHandler;
    }

    public static void accessBindVideo(RouteActivity activity) {
        activity.bindVideo();
    }

    public static void accessBindPassList(RouteActivity activity) {
        activity.bindPassList();
    }

    public static void accessBindRepairList(RouteActivity activity) {
        activity.bindRepairList();
    }

    public static void accessBindGasStationList(RouteActivity activity) {
        activity.bindGasStationList();
    }

    public static void accessBindCateringList(RouteActivity activity) {
        activity.bindCateringList();
    }

    public static void accessBindQuarterList(RouteActivity activity) {
        activity.bindQuarterList();
    }

    public static void accessBindScenicList(RouteActivity activity) {
        activity.bindScenicList();
    }

    public static void accessBindDangerList(RouteActivity activity) {
        activity.bindDangerList();
    }

    public static void accessBindForbidList(RouteActivity activity) {
        activity.bindForbidList();
    }

    public static void accessBindNext(RouteActivity activity) {
        activity.bindNext();
    }

    public static void accessConfirmExit(RouteActivity activity) {
        activity.confirmExit();
    }

    /**
     * These getters hand out the picker-backed TextViews. The picker listeners write into them,
     * and validateAndSubmit later reads back trip mode, ratings and recommendation level from
     * those same views.
     */
    public static TextView getMonthView(RouteActivity activity) {
        return activity.tvmonth;
    }

    public static OptionPicker getOptionPicker(RouteActivity activity) {
        return activity.optionPicker;
    }

    public static TextView getTripModeView(RouteActivity activity) {
        return activity.tvtripmode;
    }

    public static TextView getFromDateView(RouteActivity activity) {
        return activity.tvfromdate;
    }

    /**
     * Returns the shared formatter, so dates written by the listeners match the format
     * bindFormFields uses.
     */
    public static SimpleDateFormat getDateFormat(RouteActivity activity) {
        return activity.dateFormat;
    }

    public static TextView getToDateView(RouteActivity activity) {
        return activity.tvtodate;
    }

    public static TextView getIndexDifficultView(RouteActivity activity) {
        return activity.tvindexdifficult;
    }

    public static TextView getIndexScenicView(RouteActivity activity) {
        return activity.tvindexscenic;
    }

    public static TextView getIndexTiredView(RouteActivity activity) {
        return activity.tvindextired;
    }

    public static TextView getRecommendLevelView(RouteActivity activity) {
        return activity.tvrecommendlevel;
    }

    /**
     * The closing paragraph's time label; bindNext writes to it only when a positive time is set.
     */
    public static TextView getNextTimeView(RouteActivity activity) {
        return activity.tvnexttime;
    }

    /**
     * Exposes the setting view that bindViews fills and validateAndSubmit saves from.
     */
    public static SettingView getSettingView(RouteActivity activity) {
        return activity.uvsetting;
    }

    public static TextView getMoreView(RouteActivity activity) {
        return activity.tvmore;
    }
}
