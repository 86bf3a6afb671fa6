/*
 * Shared tap handler for a TeamMemberView: reports the view's current member data through
 * onMemberClick when a listener is set.
 */
package unnamed;

import android.view.View;

class MemberItemClickListener implements View.OnClickListener {

    final TeamMemberView owner;

    MemberItemClickListener(TeamMemberView view){
        owner = view;
    }

    @Override
    public void onClick(View view) {
        if(owner.listener != null){
            owner.listener.onMemberClick(view, owner.mData);
        }
    }
}
