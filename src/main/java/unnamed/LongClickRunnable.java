/*
 * Runnable that performs a long click on an MZoomImageView and stores whether that click was
 * handled as the view's long-pressed flag.
 */
package unnamed;

import com.evnenor.travel.widget.imageview.MZoomImageView;

public class LongClickRunnable implements Runnable {
    final MZoomImageView view;

    public LongClickRunnable(MZoomImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Nothing happens while the view is dragging or once its touch is no longer active.
        if (!MZoomImageView.isDragging(view) && MZoomImageView.isTouchActive(view)) {
            MZoomImageView.setLongPressed(view, view.performLongClick(
            ));
        }
    }
}
