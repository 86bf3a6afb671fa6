/*
 * Cancel-button handler for TeamJoinDialog that closes the dialog without calling its
 * OnJoinListener.
 */
package unnamed;

import android.view.View;

class JoinCancelClickListener implements View.OnClickListener {
    final TeamJoinDialog dialog;

    JoinCancelClickListener(TeamJoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
