/*
 * Provides one lazily created shared factory, guarded by a static lock object. It turns a
 * DownloadRequest and TaskListener into a runnable DownloadTask.
 */
package unnamed;

/**
 * 任务创建类
 *
 */
public class TaskFactory {

    private TaskFactory() {
    }

    private static final byte[] mLock = new byte[0];

    private static TaskFactory instance = null;

    public static final TaskFactory getInstance() {

        synchronized (mLock) {

            if (instance == null) {
                instance = new TaskFactory();
            }

            return instance;
        }

    }

    public Job createTask(DownloadRequest request, TaskListener l) {

        return new DownloadTask(request, l);

    }


}
