/*
 * Click handler that empties the URL of the UserView's 1022 image, undoing what
 * UserImageSetListener1022 set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.svip.UserView;

public class UserImageClearListener1022 implements View.OnClickListener {
    final UserView userView;

    public UserImageClearListener1022(UserView userView) {
        this.userView = userView;
    }

    @Override
    public void onClick(View view) {
        UserView.getImage1022(this.userView).setImageUrl("");
        // 8 is View.GONE, so the clear control also stops taking layout space.
        UserView.getClearView1022(this.userView).setVisibility(8);
    }
}
