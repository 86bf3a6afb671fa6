/*
 * Runnable that, when run, asks the HistoryDao singleton to clear expired strategy read history.
 */
package unnamed;

import com.evnenor.travel.Application;

public class WarmUpTask implements Runnable {
    final Application app;

    public WarmUpTask(Application application) {
        this.app = application;
    }

    @Override
    public void run() {
        HistoryDao.getInstance().clearExpiredStrategyReadHistory();
    }
}
