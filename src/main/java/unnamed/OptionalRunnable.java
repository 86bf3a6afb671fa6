/*
 * Runnable wrapper that runs the wrapped task when there is one. A null task makes run do nothing.
 */
package unnamed;

class OptionalRunnable implements Runnable {

    final ContactsHelper owner;
    final Runnable task;

    OptionalRunnable(ContactsHelper owner, Runnable task){
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run(){
        if (this.task != null) {
            this.task.run();
        }
    }
}
