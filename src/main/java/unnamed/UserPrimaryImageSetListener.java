/*
 * SvipActivity.PhotoUrlCallback that stores a received photo URL in the UserView's primary image.
 * It then shows the primary clear view, which UserPrimaryImageClearListener hides again.
 */
package unnamed;

import com.evnenor.travel.app.activity.user.SvipActivity;
import com.evnenor.travel.app.view.svip.UserView;

public class UserPrimaryImageSetListener implements SvipActivity.PhotoUrlCallback {
    final UserView userView;

    public UserPrimaryImageSetListener(UserView userView) {
        this.userView = userView;
    }

    @Override
    public void onPhotoUrl(String url) {
        UserView.getPrimaryImage(this.userView).setImageUrl(url);
        // 0 is View.VISIBLE.
        UserView.getPrimaryClearView(this.userView).setVisibility(0);
    }
}
