package unnamed;

import java.util.List;

/**
 * Hands one SMS service result to the listeners that were registered when it arose.
 */
class SmsResultDispatcher implements Runnable {

    final List<NoopListener> listeners;
    final int event;
    final int result;
    final Object data;

    SmsResultDispatcher(List<NoopListener> listeners, int event, int result, Object data) {
        this.listeners = listeners;
        this.event = event;
        this.result = result;
        this.data = data;
    }

    @Override
    public void run() {
        for (NoopListener listener : listeners) {
            listener.onResult(event, result, data);
        }
    }
}
