/*
 * Scans a QR code through the ZXing capture base class and passes the decoded text on to a QR
 * login screen. The class supplies the layout and the preview and finder view ids to that base
 * class. When decoding finishes, empty text closes the screen with a failure toast. Non-empty text
 * opens QrLoginActivity with the text under "code", but only when the login attempt succeeds.
 */
package com.evnenor.travel.app.activity.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.Result;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.QrLoginActivity;
import com.evnenor.travel.external.zxing.activity.ZXingCaptureActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.UserSession;
import unnamed.ScanBackListener;

/**
 * 扫描二维码类
 */
public class ScanActivity extends ZXingCaptureActivity {

	@ViewInject
	private TitleBar titlebar;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_scan;
	}

	@Override
	protected int getPreviewViewResId() {
		return R.id.uvpreview;
	}

	@Override
	protected int getFinderViewResId() {
		return R.id.uvfinder;
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		titlebar.setLeftClickListener(new ScanBackListener(this));
	}

	@Override
	protected void onDecodeFinish(Result result, Bitmap barcode) {
		String text = result.getText();
		// TextUtils.isEmpty treats both null and "" as a failed scan.
		if(TextUtils.isEmpty(text)){
			showToastMessage(R.string.zxing_scan_fail);
			finish();
		}
		else {
			// When trylogin returns false, the scanner stays open and the decoded text is not
			// kept, so the user has to scan again.
			if(UserSession.get().trylogin(this)){
				Intent intent = new Intent(this, QrLoginActivity.class);
				intent.putExtra("code", text);
				startActivity(intent);
				finish();
			}
		}
	}
}
