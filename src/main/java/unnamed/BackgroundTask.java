/*
 * Thread that runs the delayed runnable's owner with perform(true). If that call does not throw,
 * it then runs the runnable's follow-up task.
 */
package unnamed;

class BackgroundTask extends Thread {
    final DelayedRunnable task;

    BackgroundTask(DelayedRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.owner.perform(true);
        } catch (Throwable e) {
            // A failure is logged and the thread returns at once, so the follow-up task is
            // skipped.
            SmsLogger.getInstance().w(e);
            return;
        }
        if (task.task != null) {
            task.task.run();
        }
    }
}
