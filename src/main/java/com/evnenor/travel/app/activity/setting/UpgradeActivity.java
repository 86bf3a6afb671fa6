/*
 * Shows an upgrade prompt for a VersionInfo passed in the intent under "entity". The text is built
 * from its version and description. When mandatory is 1, the cancel button, its separator and the
 * back key are all disabled, which leaves only OK. Without the extra, the screen shows an error
 * toast and finishes.
 */
package com.evnenor.travel.app.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.utils.ViewInject;

import unnamed.UpgradeCancelListener;
import unnamed.UpgradeOkListener;
import unnamed.VersionInfo;

public class UpgradeActivity extends BaseActivity {

	@ViewInject
	private TextView tvcontent;

	@ViewInject
	private View vwsep;

	@ViewInject
	private Button btncancel;

	@ViewInject
	private Button btnok;

	private VersionInfo versionInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upgrade);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		// For example, version "2.1" with an empty desc gives only the formatted version line plus
		// one newline. A non-empty desc is added on a second line, which also ends in a newline.
		StringBuilder content = new StringBuilder();
		content.append(getString(R.string.version, versionInfo.version)).append(
				"\n");
		if (!TextUtils.isEmpty(versionInfo.desc)) {
			content.append(versionInfo.desc).append("\n");
		}
		tvcontent.setText(content);

		if (versionInfo.mandatory == 1) {// 强制更新
			btncancel.setVisibility(View.GONE);
			vwsep.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		btnok.setOnClickListener(new UpgradeOkListener(this));
		btncancel.setOnClickListener(new UpgradeCancelListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back press, so a mandatory upgrade cannot be dismissed this
		// way. Other keys, and back on an optional upgrade, go to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (versionInfo.mandatory == 1) {// 强制更新
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);
		versionInfo = (VersionInfo) intent
				.getSerializableExtra("entity");
		if (versionInfo == null) {
			showToastMessage(R.string.error_param);
			finish();
		}
	}

	public static VersionInfo getVersionInfo(UpgradeActivity act) {
		return act.versionInfo;
	}

	public static void showToast(UpgradeActivity act, int stringId) {
		act.showToastMessage(stringId);
	}

	public static void showToast2(UpgradeActivity act, int stringId) {
		act.showToastMessage(stringId);
	}
}
