/*
 * Handles a version check for MainActivity. On a successful request with a parsed VersionInfo it
 * refreshes the menu view's version state and, when hasnew is 1, opens UpgradeActivity with the
 * info under "entity".
 */
package unnamed;

import android.content.Intent;

import com.evnenor.travel.app.activity.MainActivity;
import com.evnenor.travel.app.activity.setting.UpgradeActivity;

public class UpgradeCheckCallback extends PageCallback<VersionInfo> {

    final MainActivity activity;

    public UpgradeCheckCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Request<VersionInfo> request) {

    }

    @Override
    public void onFinish(Request<VersionInfo> request) {
        ParsableResult<VersionInfo> parser = request.getParser();
        if (parser.isSuccess()) {
            VersionInfo info = request.getParsedResult();
            // A failed request, a null parsed result and any error all end without feedback.
            if (info == null) {

            } else {
                // The null check lets the upgrade screen still open when there is no menu view.
                if (MainActivity.menuViewOf(this.activity) != null) {
                    MainActivity.menuViewOf(this.activity).refreshVersionState();
                }
                if (info.hasnew == 1) { //有新版本
                    Intent intent = new Intent(this.activity, UpgradeActivity.class);
                    intent.putExtra("entity", info);
                    this.activity.startActivity(intent);
                }
            }
        }
    }
}
