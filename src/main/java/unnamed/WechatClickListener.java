package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.InviteActivity;

/**
 * Invite button of the wechat channel: asks the server for the invite content to share there.
 */
public class WechatClickListener implements View.OnClickListener {

    final InviteActivity activity;

    public WechatClickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InviteActivity.shareVia(activity, ShareChannel.wechat);
    }
}
