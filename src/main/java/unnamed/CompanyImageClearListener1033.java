/*
 * Click handler that empties the URL of the CompanyView's 1033 image, undoing what
 * CompanyImageSetListener1033 set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.svip.CompanyView;

public class CompanyImageClearListener1033 implements View.OnClickListener {
    final CompanyView companyView;

    public CompanyImageClearListener1033(CompanyView companyView) {
        this.companyView = companyView;
    }

    @Override
    public void onClick(View view) {
        CompanyView.getImage1033(this.companyView).setImageUrl("");
        // 8 is View.GONE, so the clear control also stops taking layout space.
        CompanyView.getClearView1033(this.companyView).setVisibility(8);
    }
}
