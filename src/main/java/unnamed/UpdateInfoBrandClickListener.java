/*
 * Click handler that starts BrandActivity for a result from an UpdateInfoActivity. The selection
 * comes back to that activity's onActivityResult under request code 1008.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.common.BrandActivity;
import com.evnenor.travel.app.activity.user.UpdateInfoActivity;

public class UpdateInfoBrandClickListener implements View.OnClickListener {
    final UpdateInfoActivity activity;

    public UpdateInfoBrandClickListener(UpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, BrandActivity.class);
        this.activity.startActivityForResult(intent, 1008);
    }
}
