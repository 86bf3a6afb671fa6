/*
 * Lets the user compose a travel guide draft and publish it. The draft is a Journal holding a
 * title, a cover, background music, start, end and pass points, an ordered list of text, picture
 * and video paragraphs, and a category. onQueryArguments reads the mode and ids from the intent,
 * and onApplyData attaches the header and footer views to the list. onApplyLoadingData loads
 * categories if needed, then the draft for that mode. Picker screens report back through
 * onActivityResult by request code, and each update method refreshes its view and saves the draft
 * to AppPrefs.
 */
package com.evnenor.travel.app.activity.strategy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.AlbumActivity;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;
import com.evnenor.travel.app.view.strategy.publish.AddView;
import com.evnenor.travel.app.view.strategy.publish.ListView;
import com.evnenor.travel.app.view.strategy.publish.ParagraphView;
import com.evnenor.travel.external.amap.AmapUtils;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import java.util.ArrayList;

import unnamed.AddMenuListener;
import unnamed.AllCategoryApi;
import unnamed.AppPrefs;
import unnamed.BgMusic;
import unnamed.CategoryLoadCallback;
import unnamed.CityDataCallback;
import unnamed.ClearDraftClickListener;
import unnamed.CoverUploadCallback;
import unnamed.DialogUtils;
import unnamed.DraftClickListener;
import unnamed.EditParagraphClickListener;
import unnamed.ExitConfirmClickListener;
import unnamed.FetchByNavigateCallback;
import unnamed.GenerateStrategyCallback;
import unnamed.Journal;
import unnamed.Journal.Paragraph;
import unnamed.Journal.Waypoint;
import unnamed.NaviItemActionListener;
import unnamed.Navigation.TrackPoint;
import unnamed.PassPointView;
import unnamed.ParagraphActionListener;
import unnamed.ParagraphPictureUploadCallback;
import unnamed.ParagraphVideoCoverUploadCallback;
import unnamed.ParagraphVideoUploadCallback;
import unnamed.Poi;
import unnamed.PublishSettingView;
import unnamed.PublishTitleView;
import unnamed.RegionOption;
import unnamed.RouteEditView;
import unnamed.SaveStrategyCallback;
import unnamed.StrategyItem2;
import unnamed.StrategyWriteApi;
import unnamed.StringUtils;
import unnamed.SubmitClickListener2;
import unnamed.UiUtils;
import unnamed.UploadRequest;
import unnamed.UploadToken;
import unnamed.VideoInfo;

public class AddActivity extends LoadingActivity {

	/**
	 * Read by ordinal from the "actiontype" extra, so the declaration order is part of the intent
	 * contract. A missing extra gives 0 (notset), and a value outside 0 to 5 makes values()[...]
	 * throw.
	 */
	public enum ActionType {
		notset, sign, fromnavigate, edit, copy, merge
	}

	@ViewInject
	private ListView lstdata;

	@ViewInject
	private TitleBar titlebar;

	private ActionType actionType;
	private String navigateId;
	private String editId;
	/**
	 * Guides to combine in merge mode, fetched one by one in list order; mergeIndex is the
	 * position of the fetch in progress.
	 */
	private ArrayList<StrategyItem2> mergeItems;
	private int mergeIndex;
	/**
	 * insertIndex is the draft.paragraphs position where new text, picture and video paragraphs
	 * go; passIndex is the waypoint that a 1009 result replaces.
	 */
	private int insertIndex;
	private int passIndex;
	/**
	 * The paragraph a pending picker result should change; while it is null, text and video
	 * results insert a new paragraph instead. Each handler that uses it sets it back to null.
	 */
	private Paragraph editingParagraph;

	/**
	 * The guide being edited; views receive it through setData in bindViews, so replacing it needs
	 * another bindViews call, as the 1006 result does.
	 */
	private Journal draft;

	private PublishTitleView headerView;
	private PublishSettingView footerView;
	private RouteEditView fromToView;
	private AddView addView;

	private AddView.AddViewListener addViewListener = new AddMenuListener(
			this);

	private ParagraphView.ParagraphViewListener paragraphListener = new ParagraphActionListener(
			this);

	private PassPointView.PassPointListener headerListener = new NaviItemActionListener(
			this);

	/**
	 * Each is created on first use by the methods that need it.
	 */
	private StrategyWriteApi publisher;
	private UploadRequest uploader;
	private AllCategoryApi templateLoader;

	/**
	 * Static accessors like this one let the listener and callback classes, which get this
	 * activity in their constructors, read and change its private fields and call its private
	 * methods.
	 */
	public static int setInsertIndex(AddActivity ia, int i) {
		return ia.insertIndex = i;
	}

	public static Paragraph setEditingParagraph(AddActivity ia, Paragraph p) {
		return ia.editingParagraph = p;
	}

	public static Journal getDraft(AddActivity ia) {
		return ia.draft;
	}

	public static Journal setDraft(AddActivity ia, Journal j) {
		return ia.draft = j;
	}

	/**
	 * Uploads a picture paragraph's local file as a strategy picture. The shared uploader is
	 * created lazily, and the keyboard is hidden and the loading state shown before the request;
	 * ParagraphPictureUploadCallback takes the result.
	 */
	private void uploadLocalPicture(Paragraph p) {
		if (uploader == null) {
			uploader = new UploadRequest(this);
		}
		UiUtils.hideKeyboard(this);
		this.gotoLoading();
		uploader.uploadImage(UploadToken.UploadType.strategy_pic, Uri.parse(p.local),
				new ParagraphPictureUploadCallback(this, p));
	}

	public static void launchForResult(AddActivity ia, Class class1, int i) {
		ia.startActivityForResult(class1, i);
	}

	public static void showToast(AddActivity ia, String s) {
		ia.showToastMessage(s);
	}

	public static ParagraphView.ParagraphViewListener getParagraphListener(AddActivity ia) {
		return ia.paragraphListener;
	}

	/**
	 * Same flow for a video paragraph's thumbnail held in picture, handled by
	 * ParagraphVideoCoverUploadCallback; uploadNext calls it before uploadVideo for the same
	 * paragraph.
	 */
	private void uploadPicture(Paragraph p) {
		if (uploader == null) {
			uploader = new UploadRequest(this);
		}
		UiUtils.hideKeyboard(this);
		this.gotoLoading();
		uploader.uploadImage(UploadToken.UploadType.strategy_pic,
				Uri.parse(p.picture),
				new ParagraphVideoCoverUploadCallback(this, p));
	}

	public static void showToastResId(AddActivity ia, int i) {
		ia.showToastMessage(i);
	}

	public static void launchActivityForResult(AddActivity ia, Class class1,
			int i) {
		ia.startActivityForResult(class1, i);
	}

	public static void showMessage(AddActivity ia, String s) {
		ia.showToastMessage(s);
	}

	public static int setPassIndex(AddActivity ia, int i) {
		return ia.passIndex = i;
	}

	public static AddView.AddViewListener getViewListener(AddActivity ia) {
		return ia.addViewListener;
	}

	public static void showNotice(AddActivity ia, String s) {
		ia.showToastMessage(s);
	}

	/**
	 * The video file itself also goes through uploadImage, with the strategy_video upload type.
	 */
	private void uploadVideo(Paragraph p) {
		if (uploader == null) {
			uploader = new UploadRequest(this);
		}
		UiUtils.hideKeyboard(this);
		this.gotoLoading();
		uploader.uploadImage(UploadToken.UploadType.strategy_video, Uri.parse(p.local),
				new ParagraphVideoUploadCallback(this, p));
	}

	public static void showWarning(AddActivity ia, String s) {
		ia.showToastMessage(s);
	}

	public static Paragraph getEditingParagraph(AddActivity ia) {
		return ia.editingParagraph;
	}

	public static void showAlert(AddActivity ia, String s) {
		ia.showToastMessage(s);
	}

	public static void refreshList(AddActivity ia) {
		ia.refreshParagraphs();
	}

	/**
	 * Reached from the back key and through requestExit; ExitConfirmClickListener decides what
	 * confirming does.
	 */
	private void confirmExit() {
		DialogUtils.showAlertDialog(this,
				this.getString(R.string.strategy_publish_exitconfirm),
				new ExitConfirmClickListener(this));
	}

	/**
	 * Offers the draft saved in AppPrefs when it matches the current one, meaning both are new, or
	 * both carry the same non-empty id. In that case the dialog's two listeners take over and no
	 * views are bound here; otherwise the current draft is bound at once.
	 */
	private void loadDraft() {
		if (draft == null) {
			draft = new Journal();
		}
		Journal data = null;
		boolean isRefreshDraft = false;
		boolean isOwnerDraft = false;
		data = AppPrefs.getPublishDraft();
		if (data != null) {
			isRefreshDraft = data.isNew() && draft.isNew();
			isOwnerDraft = !StringUtils.isEmpty(data.id) && data.id.equals(draft.id);
			if (isRefreshDraft | isOwnerDraft) {
				DialogUtils.showAlertDialogWithCancel(this,
						this.getString(R.string.strategy_publish_draftconfirm),
						new EditParagraphClickListener(this, data), new ClearDraftClickListener(this));
				return;
			}
		}
		bindViews();
	}

	/**
	 * Hands the draft to each view before the refresh calls, which replace a null from, to, pass
	 * or paragraphs with an empty value and save after each step. promptCover runs last so that a
	 * fresh, coverless guide opens the album picker.
	 */
	private void bindViews() {
		headerView.setData(draft);
		fromToView.setData(draft);
		lstdata.setData(draft);
		footerView.setData(draft);
		updateCover();
		updateTitle();
		updateMusic();
		updateFrom();
		updatePass();
		updateTo();
		refreshParagraphs();
		updateCategory();
		promptCover();
	}

	private void updateCover() {
		headerView.refreshCover();
		AppPrefs.savePublishDraft(draft);
	}

	private void updateTitle() {
		headerView.refreshTitle();
		AppPrefs.savePublishDraft(draft);
	}

	private void updateMusic() {
		headerView.refreshBgMusic();
		AppPrefs.savePublishDraft(draft);
	}

	private void updateFrom() {
		if (draft.from == null) {
			draft.from = new TrackPoint();
		}
		fromToView.refreshStartPoint();
		AppPrefs.savePublishDraft(draft);
	}

	private void updateTo() {
		if (draft.to == null) {
			draft.to = new TrackPoint();
		}
		fromToView.refreshEndPoint();
		AppPrefs.savePublishDraft(draft);
	}

	private void refreshParagraphs() {
		if (draft.paragraphs == null) {
			draft.paragraphs = new ArrayList<Paragraph>();
		}
		lstdata.notifyDataSetChanged();
		AppPrefs.savePublishDraft(draft);
	}

	/**
	 * Only a fresh guide (notset; sign does not qualify) without a cover gets here. The saved
	 * draft is cleared and the album picker opens with a count extra of 9 under request 2001,
	 * handled in onActivityResult.
	 */
	private void promptCover() {
		if (this.actionType == ActionType.notset
				&& StringUtils.isEmpty(draft.getCover())) {
			AppPrefs.savePublishDraft(null);
			Intent intent = new Intent(this, AlbumActivity.class);
			intent.putExtra("count", 9);
			startActivityForResult(intent, 2001);
		}
	}

	/**
	 * Each loader shows the loading state and fetches from the server; its callback class
	 * continues from the response.
	 */
	private void loadNavigate() {
		if (publisher == null) {
			publisher = new StrategyWriteApi(this);
		}
		gotoLoading();
		publisher.fetchByNavigate(navigateId,
				new FetchByNavigateCallback(this));
	}

	private void loadEdit() {
		if (publisher == null) {
			publisher = new StrategyWriteApi(this);
		}
		gotoLoading();
		publisher.fetchForEdit(editId,
				new SaveStrategyCallback(this));
	}

	/**
	 * Needs a non-empty mergeItems, since get(0) throws on an empty list; mergeFetched chains the
	 * remaining fetches.
	 */
	private void loadMerge() {
		if (publisher == null) {
			publisher = new StrategyWriteApi(this);
		}
		gotoLoading();
		mergeIndex = 0;
		publisher.fetchForEdit(mergeItems.get(0).id,
				new SaveStrategyCallback(this));
	}

	/**
	 * Takes one fetched guide of a merge: the first gives the new draft (no id) its title, cover
	 * and route, and each adds its paragraphs in the order picked. Returns false while guides are
	 * left to fetch.
	 */
	public static boolean mergeFetched(AddActivity ia, Journal j) {
		if (ia.mergeIndex == 0) {
			ia.draft = j;
			j.id = "";
		} else if (j.paragraphs != null) {
			ia.draft.paragraphs.addAll(j.paragraphs);
		}
		// With three items, the first fetch moves mergeIndex to 1, so item 1 is fetched and false
		// is returned. After the third fetch it becomes 3, which is not below 3, so true is
		// returned.
		if (++ia.mergeIndex < ia.mergeItems.size()) {
			ia.publisher.fetchForEdit(ia.mergeItems.get(ia.mergeIndex).id,
					new SaveStrategyCallback(ia));
			return false;
		}
		return true;
	}

	/**
	 * Checks run in this order: title, cover (remote or local), start point, end point,
	 * paragraphs, category. Each stops at the first failure with a toast, a gotoSuccessful call
	 * and no upload.
	 */
	private void publish() {
		RegionOption category;
		if (StringUtils.isEmpty(draft.title)) {
			showToastMessage(getString(R.string.verifyinput_plsinput,
					getString(R.string.strategy_title)));
			gotoSuccessful();
			return;
		}

		if (StringUtils.isEmpty(draft.cover) && StringUtils.isEmpty(draft.cover_local)) {
			showToastMessage(R.string.strategy_cover_isempty);
			gotoSuccessful();
			return;
		}

		if (draft.from == null || draft.from.isEmpty()) {
			showToastMessage(R.string.strategy_plsselect_startpoint);
			gotoSuccessful();
			return;
		}

		if (draft.to == null || draft.to.isEmpty()) {
			showToastMessage(R.string.strategy_plsselect_endpoint);
			gotoSuccessful();
			return;
		}

		// A list holding a single empty paragraph counts as having no content; two empty
		// paragraphs pass this check.
		if (draft.paragraphs == null || draft.paragraphs.size() < 1
				|| (draft.paragraphs.size() == 1 && draft.paragraphs.get(0).isEmpty())) {
			showToastMessage(R.string.strategy_paragraph_isempty);
			gotoSuccessful();
			return;
		}

		// The footer's selection replaces draft.categoryid only when it has a code. Sign-category
		// drafts (is_signcategory not 0) may go on without one.
		category = footerView.getCategory();
		if (category != null && !StringUtils.isEmpty(category.code)) {
			draft.categoryid = category.code;
		}

		if (draft.is_signcategory == 0
				&& StringUtils.isEmpty(draft.categoryid)) {
			showToastMessage(R.string.strategy_category_isempty);
			gotoSuccessful();
			return;
		}

		footerView.collectData();

		// One step per upload plus one for the submit. Example: a local cover, two local pictures
		// and a video with a local thumbnail and local file give 1 + 2 + 2 + 1 = 6.
		totalCount = 0;
		if (!StringUtils.isEmpty(draft.cover_local)) {
			++totalCount;
		}
		for (int i = 0; i < draft.paragraphs.size(); i++) {
			if (draft.paragraphs.get(i).type == 1) {
				if (!StringUtils.isEmpty(draft.paragraphs.get(i).local)) {
					++totalCount;
				}
			} else if (draft.paragraphs.get(i).type == 2) {
				if (draft.paragraphs.get(i).isLocalPicture()) {
					++totalCount;
				}
				if (!StringUtils.isEmpty(draft.paragraphs.get(i).local)) {
					++totalCount;
				}
			}
		}
		++totalCount;
		// Starts at -1 so the first uploadNext call shows 0%. In the example above, the submit
		// call runs at 5 of 6, about 83%.
		uploadedCount = -1;

		uploadNext();
	}

	private int totalCount;

	private int uploadedCount;

	/**
	 * Each call rescans from the start and uploads the first local item left: the cover first,
	 * then paragraphs in order, with a video's thumbnail before its file. The scan only moves past
	 * an item once its local value is no longer found; continueUpload exposes this method for the
	 * next step. With nothing local left, the draft is submitted.
	 */
	private void uploadNext() {
		gotoLoading(false);
		uploadedCount++;
		setPercent(uploadedCount * 100.0f / totalCount);

		// Saving at each step keeps the draft in AppPrefs, with any values written so far, while
		// the upload runs.
		AppPrefs.savePublishDraft(draft);

		if (!StringUtils.isEmpty(draft.cover_local)) {
			uploadCover();
		} else {
			for (int i = 0; i < draft.paragraphs.size(); i++) {
				if (draft.paragraphs.get(i).type == 1) {
					if (!StringUtils.isEmpty(draft.paragraphs.get(i).local)) {
						uploadLocalPicture(draft.paragraphs.get(i));
						return;
					}
				} else if (draft.paragraphs.get(i).type == 2) {
					if (draft.paragraphs.get(i).isLocalPicture()) {
						uploadPicture(draft.paragraphs.get(i));
						return;
					} else {
						if (!StringUtils.isEmpty(draft.paragraphs.get(i).local)) {
							uploadVideo(draft.paragraphs.get(i));
							return;
						}
					}
				}
			}
			if (publisher == null)
				publisher = new StrategyWriteApi(this);
			publisher.submitStrategy(draft, new GenerateStrategyCallback(this));
		}
	}

	/**
	 * Asks AMap for the city of the start coordinates only when no city id is set and a start
	 * point exists; CityDataCallback takes the answer.
	 */
	private void resolveCity() {
		if (StringUtils.isEmpty(draft.cityid)) {
			if (draft.from != null && !draft.from.isEmpty()) {
				AmapUtils.getCityInfo(draft.from.lat, draft.from.lng,
						new CityDataCallback(this));
			}
		}
	}

	private void uploadCover() {
		if (uploader == null)
			uploader = new UploadRequest(this);
		UiUtils.hideKeyboard(this);
		this.gotoLoading();
		uploader.uploadImage(UploadToken.UploadType.strategy_cover,
				Uri.parse(draft.cover_local), new CoverUploadCallback(this));
	}

	private void updatePass() {
		if (draft.pass == null) {
			draft.pass = new ArrayList<Waypoint>();
		}
		fromToView.refreshPassPoints();
		AppPrefs.savePublishDraft(draft);
	}

	/**
	 * Fills an empty category with whatever footerView.getRandomCategoryCode returns before the
	 * footer is refreshed and the draft saved.
	 */
	private void updateCategory() {
		if (StringUtils.isEmpty(draft.categoryid)) {
			draft.categoryid = footerView.getRandomCategoryCode();
		}
		footerView.notifyDataSetChanged();
		AppPrefs.savePublishDraft(draft);
	}

	public static ListView getListView(AddActivity ia) {
		return ia.lstdata;
	}

	public static void refreshPass(AddActivity ia) {
		ia.updatePass();
	}

	public static void requestExit(AddActivity ia) {
		ia.confirmExit();
	}

	public static void requestPublish(AddActivity ia) {
		ia.publish();
	}

	public static void finishActivity(AddActivity ia) {
		ia.finish();
	}

	public static void rebindViews(AddActivity ia) {
		ia.bindViews();
	}

	public static PublishSettingView getFooterView(AddActivity ia) {
		return ia.footerView;
	}

	public static String getNavigateId(AddActivity ia) {
		return ia.navigateId;
	}

	public static void reloadDraft(AddActivity ia) {
		ia.loadDraft();
	}

	public static ActionType getActionType(AddActivity ia) {
		return ia.actionType;
	}

	public static int getUploadedCount(AddActivity ia) {
		return ia.uploadedCount;
	}

	public static int getTotalCount(AddActivity ia) {
		return ia.totalCount;
	}

	public static void continueUpload(AddActivity ia) {
		ia.uploadNext();
	}

	/**
	 * Fetches the category list; onApplyLoadingData calls it first while the footer has no
	 * category.
	 */
	protected void loadTemplate() {
		if (templateLoader == null) {
			templateLoader = new AllCategoryApi(this);
		}
		gotoLoading();
		templateLoader.getAllCategories(new CategoryLoadCallback(this));
	}

	@Override
	protected boolean getAutoLoading() {
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Poi lctIt;
		BgMusic music;
		String cvpath;
		ArrayList<String> list;
		ArrayList<Uri> uris;
		ArrayList<String> paths;
		Uri uri;
		Paragraph p;
		VideoInfo vi;
		switch (requestCode) {
		// RESULT_OK passes success on and closes the page. Result code 100 with an "entity" extra
		// replaces the whole draft, so bindViews must run for the views to see it.
		case 1006:
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			} else if (resultCode == 100 && data != null && data.hasExtra("entity")) {
				draft = (Journal) data.getSerializableExtra("entity");
				bindViews();
			}
			break;

		// Builds a fresh start point from the picked POI with time 0 and empty weather, and takes
		// its city (empty when it has none). resolveCity therefore only looks a city up when the
		// POI had none.
		case 1007:
			if (resultCode == RESULT_OK) {
				lctIt = (Poi) data.getSerializableExtra("entity");
				if (lctIt != null) {
					draft.cityid = lctIt.city == null ? "" : lctIt.city;
					draft.from = new TrackPoint();
					draft.from.lat = lctIt.lat;
					draft.from.lng = lctIt.lng;
					draft.from.addr = lctIt.addr;
					draft.from.time = 0;
					draft.from.weather = "";

					updateFrom();
					resolveCity();
				}
			}
			break;

		// The end point is built the same way but leaves cityid alone.
		case 1008:
			if(resultCode == RESULT_OK) {
				lctIt = (Poi) data.getSerializableExtra("entity");
				if (lctIt != null) {
					draft.to = new TrackPoint();
					draft.to.lat = lctIt.lat;
					draft.to.lng = lctIt.lng;
					draft.to.addr = lctIt.addr;
					draft.to.time = 0;
					draft.to.weather = "";

					updateTo();
				}
			}
			break;

		// Removing and then adding at passIndex replaces the waypoint while keeping its position
		// in the route.
		case 1009:
			if(resultCode == RESULT_OK) {
				lctIt = (Poi) data.getSerializableExtra("entity");
				if (lctIt != null) {
					draft.pass.remove(passIndex);
					draft.pass.add(passIndex, Waypoint.fromPoiItem(lctIt));
					updatePass();
				}
			}
			break;

		case 2010:
			if (resultCode == Activity.RESULT_OK) {
				music = (BgMusic) data.getSerializableExtra("entity");
				if (music != null) {
					draft.bgmusic = music;
					updateMusic();
				}
			}
			break;

		// A result with no pending paragraph is dropped.
		case 1011:
			if (resultCode == Activity.RESULT_OK) {
				Poi lsrItm = (Poi) data.getSerializableExtra("entity");
				if (lsrItm != null && editingParagraph != null) {
					editingParagraph.setLocation(lsrItm);
					editingParagraph = null;
					refreshParagraphs();
				}
			}
			break;
		// First pick of a fresh guide: either one URI from getData or a list under "albums". The
		// first item becomes the cover and every item, in order, is appended as a picture
		// paragraph (type 1). Result 100 closes the page.
		case 2001:
			if (resultCode == Activity.RESULT_OK) {
				uris = new ArrayList<Uri>();
				if (data.getData() != null) {
					uris.add(data.getData());
				} else if (data.hasExtra("albums")) {
					list = data.getStringArrayListExtra("albums");
					if (list != null && list.size() > 0) {
						for(int i = 0; i < list.size(); i++) {
							uris.add(Uri.parse(list.get(i)));
						}
					}
				}
				if (uris.size() > 0) {
					if (draft == null) {
						draft = new Journal();
					}
					draft.cover_local = uris.get(0).toString();
					updateCover();
					Paragraph pp;

					for (int i = 0; i < uris.size(); i++) {
						pp = new Paragraph();
						pp.type = 1;
						pp.local = uris.get(i).toString();
						pp.picture = "";
						draft.paragraphs.add(pp);
					}
					refreshParagraphs();
				}
			} else if (resultCode == 100) {
				finish();
			}
			break;
		// Cover change: only the first picked path is used, and an empty result leaves the cover
		// as it was.
		case 2011:
			if (resultCode == Activity.RESULT_OK) {
				cvpath = "";
				if (data.getData() != null) {
					cvpath = data.getData().toString();
				} else if (data.hasExtra("albums")) {
					list = data.getStringArrayListExtra("albums");
					if (list != null && list.size() > 0) {
						cvpath = list.get(0);
					}
				}
				if (!StringUtils.isEmpty(cvpath)) {
					draft.cover_local = cvpath;
					updateCover();
				}
			}
			break;

		case 2009:
			if (resultCode == RESULT_OK) {
				String title = data.getStringExtra("text");
				draft.title = title;
				updateTitle();
			}
			break;

		// Text result: edits the pending paragraph, or, with none pending, inserts a text
		// paragraph (type 0) at insertIndex.
		case 2012:
			if (resultCode == Activity.RESULT_OK) {
				if (editingParagraph != null) {
					editingParagraph.text = data.getStringExtra("text");
					editingParagraph = null;
				} else {
					p = new Paragraph();
					p.type = 0;
					p.text = data.getStringExtra("text");
					draft.paragraphs.add(insertIndex, p);
				}
				refreshParagraphs();
			}
			break;

		// Inserting in reverse at one index keeps the picked order. For example, paths a, b, c at
		// index 2 insert c, then b, then a at 2, leaving a, b, c at positions 2 to 4.
		case 2013:
			if (resultCode == Activity.RESULT_OK) {
				paths = new ArrayList<String>();
				if (data.getData() != null) {
					paths.add(data.getData().toString());
				} else if (data.hasExtra("albums")) {
					list = data.getStringArrayListExtra("albums");
					if (list != null) {
						paths.addAll(list);
					}
				}
				if (paths.size() > 0) {
					Paragraph pa;
					for (int i = paths.size() - 1; i >= 0; --i) {
						pa = new Paragraph();
						pa.type = 1;
						pa.local = paths.get(i);
						draft.paragraphs.add(insertIndex, pa);
					}
					refreshParagraphs();
				}
			}
			break;

		// Swaps in a new picture for the pending paragraph. Result 100 turns that paragraph back
		// into a text paragraph with its media cleared, and needs editingParagraph to be set.
		case 2014:
			if (resultCode == Activity.RESULT_OK) {
				uri = data.getData();
				if (uri != null && editingParagraph != null) {
					editingParagraph.local = uri.toString();
					editingParagraph.type = 1;
					editingParagraph = null;
					refreshParagraphs();
				}
			} else if (resultCode == 100) {
				editingParagraph.type = 0;
				editingParagraph.local = "";
				editingParagraph.picture = "";
				editingParagraph = null;
				refreshParagraphs();
			}
			break;

		// A picked video goes to VideoCropActivity first; its result comes back as request 2016.
		case 2015:
			if (resultCode == Activity.RESULT_OK) {
				vi = (VideoInfo) data.getSerializableExtra("entity");
				if (vi != null) {
					Intent crp = new Intent(this,
							VideoCropActivity.class);
					crp.putExtra("entity", vi);
					startActivityForResult(crp,
							2016);
				}
			}
			break;

		// The duration is divided by 1000 and rounded up, e.g. 12300 gives 12.3 and then 13. An
		// edited paragraph keeps its type; with none pending, a video paragraph (type 2) is
		// inserted at insertIndex.
		case 2016:
			if (resultCode == Activity.RESULT_OK) {
				vi = (VideoInfo) data.getSerializableExtra("entity");
				if (vi != null) {
					if (editingParagraph != null) {
						editingParagraph.local = vi.path;
						editingParagraph.picture = vi.thumb;
						editingParagraph.duration = (int) Math
								.ceil(vi.duration / 1000.0f);
						editingParagraph = null;
					} else {
						p = new Paragraph();
						p.type = 2;
						p.local = vi.path;
						p.picture = vi.thumb;
						p.duration = (int) Math
								.ceil(vi.duration / 1000.0f);
						draft.paragraphs.add(insertIndex, p);
					}

					refreshParagraphs();
				}
			}
			break;
		default:
			break;

		}
	}

	/**
	 * The list gets three headers in this order, title, route and add menu, then the settings
	 * footer; onApplyLoadingData and bindViews use these views.
	 */
	@Override
	protected void onApplyData() {
		super.onApplyData();
		headerView = new PublishTitleView(this);
		lstdata.addHeaderView(headerView);
		fromToView = new RouteEditView(this);
		fromToView.setListener(headerListener);
		lstdata.addHeaderView(fromToView);
		addView = new AddView(this);
		addView.setMode(-1);
		addView.setListener(addViewListener);
		lstdata.addHeaderView(addView);
		footerView = new PublishSettingView(this);
		footerView.setActionListener(new DraftClickListener(this));
		lstdata.addFooterView(footerView);
	}

	/**
	 * Without categories, only loadTemplate runs this time. Navigate, edit/copy and merge fetch
	 * from the server; other modes create a draft if none exists, mark it as sign category for
	 * sign, and go through loadDraft.
	 */
	@Override
	public void onApplyLoadingData() {
		if (!footerView.hasCategory()) {
			loadTemplate();
			return;
		}
		if (actionType == ActionType.fromnavigate) {
			this.loadNavigate();
		} else if (actionType == ActionType.edit
				|| actionType == ActionType.copy) {
			this.loadEdit();
		} else if (actionType == ActionType.merge) {
			this.loadMerge();
		} else {
			// 不是编辑
			if (draft == null) {
				draft = new Journal();
			}
			if (actionType == ActionType.sign) {
				draft.is_signcategory = 1;
			}
			loadDraft();
		}
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new SubmitClickListener2(this));
		lstdata.setParagraphListener(paragraphListener);
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		this.setContentView(R.layout.activity_strategy_add);
	}

	/**
	 * The back key is consumed and opens the exit confirmation instead of closing the page.
	 */
	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		boolean bRet;
		if (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN
				&& paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			this.confirmExit();
			bRet = true;
		} else {
			bRet = super.onKeyDown(paramInt, paramKeyEvent);
		}
		return bRet;
	}

	/**
	 * Navigate, edit and copy need a non-empty "id" extra, else the page shows a toast and
	 * finishes. Merge reads its list from the "entity" extra, and other modes get an empty editId.
	 */
	@Override
	protected void onQueryArguments(Intent paramIntent) {
		super.onQueryArguments(paramIntent);
		actionType = ActionType.values()[paramIntent.getIntExtra("actiontype",
				0)];
		if (actionType == ActionType.fromnavigate) {
			navigateId = paramIntent.getStringExtra("id");
			if (StringUtils.isEmpty(navigateId)) {
				showToastMessage(R.string.error_param);
				this.finish();
			}
		} else if (actionType == ActionType.edit
				|| actionType == ActionType.copy) {
			editId = paramIntent.getStringExtra("id");
			if (StringUtils.isEmpty(editId)) {
				showToastMessage(R.string.error_param);
				this.finish();
			}
		} else if (actionType == ActionType.merge) {
			mergeItems = (ArrayList<StrategyItem2>) paramIntent.getSerializableExtra("entity");
		} else {
			editId = "";
		}
	}

	/**
	 * Offers back the draft that onSaveInstanceState wrote to AppPrefs.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);
		this.loadDraft();
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		AppPrefs.savePublishDraft(draft);
	}

}
