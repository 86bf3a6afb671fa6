/*
 * Click handler that opens ZoomImageActivity for the fixed ServerUrls.svipImageUrl image, passed
 * under "intent_url". It ignores the UserView's own images and never opens the photo chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.app.view.svip.UserView;

public class UserDefaultImageZoomListener implements View.OnClickListener {
    final UserView userView;

    public UserDefaultImageZoomListener(UserView userView) {
        this.userView = userView;
    }

    @Override
    public void onClick(View view) {
        // The view's context must be an Activity, or this cast throws ClassCastException before
        // any intent is built.
        Activity activity = (Activity) UserView.getContextForDefaultImage(this.userView);
        Intent intent = new Intent(activity, ZoomImageActivity.class);
        intent.putExtra("intent_url", new String[]{ServerUrls.svipImageUrl});
        activity.startActivity(intent);
    }
}
