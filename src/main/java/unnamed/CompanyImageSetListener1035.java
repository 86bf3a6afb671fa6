/*
 * SvipActivity.PhotoUrlCallback that stores a received photo URL in the CompanyView's 1035 image.
 * It then shows that image's clear view, which CompanyImageClearListener1035 hides again.
 */
package unnamed;

import com.evnenor.travel.app.activity.user.SvipActivity;
import com.evnenor.travel.app.view.svip.CompanyView;

public class CompanyImageSetListener1035 implements SvipActivity.PhotoUrlCallback {
    final CompanyView companyView;

    public CompanyImageSetListener1035(CompanyView companyView) {
        this.companyView = companyView;
    }

    @Override
    public void onPhotoUrl(String url) {
        CompanyView.getImage1035(this.companyView).setImageUrl(url);
        // 0 is View.VISIBLE.
        CompanyView.getClearView1035(this.companyView).setVisibility(0);
    }
}
