/*
 * Click listener whose only action is to call onApplyLoadingData on the LoadingLayout it was built
 * with.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.widget.progressbar.LoadingLayout;

public class LoadingRetryClickListener implements View.OnClickListener {
    final LoadingLayout layout;

    public LoadingRetryClickListener(LoadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.onApplyLoadingData();
    }
}
