/*
 * Removes the company photo: blanks the image URL on the view's image and hides the clear control.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.svip.CompanyView;

public class CompanyPhotoClearClickListener implements View.OnClickListener {
    final CompanyView companyView;

    public CompanyPhotoClearClickListener(CompanyView companyView) {
        this.companyView = companyView;
    }

    @Override
    public void onClick(View v) {
        CompanyView.getImageView(companyView).setImageUrl("");
        CompanyView.getClearView(companyView).setVisibility(View.GONE);
    }
}
