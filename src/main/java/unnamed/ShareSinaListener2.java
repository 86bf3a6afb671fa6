/*
 * Click handler that requests share content for the sina channel through the share activity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ShareActivity;

public class ShareSinaListener2 implements View.OnClickListener {

    final ShareActivity activity;

    public ShareSinaListener2(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareActivity.doRequestShare(this.activity, ShareChannel.sina);
    }
}
