/*
 * Click handler on the user info screen that starts WebViewActivity with
 * ServerUrls.applyAgreementPageUrl under the "url" extra key; the clicked view is not used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.WebViewActivity;
import com.evnenor.travel.app.activity.user.UserInfoActivity;

public class UserInfoAgreementListener implements View.OnClickListener {

	final UserInfoActivity activity;
	
	public UserInfoAgreementListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("url", ServerUrls.applyAgreementPageUrl);
		activity.startActivity(intent);
	}
}
