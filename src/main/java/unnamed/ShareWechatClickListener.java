/*
 * Shares to WeChat when clicked, passing that fixed channel to the activity's invokeShareTo, which
 * does the actual share.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.ShareActivity;

public class ShareWechatClickListener implements View.OnClickListener {

    final ShareActivity activity;

    public ShareWechatClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareActivity.invokeShareTo(activity, ShareChannel.wechat);
    }
}
