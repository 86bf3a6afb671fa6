package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.evnenor.travel.widget.progressbar.LoadingView;

/**
 * Returning true for every event, even ACTION_DOWN, means no click or long-click listeners on v
 * are called.
 */
public class LoadingTouchListener implements View.OnTouchListener {
    final LoadingView view;

    public LoadingTouchListener(LoadingView view) {
        this.view = view;
    }

    // Consumes every touch so it doesn't reach the views below
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
