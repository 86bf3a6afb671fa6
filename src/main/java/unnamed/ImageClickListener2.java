/*
 * Click handler for MThumbImageView that forwards the click to the view's own click listener when
 * one is set, and otherwise may retry the image load.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.widget.imageview.MThumbImageView;

public class ImageClickListener2 implements View.OnClickListener {
    final MThumbImageView view;

    public ImageClickListener2(MThumbImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.mClickListener != null) {
            view.mClickListener.onClick(v);
        } else {
            // Status 3 is the value the load callbacks set on error, so a failed image reloads
            // when tapped; statuses other than 0 and 3 ignore the tap.
            if (view.mLoadStatus == 0 || view.mLoadStatus == 3) {
                view.loadImageWeb();
            }
        }
    }
}
