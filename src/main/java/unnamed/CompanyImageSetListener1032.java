/*
 * SvipActivity.PhotoUrlCallback that stores a received photo URL in the CompanyView's 1032 image.
 * It then shows that image's clear view, which CompanyImageClearListener1032 hides again.
 */
package unnamed;

import com.evnenor.travel.app.activity.user.SvipActivity;
import com.evnenor.travel.app.view.svip.CompanyView;

public class CompanyImageSetListener1032 implements SvipActivity.PhotoUrlCallback {
    final CompanyView companyView;

    public CompanyImageSetListener1032(CompanyView companyView) {
        this.companyView = companyView;
    }

    @Override
    public void onPhotoUrl(String url) {
        CompanyView.getImage1032(this.companyView).setImageUrl(url);
        // 0 is View.VISIBLE.
        CompanyView.getClearView1032(this.companyView).setVisibility(0);
    }
}
