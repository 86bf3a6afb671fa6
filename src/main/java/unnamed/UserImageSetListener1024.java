/*
 * SvipActivity.PhotoUrlCallback that stores a received photo URL in the UserView's 1024 image. It
 * then shows that image's clear view, which UserImageClearListener1024 hides again.
 */
package unnamed;

import com.evnenor.travel.app.activity.user.SvipActivity;
import com.evnenor.travel.app.view.svip.UserView;

public class UserImageSetListener1024 implements SvipActivity.PhotoUrlCallback {
    final UserView userView;

    public UserImageSetListener1024(UserView userView) {
        this.userView = userView;
    }

    @Override
    public void onPhotoUrl(String url) {
        UserView.getImage1024(this.userView).setImageUrl(url);
        // 0 is View.VISIBLE.
        UserView.getClearView1024(this.userView).setVisibility(0);
    }
}
