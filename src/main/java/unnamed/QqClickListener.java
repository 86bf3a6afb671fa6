package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.InviteActivity;

/**
 * Invite button of the qq channel: asks the server for the invite content to share there.
 */
public class QqClickListener implements View.OnClickListener {

    final InviteActivity activity;

    public QqClickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InviteActivity.shareVia(activity, ShareChannel.qq);
    }
}
