/*
 * SvipActivity.PhotoUrlCallback that stores a received photo URL in the CompanyView's 1033 image.
 * It then shows that image's clear view, which CompanyImageClearListener1033 hides again.
 */
package unnamed;

import com.evnenor.travel.app.activity.user.SvipActivity;
import com.evnenor.travel.app.view.svip.CompanyView;

public class CompanyImageSetListener1033 implements SvipActivity.PhotoUrlCallback {
    final CompanyView companyView;

    public CompanyImageSetListener1033(CompanyView companyView) {
        this.companyView = companyView;
    }

    @Override
    public void onPhotoUrl(String url) {
        CompanyView.getImage1033(this.companyView).setImageUrl(url);
        // 0 is View.VISIBLE.
        CompanyView.getClearView1033(this.companyView).setVisibility(0);
    }
}
