/*
 * Click handler that empties the URL of the CompanyView's primary image, undoing what
 * CompanyPrimaryImageSetListener set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.svip.CompanyView;

public class CompanyPrimaryImageClearListener implements View.OnClickListener {
    final CompanyView companyView;

    public CompanyPrimaryImageClearListener(CompanyView companyView) {
        this.companyView = companyView;
    }

    @Override
    public void onClick(View view) {
        CompanyView.getPrimaryImage(this.companyView).setImageUrl("");
        // 8 is View.GONE, so the clear control also stops taking layout space.
        CompanyView.getPrimaryClearView(this.companyView).setVisibility(8);
    }
}
