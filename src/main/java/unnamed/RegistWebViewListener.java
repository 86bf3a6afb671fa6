/*
 * Click handler that opens WebViewActivity on the user agreement page, passing
 * ServerUrls.userAgreementPageUrl as the address.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.WebViewActivity;
import com.evnenor.travel.app.activity.user.RegistActivity;

public class RegistWebViewListener implements View.OnClickListener {

    final RegistActivity activity;
    public RegistWebViewListener(final RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The extra key "url" must match the key WebViewActivity reads.
        intent.putExtra("url", ServerUrls.userAgreementPageUrl);
        activity.startActivity(intent);
    }
}
