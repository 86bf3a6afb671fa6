/*
 * Shows a list view next to a letter index view. The index gets a letter-select listener, and
 * getListView hands the list to outside code. The list's own onDestroy is called from the
 * activity's onDestroy.
 */
package com.evnenor.travel.app.activity.setting;

import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.telebook.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.LetterSelectListener;
import unnamed.TelebookBackListener;

public class TelebookActivity extends BaseActivity {

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private ListView lstdata;

	/**
	 * This is a different ListView class from lstdata, so it is written with its fully qualified
	 * name.
	 */
	@ViewInject
	private com.evnenor.travel.widget.letter.ListView uvletter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telebook);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new TelebookBackListener(this));
		uvletter.setLetterListener(new LetterSelectListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		lstdata.onDestroy();
	}

	public static ListView getListView(TelebookActivity act) {
		return act.lstdata;
	}
}
