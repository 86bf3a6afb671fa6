/*
 * Load callback for the owning ZoomImageView's progressView. When a load starts it resets the view
 * to 0 and shows it; when the load finishes it hides it with GONE, freeing its space. Both do
 * nothing without a progressView.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.evnenor.travel.widget.imageview.MRecycleImageView;
import com.evnenor.travel.widget.zoom.ZoomImageView;

public class ZoomImageLoadListener implements MRecycleImageView.BaseCallback {
    final ZoomImageView owner;

    public ZoomImageLoadListener(ZoomImageView zoom) {
        super();
        owner = zoom;
    }

    @Override
    public void onLoaded(Drawable result) {
        if (owner.progressView != null) {
            owner.progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBegin() {
        if (owner.progressView != null) {
            owner.progressView.setProgress(0);
            owner.progressView.setVisibility(View.VISIBLE);
        }
    }
}
