/*
 * Wraps a task so that running the wrapper starts a new thread that runs the task, and control
 * returns to the caller at once.
 */
package unnamed;

class DelayedRunnable implements Runnable {
    final ContactsHelper owner;
    final Runnable task;

    DelayedRunnable(ContactsHelper helper, Runnable task) {
        owner = helper;
        this.task = task;
    }


    @Override
    public void run() {
        // runs the task on a separate thread
        new Thread() {

            @Override
            public void run() {
                task.run();
            }
        }.start();
    }

}
