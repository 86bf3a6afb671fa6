/*
 * Searches teams by a typed or spoken keyword. A keyword passed in the intent is put into the
 * input and searched at once; otherwise a search runs when a caller invokes doSearch.
 * performSearch reads the trimmed input and shows a hint when it is empty. Otherwise it stores the
 * keyword, hides the keyboard and asks the list to search and refresh. Static getters give
 * listeners the input, the speech view and a column width.
 */
package com.evnenor.travel.app.activity.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.speech.RecognizeView;
import com.evnenor.travel.app.view.team.search.ListView;
import com.evnenor.travel.utils.ViewInject;

import unnamed.ScreenMetrics;
import unnamed.SearchCloseClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchLayoutChangeListener;
import unnamed.SpeechResultListener;
import unnamed.StringUtils;
import unnamed.UiUtils;

/**
 * 搜索车队界面
 *
 */
public class SearchActivity extends BaseActivity {
	
	/**
	 * Holds the last keyword searched, or the intent value before the first search.
	 */
	private String keyword;
	private int columnWidth;
	
	@ViewInject private ViewGroup root;
	@ViewInject private ImageView btnback;
	@ViewInject private EditText tvkeyword;
	@ViewInject private ImageView imgvoice;
	@ViewInject private RecognizeView uvspeech;
	@ViewInject private ListView lstdata;

	@Override
	protected void onQueryArguments(Intent bundle) {
		super.onQueryArguments(bundle);
		keyword = bundle.getStringExtra("keyword");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_search);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		root.addOnLayoutChangeListener(new SearchLayoutChangeListener(this));
		btnback.setOnClickListener(new SearchCloseClickListener(this));
		tvkeyword.setOnEditorActionListener(new SearchEditorActionListener(this));
		uvspeech.setKeywordListener(new SpeechResultListener(this));
	}
	
	private void performSearch(){
		// This local keyword shadows the field. The field changes only when the trimmed text is
		// non-empty, so input of only spaces leaves it as it was.
		String keyword = tvkeyword.getText().toString().trim();
		if(StringUtils.isEmpty(keyword)){
			showToastMessage(R.string.team_search_hint);
			// For empty input the page shows a toast and reopens the keyboard on the field.
			UiUtils.showSoftInput(this, tvkeyword);
		}else{
			this.keyword = keyword;
			UiUtils.hideKeyboard(this);
			lstdata.search(this.keyword);
			lstdata.refresh();
		}
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		if(!StringUtils.isEmpty(keyword)){
			tvkeyword.setText(keyword);
			// Puts the cursor after the last character before searching.
			tvkeyword.setSelection(keyword.length());
			performSearch();
		}
		
		// One third of the screen height, so 1920 px gives 640. It is set on every onApplyData,
		// after any initial search.
		columnWidth = ScreenMetrics.getInstance().getScreenHeight() / 3;
	}

	// 以下静态方法供外部监听器调用
	public static void doSearch(SearchActivity activity) {
		activity.performSearch();
	}

	public static EditText getSearchInput(SearchActivity activity) {
		return activity.tvkeyword;
	}

	public static RecognizeView getSpeechView(SearchActivity activity) {
		return activity.uvspeech;
	}

	public static int getColumnWidth(SearchActivity activity) {
		return activity.columnWidth;
	}
}
