/*
 * Handles a tap on the CompanyView's 1036 image. If that image has no URL, it opens
 * PhotoChooserActivity for a result. Otherwise it opens ZoomImageActivity with the current URL.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.app.view.svip.CompanyView;

public class CompanyImagePickListener1036 implements View.OnClickListener {
    final CompanyView companyView;

    public CompanyImagePickListener1036(CompanyView companyView) {
        this.companyView = companyView;
    }

    @Override
    public void onClick(View view) {
        // The context must be an Activity, since both branches start activities from it.
        Activity activity = (Activity) CompanyView.getContextForImage1036(this.companyView);
        String str = CompanyView.getImage1036(this.companyView).getImageUrl();
        if (StringUtils.isEmpty(str)) {
            // The chooser's result returns to this activity's onActivityResult tagged with request
            // code 1036.
            activity.startActivityForResult(new Intent(activity, PhotoChooserActivity.class), 1036);
            return;
        }
        Intent intent = new Intent(activity, ZoomImageActivity.class);
        // The URL goes in as a one-element String array under "intent_url".
        intent.putExtra("intent_url", new String[]{str});
        activity.startActivity(intent);
    }
}
