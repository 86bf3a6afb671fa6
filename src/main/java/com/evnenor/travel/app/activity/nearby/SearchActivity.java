/*
 * Nearby search screen: it reads a SearchCondition from the launching intent and sets the keyword
 * hint from it. It wires the keyword box, speech view, category markers, history list and
 * input-tip list to listener objects in other classes, and those listeners reach back through the
 * public static accessors below. Each of the three submit methods saves a history record (by
 * keyword, tip id or category) and starts PoiListActivity with a copy of the condition under the
 * "entity" extra. onResume reloads the history list.
 */
package com.evnenor.travel.app.activity.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.help.Inputtips;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.nearby.history.ListView;
import com.evnenor.travel.app.view.speech.RecognizeView;
import com.evnenor.travel.utils.ViewInject;

import java.util.ArrayList;

import unnamed.HistoryDao;
import unnamed.ActivityStack;
import unnamed.PoiCategory;
import unnamed.ScreenMetrics;
import unnamed.SearchRecord;
import unnamed.SearchCondition;
import unnamed.UiUtils;
import unnamed.StringUtils;
import unnamed.SearchTipsListener;
import unnamed.SearchGasStationClickListener;
import unnamed.SearchScenicClickListener;
import unnamed.SearchCateringClickListener;
import unnamed.SearchQuarterClickListener;
import unnamed.SearchParkingClickListener;
import unnamed.SearchHistoryClickListener;
import unnamed.SearchTipClickListener;
import unnamed.SearchTextWatcher;
import unnamed.LayoutChangeListener;
import unnamed.SearchBackClickListener;
import unnamed.SearchEditorActionListener2;
import unnamed.SearchSpeechListener;
import unnamed.SearchUserClickListener;
import unnamed.SearchStageClickListener;
import unnamed.SearchClubClickListener;

public class SearchActivity extends BaseActivity {

	@ViewInject
	private ViewGroup root;
	@ViewInject
	private ImageView btnback;
	@ViewInject
	private EditText tvkeyword;
	@ViewInject
	private ImageView imgvoice;
	@ViewInject
	private RecognizeView uvspeech;
	@ViewInject
	private com.evnenor.travel.app.view.nearby.inputtip.ListView lstinputtip;
	@ViewInject
	private ListView lsthistory;

	@ViewInject
	private TextView tvmarker_user_s;
	@ViewInject
	private TextView tvmarker_stage_s;
	@ViewInject
	private TextView tvmarker_club_s;
	@ViewInject
	private TextView tvmarker_gasstation_s;
	@ViewInject
	private TextView tvmarker_scenic_s;
	@ViewInject
	private TextView tvmarker_catering_s;
	@ViewInject
	private TextView tvmarker_quarter_s;
	@ViewInject
	private TextView tvmarker_parking_s;

	/**
	 * Null until a listener stores one through setInputtips. Listeners read it back through
	 * getInputtips.
	 */
	private Inputtips inputtips;

	/**
	 * Set in onApplyData to a third of the screen height. For example, a 1920-pixel-tall screen
	 * gives 640. Listeners read it through getItemWidth.
	 */
	private int itemWidth;
	/**
	 * Base condition taken from the intent. It is never modified here, because each submit method
	 * works on a clone. It must be non-null before onApplyData and the submit methods, which
	 * dereference it.
	 */
	private SearchCondition searchParams;

	/**
	 * Built with the activity instance, so the listener can call the static accessors on this
	 * screen.
	 */
	private Inputtips.InputtipsListener inputtipsListener = new SearchTipsListener(
			this);

	/**
	 * Kept in a field so the same instance can be removed and re-added around the programmatic
	 * text changes in submitKeyword and submitPoiId.
	 */
	private TextWatcher keywordTextWatcher = new SearchTextWatcher(this);

	// 以下静态方法供外部监听器调用
	public static com.evnenor.travel.app.view.nearby.inputtip.ListView getInputtipList(SearchActivity activity) {
		return activity.lstinputtip;
	}

	public static SearchCondition getSearchParams(SearchActivity activity) {
		return activity.searchParams;
	}

	public static Inputtips getInputtips(SearchActivity activity) {
		return activity.inputtips;
	}

	public static void setInputtips(SearchActivity activity, Inputtips inputtips) {
		activity.inputtips = inputtips;
	}

	public static Inputtips.InputtipsListener getInputtipsListener(SearchActivity activity) {
		return activity.inputtipsListener;
	}

	public static EditText getKeywordEdit(SearchActivity activity) {
		return activity.tvkeyword;
	}

	public static RecognizeView getSpeechView(SearchActivity activity) {
		return activity.uvspeech;
	}

	public static int getItemWidth(SearchActivity activity) {
		return activity.itemWidth;
	}

	public static void showToast(SearchActivity activity, String msg) {
		activity.showToastMessage(msg);
	}

	public static void loadHistory(SearchActivity activity) {
		activity.loadHistory();
	}

	public static void submitKeyword(SearchActivity activity, String keyword) {
		activity.submitKeyword(keyword);
	}

	public static void searchPoiId(SearchActivity activity, String id, String item) {
		activity.submitPoiId(id, item);
	}

	public static void submitPoiType(SearchActivity activity, PoiCategory category) {
		activity.submitPoiType(category);
	}
	
	@Override
	protected void onQueryArguments(Intent data) {
		super.onQueryArguments(data);

		// A missing extra yields null. In that case the screen shows an error toast and finishes,
		// and the return stops any further work in this method.
		searchParams = (SearchCondition) data.getSerializableExtra("entity");
		if (searchParams == null) {
			showToastMessage(R.string.error_param);
			finish();
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_nearby_search);
		
		ActivityStack.getInstance().finishSameClassAbove(this);

	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		// A POI name takes precedence over the city name. With neither, the hint from the layout
		// stays as it is.
		if (searchParams.poiitem != null
				&& !StringUtils.isEmpty(searchParams.poiitem.name)) {
			tvkeyword.setHint(getString(R.string.nearby_search_inpoi,
					searchParams.poiitem.name));
		} else if (searchParams.city != null) {
			tvkeyword.setHint(getString(R.string.nearby_search_incity,
					searchParams.city.name));
		}

		itemWidth = ScreenMetrics.getInstance().getScreenHeight() / 3;
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		root.addOnLayoutChangeListener(new LayoutChangeListener(this));

		btnback.setOnClickListener(new SearchBackClickListener(this));

		tvkeyword.setOnEditorActionListener(new SearchEditorActionListener2(
				this));
		uvspeech.setKeywordListener(new SearchSpeechListener(this));

		tvmarker_user_s.setOnClickListener(new SearchUserClickListener(
				this));
		tvmarker_stage_s.setOnClickListener(new SearchStageClickListener(
				this));
		tvmarker_club_s.setOnClickListener(new SearchClubClickListener(
				this));
		tvmarker_gasstation_s
				.setOnClickListener(new SearchGasStationClickListener(
						this));
		tvmarker_scenic_s.setOnClickListener(new SearchScenicClickListener(
				this));
		tvmarker_catering_s.setOnClickListener(new SearchCateringClickListener(
				this));
		tvmarker_quarter_s.setOnClickListener(new SearchQuarterClickListener(
				this));
		tvmarker_parking_s.setOnClickListener(new SearchParkingClickListener(
				this));

		lsthistory.setItemListener(new SearchHistoryClickListener(this));

		lstinputtip.setClickListener(new SearchTipClickListener(this));

		// 设置搜索提醒回调
		tvkeyword.addTextChangedListener(keywordTextWatcher);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume, so records saved by a submit method show up when the user
		// comes back from PoiListActivity.
		loadHistory();
	}

	private void submitPoiId(String id, String item) {
		// The tip list is cleared before the chosen text replaces the keyword.
		lstinputtip.setData(null);
		// The watcher is detached while setText runs, so the programmatic change does not reach
		// it. It is reattached once the cursor has been moved.
		tvkeyword.removeTextChangedListener(keywordTextWatcher);
		tvkeyword.setText(item);
		// Moves the cursor to the end of the new text. item must be non-null, or length() fails.
		tvkeyword.setSelection(item.length());
		tvkeyword.addTextChangedListener(keywordTextWatcher);
		UiUtils.hideKeyboard(this);

		// searchParams.city must be non-null here. The record is stored under its code together
		// with the POI id and the shown text.
		HistoryDao.getInstance().saveSearchHistory(searchParams.city.code, id,
				item);

		// Changes go to the clone, so searchParams stays the base for later searches from this
		// screen.
		SearchCondition params = (SearchCondition) searchParams.clone();
		params.setPoiId(id, item);

		Intent intent = new Intent(this, PoiListActivity.class);
		intent.putExtra("entity", params);
		startActivity(intent);
	}

	private void loadHistory() {
		ArrayList<SearchRecord> items = HistoryDao.getInstance()
				.getSearchHistory();
		
		lsthistory.setData(items);
	}

	private void submitKeyword(String keyword) {
		lstinputtip.setData(null);
		// Uses the same detach, setText, reattach order as submitPoiId, so the programmatic text
		// change does not reach keywordTextWatcher.
		tvkeyword.removeTextChangedListener(keywordTextWatcher);
		tvkeyword.setText(keyword);
		// 光标移动到最后
		tvkeyword.setSelection(keyword.length());
		tvkeyword.addTextChangedListener(keywordTextWatcher);
		UiUtils.hideKeyboard(this);

		// 保存到历史记录
		HistoryDao.getInstance().saveSearchKeyword(searchParams.city.code,
				keyword);

		SearchCondition params = (SearchCondition) searchParams.clone();
		params.setKeyword(keyword);

		Intent intent = new Intent(this, PoiListActivity.class);
		intent.putExtra("entity", params);
		startActivity(intent);
	}

	/**
	 * Unlike the other two submit paths, this one leaves the keyword box and the tip list as they
	 * are. The category is saved to history as a keyword, using its toString() text.
	 */
	private void submitPoiType(PoiCategory category) {
		// 保存到历史记录
		HistoryDao.getInstance().saveSearchKeyword(searchParams.city.code,
				category.toString());

		SearchCondition params = (SearchCondition) searchParams.clone();
		// Calls setPoiType on the clone instead of setKeyword, so the condition sent to
		// PoiListActivity carries a category rather than a keyword.
		params.setPoiType(category);

		Intent intent = new Intent(this, PoiListActivity.class);
		intent.putExtra("entity", params);
		startActivity(intent);
	}

}
