/*
 * Handles a tap on the UserView's primary image. If it has no URL, it opens PhotoChooserActivity
 * for a result. Otherwise it opens ZoomImageActivity with the current URL.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.app.view.svip.UserView;

public class UserImagePickListener1021 implements View.OnClickListener {
    final UserView userView;

    public UserImagePickListener1021(UserView userView) {
        this.userView = userView;
    }

    @Override
    public void onClick(View view) {
        // The context must be an Activity, since both branches start activities from it.
        Activity activity = (Activity) UserView.getContextForPrimaryImage(this.userView);
        String str = UserView.getPrimaryImage(this.userView).getImageUrl();
        if (StringUtils.isEmpty(str)) {
            // The primary image uses request code 1021 for the result sent to onActivityResult.
            activity.startActivityForResult(new Intent(activity, PhotoChooserActivity.class), 1021);
            return;
        }
        Intent intent = new Intent(activity, ZoomImageActivity.class);
        // The URL goes in as a one-element String array under "intent_url".
        intent.putExtra("intent_url", new String[]{str});
        activity.startActivity(intent);
    }
}
