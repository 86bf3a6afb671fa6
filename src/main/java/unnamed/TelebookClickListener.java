package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.InviteActivity;
import com.evnenor.travel.app.activity.setting.TelebookActivity;

/**
 * Invite button "phone contacts": opens the contacts screen.
 */
public class TelebookClickListener implements View.OnClickListener {

    final InviteActivity activity;

    public TelebookClickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InviteActivity.openPage(activity, TelebookActivity.class);
    }
}
