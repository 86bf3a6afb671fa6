/*
 * Click handler that empties the URL of the UserView's primary image, undoing what
 * UserPrimaryImageSetListener set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.svip.UserView;

public class UserPrimaryImageClearListener implements View.OnClickListener {
    final UserView userView;

    public UserPrimaryImageClearListener(UserView userView) {
        this.userView = userView;
    }

    @Override
    public void onClick(View view) {
        UserView.getPrimaryImage(this.userView).setImageUrl("");
        // 8 is View.GONE, so the clear control also stops taking layout space.
        UserView.getPrimaryClearView(this.userView).setVisibility(8);
    }
}
