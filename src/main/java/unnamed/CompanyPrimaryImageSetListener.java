/*
 * SvipActivity.PhotoUrlCallback that stores a received photo URL in the CompanyView's primary
 * image. It then shows the primary clear view, which CompanyPrimaryImageClearListener hides again.
 */
package unnamed;

import com.evnenor.travel.app.activity.user.SvipActivity;
import com.evnenor.travel.app.view.svip.CompanyView;

public class CompanyPrimaryImageSetListener implements SvipActivity.PhotoUrlCallback {
    final CompanyView companyView;

    public CompanyPrimaryImageSetListener(CompanyView companyView) {
        this.companyView = companyView;
    }

    @Override
    public void onPhotoUrl(String url) {
        CompanyView.getPrimaryImage(this.companyView).setImageUrl(url);
        // 0 is View.VISIBLE.
        CompanyView.getPrimaryClearView(this.companyView).setVisibility(0);
    }
}
