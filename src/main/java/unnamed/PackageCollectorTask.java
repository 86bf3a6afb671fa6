/*
 * Runnable that starts the library's package collector with the owner's context, read when the
 * task runs rather than when it is built.
 */
package unnamed;

import com.mob.commons.appcollector.PackageCollector;

class PackageCollectorTask implements Runnable {
    final CollectorHolder owner;

    PackageCollectorTask(CollectorHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PackageCollector.startCollector(owner.context);
    }
}
