package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.WebViewActivity;
import com.evnenor.travel.app.activity.user.AuthActivity;

/**
 * Title-bar right of AuthActivity: the application agreement page.
 */
public class AuthTitleBarRightListener implements View.OnClickListener {

    final AuthActivity activity;

    public AuthTitleBarRightListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", ServerUrls.applyAgreementPageUrl);
        activity.startActivity(intent);
    }
}
