/*
 * Click handler that requests share content for the qq channel through the share activity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ShareActivity;

public class ShareQqListener2 implements View.OnClickListener {

    final ShareActivity activity;

    public ShareQqListener2(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareActivity.doRequestShare(this.activity, ShareChannel.qq);
    }
}
