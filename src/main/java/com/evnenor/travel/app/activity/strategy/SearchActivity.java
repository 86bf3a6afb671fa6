/*
 * Searches posts by a typed or spoken keyword. An incoming "keyword" extra is copied into the
 * input and searched at once. Listeners built with this activity are attached to the root layout,
 * back button, keyboard action and speech view, and reach its state through the static helpers.
 * Each search trims the input; empty text gets a toast and the soft keyboard reopens, otherwise
 * the keyboard hides and the list view is given the keyword and refreshed.
 */
package com.evnenor.travel.app.activity.strategy;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.speech.RecognizeView;
import com.evnenor.travel.app.view.strategy.search.ListView;
import com.evnenor.travel.utils.ViewInject;

import unnamed.ScreenMetrics;
import unnamed.SearchBackClickListener2;
import unnamed.SearchEditorActionListener3;
import unnamed.SearchSpeechListener2;
import unnamed.LayoutChangeListener2;
import unnamed.StringUtils;
import unnamed.UiUtils;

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
    private ListView lstdata;

    private String keyword;
    /**
     * One third of the value getScreenHeight returns, by integer division: 1920 gives 640, 1000
     * gives 333; other classes read it through getPageSize.
     */
    private int pageSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_search);
    }

    @Override
    protected void onQueryArguments(Intent data) {
        super.onQueryArguments(data);

        keyword = data.getStringExtra("keyword");
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        root.addOnLayoutChangeListener(new LayoutChangeListener2(this));
        btnback.setOnClickListener(new SearchBackClickListener2(this));
        tvkeyword.setOnEditorActionListener(new SearchEditorActionListener3(this));
        uvspeech.setKeywordListener(new SearchSpeechListener2(this));
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        if (!StringUtils.isEmpty(keyword)) {
            tvkeyword.setText(keyword);
            // Places the cursor at the end of the prefilled text.
            tvkeyword.setSelection(keyword.length());

            search();
        }

        pageSize = ScreenMetrics.getInstance().getScreenHeight() / 3;
    }

    private void search() {
        // Trimming makes input of only spaces count as empty; a non-empty trimmed text replaces
        // the stored keyword, is handed to the list view and is followed by a refresh.
        String text = tvkeyword.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.strategy_search_keyword)));
            UiUtils.showSoftInput(this, tvkeyword);
        } else {
            keyword = text;
            UiUtils.hideKeyboard(this);
            lstdata.search(keyword);
            lstdata.refresh();
        }
    }

    public static int getPageSize(SearchActivity activity) {
        return activity.pageSize;
    }

    public static EditText getKeywordInput(SearchActivity activity) {
        return activity.tvkeyword;
    }

    public static RecognizeView getSpeechView(SearchActivity activity) {
        return activity.uvspeech;
    }

    public static void invokeSearch(SearchActivity activity) {
        activity.search();
    }
}
