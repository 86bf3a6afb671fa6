/*
 * SvipActivity.PhotoUrlCallback that stores a received photo URL in the UserView's 1025 image. It
 * then shows that image's clear view, which UserImageClearListener1025 hides again.
 */
package unnamed;

import com.evnenor.travel.app.activity.user.SvipActivity;
import com.evnenor.travel.app.view.svip.UserView;

public class UserImageSetListener1025 implements SvipActivity.PhotoUrlCallback {
    final UserView userView;

    public UserImageSetListener1025(UserView userView) {
        this.userView = userView;
    }

    @Override
    public void onPhotoUrl(String url) {
        UserView.getImage1025(this.userView).setImageUrl(url);
        // 0 is View.VISIBLE.
        UserView.getClearView1025(this.userView).setVisibility(0);
    }
}
