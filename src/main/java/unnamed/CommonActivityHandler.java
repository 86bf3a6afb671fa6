package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.setting.CommonActivity;

/**
 * Main-thread end of the cache jobs: shows a measured size, or ends a clear and measures again.
 */
public class CommonActivityHandler extends Handler {
    public static final int MSG_SIZE = 1;
    public static final int MSG_CLEARED = 2;

    final CommonActivity activity;

    public CommonActivityHandler(CommonActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case MSG_SIZE:
                long size = ((Long) msg.obj).longValue();
                CommonActivity.getCacheView(activity).setText(Formatter.formatFileSize(activity, size));
                break;
            case MSG_CLEARED:
                CommonActivity.setClearing(activity, false);
                CommonActivity.showToast(activity, R.string.setting_common_clearcache_end);
                CommonActivity.refreshCacheSize(activity);
                break;
        }
    }
}
