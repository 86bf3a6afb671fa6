/*
 * Holds a manager, a callback and a message. Each run hands this object to a new
 * MessageDispatchThread and starts it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class MessageDispatchRunnable implements Runnable {
    final DataManager manager;
    final Handler.Callback callback;
    final Message message;

    MessageDispatchRunnable(DataManager manager, Handler.Callback callback, Message message) {
        this.manager = manager;
        this.callback = callback;
        this.message = message;
    }

    public void run() {
        // Every call to run starts another thread, so running this twice gives two threads working
        // on the same message.
        new MessageDispatchThread(this).start();
    }
}
