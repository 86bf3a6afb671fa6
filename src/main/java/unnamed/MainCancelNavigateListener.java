/*
 * Click listener that cancels the current navigation through the shared NavigateManager returned
 * by NavigateManager.get(), whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.MainActivity;
import com.evnenor.travel.external.amap.NavigateManager;

public class MainCancelNavigateListener implements View.OnClickListener {

    final MainActivity activity;

    public MainCancelNavigateListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NavigateManager.get().cancelNavigate();
    }
}
