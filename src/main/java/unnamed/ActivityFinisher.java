/*
 * A Runnable that closes the given activity by calling finish on it when run.
 */
package unnamed;

import android.app.Activity;

final class ActivityFinisher implements Runnable {

    final Activity activity;

    ActivityFinisher(Activity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.finish();
    }
}
