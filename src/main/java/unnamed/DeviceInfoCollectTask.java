/*
 * Runnable that, when run, starts the device info collector with the context held by the
 * DeviceInfoStarter it was built with.
 */
package unnamed;

import com.mob.commons.deviceinfo.DeviceInfoCollector;

class DeviceInfoCollectTask implements Runnable {

    final DeviceInfoStarter owner;

    DeviceInfoCollectTask(DeviceInfoStarter starter) {
        owner = starter;
    }

    @Override
    public void run() {
        DeviceInfoCollector.startCollector(owner.context);
    }
}
