/*
 * Click handler that empties the URL of the UserView's 1025 image, undoing what
 * UserImageSetListener1025 set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.svip.UserView;

public class UserImageClearListener1025 implements View.OnClickListener {
    final UserView userView;

    public UserImageClearListener1025(UserView userView) {
        this.userView = userView;
    }

    @Override
    public void onClick(View view) {
        UserView.getImage1025(this.userView).setImageUrl("");
        // 8 is View.GONE, so the clear control also stops taking layout space.
        UserView.getClearView1025(this.userView).setVisibility(8);
    }
}
