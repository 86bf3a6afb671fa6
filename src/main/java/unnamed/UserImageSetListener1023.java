/*
 * SvipActivity.PhotoUrlCallback that stores a received photo URL in the UserView's 1023 image. It
 * then shows that image's clear view, which UserImageClearListener1023 hides again.
 */
package unnamed;

import com.evnenor.travel.app.activity.user.SvipActivity;
import com.evnenor.travel.app.view.svip.UserView;

public class UserImageSetListener1023 implements SvipActivity.PhotoUrlCallback {
    final UserView userView;

    public UserImageSetListener1023(UserView userView) {
        this.userView = userView;
    }

    @Override
    public void onPhotoUrl(String url) {
        UserView.getImage1023(this.userView).setImageUrl(url);
        // 0 is View.VISIBLE.
        UserView.getClearView1023(this.userView).setVisibility(0);
    }
}
