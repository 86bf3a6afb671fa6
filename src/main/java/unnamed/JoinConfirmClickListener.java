/*
 * Confirm-button handler for TeamJoinDialog that checks the reason text and passes it on before
 * closing the dialog.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;

class JoinConfirmClickListener implements View.OnClickListener {
    final TeamJoinDialog dialog;

    JoinConfirmClickListener(TeamJoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Trimming first means a reason of only spaces counts as empty.
        String reason = this.dialog.tvcontent.getText().toString().trim();
        if (StringUtils.isEmpty(reason)) {
            ToastUtils.showToastMessage(R.string.team_join_title_hint);
            // The dialog stays open, so the user can type a reason and try again.
            return;
        }
        // Setting a listener is optional, and the dialog still closes without one.
        if (this.dialog.listener != null) {
            this.dialog.listener.onJoin(view, reason);
        }
        this.dialog.dismiss();
    }
}
