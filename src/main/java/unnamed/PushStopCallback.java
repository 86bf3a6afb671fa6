/*
 * Wraps a JPush tag/alias callback. A result code of 0 stops push for the application, and the
 * result is then forwarded unchanged to the wrapped callback, if one was given.
 */
package unnamed;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.evnenor.travel.Application;

import java.util.Set;

class PushStopCallback implements TagAliasCallback {
    final UserSession session;
    final TagAliasCallback callback;

    PushStopCallback(UserSession us, TagAliasCallback callback) {
        this.session = us;
        this.callback = callback;
    }

    @Override
    public void gotResult(int code, String arg1, Set<String> arg2) {
        // Any non-zero code leaves push running. The wrapped callback is still called in both
        // cases.
        if (code == 0)
            JPushInterface.stopPush(Application.getInstance());
        if (callback != null)
            callback.gotResult(code, arg1, arg2);
    }
}
