/*
 * Shows a fixed about screen: onCreate sets the layout, the title bar's left action gets a back
 * listener, and the version label is filled when data is applied.
 */
package com.evnenor.travel.app.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.AboutusBackListener;

public class AboutusActivity extends BaseActivity {

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private TextView tvversion;

	private void showVersion() {
		tvversion.setText(getString(R.string.aboutus_version,
				"1.5.3.0"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new AboutusBackListener(this));
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		showVersion();
	}
}
