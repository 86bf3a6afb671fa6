/*
 * Click handler that closes the share screen by finishing its activity, with no other state
 * change.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ShareActivity;

public class ShareCloseListener2 implements View.OnClickListener {

    final ShareActivity activity;

    public ShareCloseListener2(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
