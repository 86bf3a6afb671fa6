/*
 * Decides what a tap on the company photo does: with an image URL set it opens the zoom viewer,
 * otherwise it opens the photo chooser for a result with request code 1030.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.app.view.svip.CompanyView;

public class CompanyPhotoClickListener implements View.OnClickListener {
    final CompanyView companyView;

    public CompanyPhotoClickListener(CompanyView companyView) {
        this.companyView = companyView;
    }

    @Override
    public void onClick(View v) {
        // The company view's context must be an Activity, since startActivityForResult needs one;
        // any other context throws ClassCastException here.
        Activity activity = (Activity) CompanyView.getContext(companyView);
        String logourl = CompanyView.getCompanyImage(companyView).getImageUrl();
        if (!StringUtils.isEmpty(logourl)) {
            Intent intent = new Intent(activity, ZoomImageActivity.class);
            // The viewer takes an array of URLs, so the single logo URL is wrapped as a
            // one-element array.
            intent.putExtra("intent_url", new String[]{logourl});
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(
                    new Intent(activity, PhotoChooserActivity.class), 1030);
        }
    }
}
