/*
 * Runs once the invite prompt is confirmed and calls inviteUser on the owner's InviteActivity. The
 * user passed is the one captured when the prompt was shown.
 */
package unnamed;

import android.view.View;

class InviteConfirmClickListener implements View.OnClickListener {

    final InviteItemListener owner;
    final OnlineUser item;

    InviteConfirmClickListener(InviteItemListener owner, OnlineUser item) {

        this.owner = owner;

        this.item = item;

    }

    @Override
    public void onClick(View v) {

        owner.activity.inviteUser(item);

    }

}
