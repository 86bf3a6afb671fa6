/*
 * Click handler that opens ZoomImageActivity for a fixed image. It passes ServerUrls.svipImageUrl
 * under "intent_url", whatever the CompanyView currently holds, and never opens the photo chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.app.view.svip.CompanyView;

public class CompanyDefaultImageZoomListener implements View.OnClickListener {
    final CompanyView companyView;

    public CompanyDefaultImageZoomListener(CompanyView companyView) {
        this.companyView = companyView;
    }

    @Override
    public void onClick(View view) {
        // The view's context must be an Activity, or this cast throws ClassCastException before
        // any intent is built.
        Activity activity = (Activity) CompanyView.getContextForDefaultImage(this.companyView);
        Intent intent = new Intent(activity, ZoomImageActivity.class);
        intent.putExtra("intent_url", new String[]{ServerUrls.svipImageUrl});
        activity.startActivity(intent);
    }
}
