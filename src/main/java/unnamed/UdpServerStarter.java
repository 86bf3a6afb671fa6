/*
 * Runnable that starts UDPServer with the udpServerParam of the given CollectorHolder.
 */
package unnamed;

import com.mob.commons.iosbridge.UDPServer;

class UdpServerStarter implements Runnable {
    final CollectorHolder server;

    UdpServerStarter(CollectorHolder server) {
        this.server = server;
    }

    @Override
    public void run() {
        UDPServer.start(this.server.udpServerParam);
    }
}
