package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.message.DetailActivity;

/**
 * Refuse button: asks for a reason in a dialog kept by the screen, then sends the refusal.
 */
public class DetailRefuseListener implements View.OnClickListener, RefuseMessageDialog.OnRefuseListener {
    final DetailActivity activity;

    public DetailRefuseListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RefuseMessageDialog dialog = DetailActivity.getBusinessInfo(activity);
        if (dialog == null) {
            dialog = DetailActivity.setBusinessInfo(activity, new RefuseMessageDialog(activity));
        }
        dialog.setOnRefuseListener(this);
        dialog.show();
    }

    @Override
    public void onRefuse(View view, String reason) {
        DetailAnswer.send(activity, Notification2.InviteAnswer.refuse, reason);
    }
}
