/*
 * Click handler that empties the URL of the CompanyView's 1031 image, undoing what
 * CompanyImageSetListener1031 set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.svip.CompanyView;

public class CompanyImageClearListener1031 implements View.OnClickListener {
    final CompanyView companyView;

    public CompanyImageClearListener1031(CompanyView companyView) {
        this.companyView = companyView;
    }

    @Override
    public void onClick(View view) {
        CompanyView.getImage1031(this.companyView).setImageUrl("");
        // 8 is View.GONE, so the clear control also stops taking layout space.
        CompanyView.getClearView1031(this.companyView).setVisibility(8);
    }
}
