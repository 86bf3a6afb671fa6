/*
 * Forwards each handler message to the target's dispatchResult with code 6 and msg.obj.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class MessageCallback2 implements Handler.Callback {

    final HandlerTarget target;

    MessageCallback2(HandlerTarget target) {
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message msg) {

        int params = 0;
        // A what of 1 maps to -1; any other what maps to 0.
        if (msg.what == 1) {
            params = -1;
        }
        target.dispatchResult(6, params, msg.obj);

        // Returning false lets the Handler run its own handleMessage as well.
        return false;
    }
}
