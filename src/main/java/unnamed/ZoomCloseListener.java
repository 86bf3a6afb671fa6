/*
 * Click listener that finishes the held ZoomImageActivity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.ZoomImageActivity;

public class ZoomCloseListener implements View.OnClickListener {

    final ZoomImageActivity activity;

    public ZoomCloseListener(ZoomImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
