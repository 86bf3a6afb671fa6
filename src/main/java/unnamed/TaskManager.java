package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs the network tasks on a small thread pool. Waiting tasks start by priority (1 to 10, higher
 * first; downloads use 2, requests 5), equal priorities in the order they were added. A task
 * removed before it starts never runs; one that is no longer valid when its turn comes is skipped.
 */
public class TaskManager {

    private static final byte[] lock = new byte[0];
    private static TaskManager instance;

    private static final AtomicLong sequence = new AtomicLong();

    private final PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue<Runnable>(16,
            new java.util.Comparator<Runnable>() {
                @Override
                public int compare(Runnable a, Runnable b) {
                    Entry x = (Entry) a, y = (Entry) b;
                    int p = y.priority - x.priority;
                    if (p != 0)
                        return p;
                    return x.order < y.order ? -1 : (x.order == y.order ? 0 : 1);
                }
            });
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, queue);

    private TaskManager() {
        executor.allowCoreThreadTimeOut(true);
    }

    public static TaskManager getInstance() {
        synchronized (lock) {
            if (instance == null)
                instance = new TaskManager();
            return instance;
        }
    }

    public void addTask(PrioritizedTask task) {
        if (task == null)
            return;
        task.prepare();
        executor.execute(new Entry(task));
    }

    public void removeTask(PrioritizedTask task) {
        for (Object o : queue.toArray()) {
            Entry e = (Entry) o;
            if (e.task == task)
                queue.remove(e);
        }
    }

    private static class Entry implements Runnable {
        final PrioritizedTask task;
        final int priority;
        final long order = sequence.incrementAndGet();

        Entry(PrioritizedTask task) {
            this.task = task;
            this.priority = task.getPriority();
        }

        @Override
        public void run() {
            try {
                if (task.isValid())
                    task.run();
            } catch (Throwable t) {
                Logger.e("TaskManager", t);
            }
        }
    }
}
