/*
 * Cancels the shared navigation session, then finishes the activity held by the owning
 * NaviViewListener, reached through its holder field.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.external.amap.NavigateManager;

class NavigateCancelListener implements View.OnClickListener {

    final NaviViewListener holder;

    NavigateCancelListener(NaviViewListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NavigateManager.get().cancelNavigate();
        this.holder.activity.finish();
    }
}
