package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.SearchActivity;

/**
 * Shows the voice input bar while the soft keyboard is up on the strategy search screen: the root
 * shrinking by more than a third of the screen means the keyboard opened, growing by as much means
 * it closed. The first layout (old bottom 0) is skipped.
 */
public class LayoutChangeListener2 implements View.OnLayoutChangeListener {
    final SearchActivity activity;

    public LayoutChangeListener2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom == 0 || bottom == 0) {
            return;
        }
        int threshold = SearchActivity.getPageSize(activity);
        if (oldBottom - bottom > threshold) {
            SearchActivity.getSpeechView(activity).setVisibility(View.VISIBLE);
        } else if (bottom - oldBottom > threshold) {
            SearchActivity.getSpeechView(activity).setVisibility(View.GONE);
        }
    }
}
