/*
 * Delete-icon handler for TeamMemberView: passes the view's current member data to onMemberDelete
 * when a listener is set.
 */
package unnamed;

import android.view.View;

class MemberDeleteClickListener implements View.OnClickListener{
    final TeamMemberView owner;

    MemberDeleteClickListener(TeamMemberView view){
        owner = view;
    }

    @Override
    public void onClick(View v) {
        if(owner.listener != null){
            owner.listener.onMemberDelete(v, owner.mData);
        }
    }
}
