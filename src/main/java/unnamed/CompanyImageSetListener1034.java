/*
 * SvipActivity.PhotoUrlCallback that stores a received photo URL in the CompanyView's 1034 image.
 * It then shows that image's clear view through getClearView1034.
 */
package unnamed;

import com.evnenor.travel.app.activity.user.SvipActivity;
import com.evnenor.travel.app.view.svip.CompanyView;

public class CompanyImageSetListener1034 implements SvipActivity.PhotoUrlCallback {
    final CompanyView companyView;

    public CompanyImageSetListener1034(CompanyView companyView) {
        this.companyView = companyView;
    }

    @Override
    public void onPhotoUrl(String url) {
        CompanyView.getImage1034(this.companyView).setImageUrl(url);
        // 0 is View.VISIBLE.
        CompanyView.getClearView1034(this.companyView).setVisibility(0);
    }
}
