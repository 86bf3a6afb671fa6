/*
 * Callback that receives the view that changed.
 */
package unnamed;

import android.view.View;

public interface ViewCallback {
    void onViewChanged(View view);
}
