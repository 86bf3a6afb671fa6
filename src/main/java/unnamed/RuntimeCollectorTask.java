/*
 * Runnable that starts the library's runtime collector with the owner's context, read when the
 * task runs.
 */
package unnamed;

import com.mob.commons.appcollector.RuntimeCollector;

class RuntimeCollectorTask implements Runnable {
    final CollectorHolder owner;

    RuntimeCollectorTask(CollectorHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RuntimeCollector.startCollector(owner.context);
    }
}
