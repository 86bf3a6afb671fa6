package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.WebViewActivity;
import com.evnenor.travel.app.activity.user.AuthActivity;

/**
 * Level help text of AuthActivity: the level guide page.
 */
public class AuthLevelHelpListener implements View.OnClickListener {

    final AuthActivity activity;

    public AuthLevelHelpListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", ServerUrls.userGuidePageUrl);
        activity.startActivity(intent);
    }
}
