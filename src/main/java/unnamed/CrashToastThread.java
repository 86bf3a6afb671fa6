/*
 * Thread that shows a long toast after a crash. Its text is the application's channel string, or
 * the app label plus a fixed suffix when that string is empty.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.evnenor.travel.Application;

class CrashToastThread extends Thread {
    final CrashHandler crashHandler;

    CrashToastThread(CrashHandler handler) {
        this.crashHandler = handler;
    }

    public void run() {
        // A Toast needs a Looper on its thread. loop() then blocks, so this thread runs until the
        // process is killed.
        Looper.prepare();
        String text = Application.getInstance().getChannel();
        if (TextUtils.isEmpty(text)) {
            text = AppInfoUtils.getAppLabel(this.crashHandler.mContext) + "发生未处理的异常";
        }
        Toast.makeText(this.crashHandler.mContext, text, Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
