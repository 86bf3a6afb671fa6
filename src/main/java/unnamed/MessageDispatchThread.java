/*
 * Thread that, once started, passes the worker's message to the worker's callback on that new
 * thread.
 */
package unnamed;

class MessageDispatchThread extends Thread {
    final MessageDispatchRunnable worker;

    MessageDispatchThread(MessageDispatchRunnable worker) {
        this.worker = worker;
    }

    public void run() {
        worker.callback.handleMessage(worker.message);
    }
}
