/*
 * A worker thread that loads a String array from the manager's store, writes it through the
 * manager's writer, and delivers it in the bundled message.
 */
package unnamed;

class ResultLoaderThread extends Thread {
    final ThreadBundle holder;

    ResultLoaderThread(ThreadBundle holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        String[] result = holder.manager.store.load();

        try {
            // A failed write is only logged, so the loaded result is still delivered.
            holder.manager.writer.write(result);
        } catch (Throwable tr) {
            SmsLogger.getInstance().w(tr);
        }

        holder.message.obj = result;
        // handleMessage is called directly rather than sent, so it runs on this worker thread.
        holder.handler.handleMessage(holder.message);
    }
}
