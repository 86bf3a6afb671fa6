/*
 * Runs Runnables on worker threads fed from a TaskQueue. One AtomicInteger packs the run state
 * into its top three bits and the worker count into the low 29. mainLock guards the worker set and
 * the statistics. execute starts a core worker, queues the task or adds an extra worker. Each
 * Worker loops in runWorker on getTask until it gets null; processWorkerExit then retires or
 * replaces it and calls tryTerminate. After shutdown, queued tasks still drain before the pool
 * terminates.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.AbstractQueuedSynchronizer;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class TaskThreadPool {
    private static final String TAG = TaskThreadPool.class.getSimpleName();
    private static final byte[] mLock = new byte[0];
    private static TaskThreadPool defaultInstance = null;
    private static final RuntimePermission shutdownPermission = new RuntimePermission("modifyThread");
    private int largestPoolSize;
    /**
     * Tasks finished by workers that have already exited; toString adds the counts of live workers
     * on top.
     */
    private long completedTaskCount;
    /**
     * When true, core workers also time out in getTask, and processWorkerExit keeps no worker
     * unless tasks are queued.
     */
    private volatile boolean allowCoreTimeout;
    /**
     * While true, beforeExecute blocks each worker on unpaused before its next task.
     */
    private boolean paused;
    /**
     * The main pool control state, ctl, is an atomic integer packing
     * two conceptual fields:
     * workerCount, indicating the effective number of threads
     * runState,    indicating whether running, shutting down etc
     */
    private final AtomicInteger ctl = new AtomicInteger(packState(-536870912, 0));
    /**
     * Guards workers, largestPoolSize and completedTaskCount, and serializes shutdown with the
     * final termination step.
     */
    private final ReentrantLock mainLock = new ReentrantLock();
    private final HashSet<TaskThreadPool.Worker> workers = new HashSet();
    private final Condition termination;
    private ReentrantLock pauseLock;
    private Condition unpaused;
    /**
     * Core pool size is the minimum number of workers to keep alive
     * (and not allow to time out etc) unless allowCoreTimeout
     * is set, in which case the minimum is zero
     */
    private volatile int corePoolSize;
    /**
     * Maximum pool size.
     */
    private volatile int maximumPoolSize;
    /**
     * The queue used for holding tasks and handing off to worker
     * threads
     */
    private final TaskQueue<Runnable> workQueue;
    /**
     * Timeout in nanoseconds for idle threads waiting for work.
     * Threads use this timeout when there are more than corePoolSize
     * present or if allowCoreTimeout. Otherwise they wait
     * forever for new work.
     */
    private volatile long keepAliveTime;
    /**
     * Factory for new threads
     */
    private volatile ThreadFactory threadFactory;

    /**
     * Validates the arguments before storing them; keepAliveTime is converted to nanoseconds, so
     * 30 seconds becomes 30,000,000,000. No thread starts until execute is called.
     */
    public TaskThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, TaskQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        this.termination = mainLock.newCondition();
        pauseLock = new ReentrantLock();
        unpaused = pauseLock.newCondition();
        if (corePoolSize < 0 || maximumPoolSize <= 0 || maximumPoolSize < corePoolSize || keepAliveTime < 0) {
            throw new IllegalArgumentException();
        }
        if (workQueue == null || threadFactory == null) {
            throw new NullPointerException();
        }
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSize;
        this.workQueue = workQueue;
        this.keepAliveTime = unit.toNanos(keepAliveTime);
        this.threadFactory = threadFactory;
    }

    /**
     * A worker running a task holds its own lock, so tryLock succeeds only on workers not running
     * one, and only those are interrupted. With onlyOne, the loop stops after the first worker it
     * examines, whether or not that worker was interrupted.
     */
    private void interruptIdleWorkers(boolean onlyOne) {
        ReentrantLock mainLock1 = this.mainLock;
        mainLock1.lock();

        try {
            Iterator<Worker> it = this.workers.iterator();

            while (it.hasNext()) {
                Worker w = it.next();
                Thread t = w.thread;
                if (!t.isInterrupted() && w.tryLock()) {
                    try {
                        t.interrupt();
                    } catch (SecurityException ignored) {
                    } finally {
                        w.unlock();
                    }
                }

                if (onlyOne) {
                    break;
                }
            }
        } finally {
            mainLock1.unlock();
        }

    }

    /**
     * Keeps the top three bits; the initial ctl, packState(-536870912, 0), gives -536870912 with a
     * count of 0.
     */
    private static int runStateOf(int c) {
        return c & -536870912;
    }

    /**
     * Keeps the low 29 bits, so the count can reach at most 536870911.
     */
    private static int workerCountOf(int c) {
        return c & 536870911;
    }

    /**
     * Only the initial run state sets the sign bit; every other state the class uses (0,
     * 536870912, 1073741824, 1610612736) is non-negative.
     */
    private static boolean isRunning(int c) {
        return c < 0;
    }

    /**
     * Adding one changes only the count bits; the CAS fails if ctl has moved since expect was
     * read, and callers then reread it.
     */
    private boolean incrementWorkerCount(int expect) {
        return this.ctl.compareAndSet(expect, expect + 1);
    }

    private boolean decrementWorkerCount(int expect) {
        return this.ctl.compareAndSet(expect, expect - 1);
    }

    /**
     * Spins until the state is already at or past targetState or the CAS succeeds. The count is
     * kept, so running with 3 workers (-536870909) advanced to 0 becomes 3.
     */
    private void advanceRunState(int targetState) {
        int c;
        do {
            c = this.ctl.get();
        } while (!atLeast(c, targetState) && !this.ctl.compareAndSet(c, packState(targetState, workerCountOf(c))));

    }

    /**
     * Normal exits were already counted out by getTask, so only abrupt ones decrement here. While
     * the state is below 536870912, an abrupt exit is always replaced. A normal exit is replaced
     * only if the count fell below the minimum: corePoolSize 2 with one worker left adds a worker
     * without a first task.
     */
    private void processWorkerExit(Worker w, boolean completedAbruptly) {
        if (completedAbruptly) {
            this.decrementWorkerCountLoop();
        }

        ReentrantLock mainLock1 = this.mainLock;
        mainLock1.lock();

        try {
            this.completedTaskCount += w.completedTasks;
            this.workers.remove(w);
        } finally {
            mainLock1.unlock();
        }

        this.tryTerminate();
        int c = this.ctl.get();
        if (lessThan(c, 536870912)) {
            if (!completedAbruptly) {
                int min = this.allowCoreTimeout ? 0 : this.corePoolSize;
                // Keeps at least one worker while tasks are still queued, even when the minimum is
                // zero.
                if (min == 0 && !this.workQueue.isEmpty()) {
                    min = 1;
                }

                if (workerCountOf(c) >= min) {
                    return;
                }
            }

            this.addWorker((Runnable) null, false);
        }

    }

    /**
     * Reserves a count slot by CAS, then registers the worker under mainLock and starts it. The
     * inner loop retries a failed CAS and returns to the outer state check only when the run state
     * has changed.
     */
    private boolean addWorker(Runnable firstTask, boolean core) {
        while (true) {
            int c = ctl.get();
            // After shutdown, a worker is allowed only in state 0, with no first task and a
            // non-empty queue, so queued work can still drain.
            int rs = runStateOf(c);

            // Check if queue empty only if necessary.
            if (rs >= 0 &&
                    !(rs == 0 &&
                            firstTask == null &&
                            !workQueue.isEmpty())) { // 终止状态
                return false;
            }

            do {
                int wc = workerCountOf(c);
                // Core requests stop at corePoolSize, and the others at maximumPoolSize.
                if (wc >= 536870911 ||
                        wc >= (core ? corePoolSize : maximumPoolSize))
                    return false;
                if (incrementWorkerCount(c)) {
                    // The factory may return no thread; that, or a state change before mainLock
                    // was taken, undoes the reserved slot below.
                    TaskThreadPool.Worker w = new TaskThreadPool.Worker(firstTask);
                    Thread t = w.thread;
                    final ReentrantLock mainLock = this.mainLock;
                    mainLock.lock();
                    try {
                        int rs2 = runStateOf(this.ctl.get());
                        if (t == null || rs2 >= 0 && (rs2 != 0 || firstTask != null)) {
                            this.decrementWorkerCountLoop();
                            this.tryTerminate();
                            return false;
                        }
                        this.workers.add(w);
                        int s = this.workers.size();
                        if (s > this.largestPoolSize) {
                            this.largestPoolSize = s;
                        }
                    } finally {
                        mainLock.unlock();
                    }

                    t.start();
                    if (runStateOf(this.ctl.get()) == 536870912 && !t.isInterrupted()) {
                        t.interrupt();
                    }
                    return true;
                }
                c = ctl.get();  // Re-read ctl
            } while (runStateOf(c) == rs);
        }
    }

    /**
     * OR merges the two fields because they occupy separate bits: packState(0, 3) is 3.
     */
    private static int packState(int run, int count) {
        return run | count;
    }

    private static boolean lessThan(int from, int to) { // 小于目标值
        return from < to;
    }

    private static boolean atLeast(int from, int to) { // 达到或者超过目标值
        return from >= to;
    }

    /**
     * While the state is below 536870912, any leftover interrupt is cleared before the task runs.
     * It is set again only if that state was reached between the two reads; otherwise the flag
     * stays as it is.
     */
    private void restoreInterruptIfStopping() {
        if (lessThan(this.ctl.get(), 536870912) && Thread.interrupted() && atLeast(this.ctl.get(), 536870912)) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Returns null to make the worker exit, always after taking it out of the count. A worker
     * waits with a timeout when allowCoreTimeout is set or the count exceeds corePoolSize. With
     * corePoolSize 2 and 3 workers, an empty poll sets timedOut, and the next pass drops the count
     * to 2 and returns null.
     */
    private Runnable getTask() {
        boolean timedOut = false;
        while (true) {
            int c = ctl.get();
            int rs = runStateOf(c);

            // State 536870912 or later exits at once; state 0 exits only when the queue is empty.
            if (rs >= 0 && (rs >= 536870912 || workQueue.isEmpty())) { // 如果停止使用或者任务空
                decrementWorkerCountLoop();
                return null;
            }

            do {
                int wc = workerCountOf(c);
                boolean timed = allowCoreTimeout || wc > corePoolSize;
                if (wc <= maximumPoolSize && !(timedOut && timed)) {
                    timedOut = false;
                    try {
                        Runnable r;
                        if (timed) {
                            r = workQueue.poll(keepAliveTime, TimeUnit.NANOSECONDS);
                        } else {
                            r = workQueue.take();
                        }
                        if (r == null) {
                            timedOut = true;
                            break;
                        }
                        return r;
                    } catch (InterruptedException retry) {
                        break;
                    }
                }
                // On CAS failure the inner loop retries, unless the run state changed, which
                // restarts the outer loop.
                if (decrementWorkerCount(c)) return null; // 递减失败继续循环
                c = ctl.get();
            } while (runStateOf(c) == rs);
        }
    }

    private void decrementWorkerCountLoop() {
        while (!decrementWorkerCount(ctl.get())) ;
    }

    /**
     * With no SecurityManager this does nothing; otherwise it throws SecurityException before
     * shutdown changes any state.
     */
    private void checkShutdownAccess() {
        SecurityManager security = System.getSecurityManager();
        if (security == null) {
            return;
        }
        security.checkPermission(shutdownPermission);
        final ReentrantLock mainLock = this.mainLock;
        mainLock.lock();
        try {
            Iterator<Worker> it = this.workers.iterator();

            while (it.hasNext()) {
                TaskThreadPool.Worker w = it.next();
                security.checkAccess(w.thread);
            }
        } finally {
            mainLock.unlock();
        }

    }

    private void interruptIdleOnShutdown() {
        interruptIdleWorkers(false);
    }

    /**
     * Holds the worker lock around each task so that interruptIdleWorkers skips busy workers.
     * completedAbruptly stays true if a task or hook throws, so processWorkerExit then decrements
     * the count and replaces the worker.
     */
    final void runWorker(TaskThreadPool.Worker w) {
        Runnable task = w.firstTask;
        w.firstTask = null;
        boolean completedAbruptly = true;

        try {
            while (true) {
                if (task == null) {
                    task = this.getTask();
                    if (task == null) {
                        break;
                    }
                }

                w.lock();
                restoreInterruptIfStopping();

                try {
                    this.beforeExecute(w.thread, task);
                    Throwable thrown = null;

                    try {
                        task.run();
                    } catch (RuntimeException ex) {
                        thrown = ex;
                        throw ex;
                    } catch (Error err) {
                        thrown = err;
                        throw err;
                    } catch (Throwable other) {
                        thrown = other;
                        throw new Error(other);
                    } finally {
                        this.afterExecute(task, thrown);
                    }
                } finally {
                    task = null;
                    ++w.completedTasks;
                    w.unlock();
                }
            }
            completedAbruptly = false;
        } finally {
            this.processWorkerExit(w, completedAbruptly);
        }


    }

    protected void afterExecute(Runnable r, Throwable t) { /* Do Nothing */ }

    /**
     * Blocks while paused; an interrupt during the wait re-sets the worker's flag, and the task
     * still runs.
     */
    protected void beforeExecute(Thread t, Runnable r) {
        ReentrantLock pauseLock1 = this.pauseLock;
        pauseLock1.lock();

        try {
            while (this.paused) {
                this.unpaused.await();
            }
        } catch (InterruptedException interrupted) {
            t.interrupt();
        } finally {
            pauseLock1.unlock();
        }

    }

    /**
     * Below corePoolSize, the task starts a new core worker; otherwise, while running, it is
     * queued. Failing that, an extra worker up to maximumPoolSize takes it, as with core 2, max 4,
     * two workers and a queue that refuses the offer. A task none of these accept is only logged,
     * with no exception.
     */
    public void execute(Runnable command) {
        int c;
        if (command == null) {
            throw new NullPointerException();
        } else {
            c = this.ctl.get();
            if (workerCountOf(c) < this.corePoolSize) {
                if (addWorker(command, true)) {
                    return;
                }
                c = ctl.get();
            }
            if (isRunning(c) && workQueue.offer(command)) {
                // If shutdown came in between, the task is taken back out; if no worker is left,
                // one without a first task is started to drain the queue.
                int recheck = ctl.get();
                // 双重检查
                if (!isRunning(recheck) && remove(command)) {
                    Logger.i(TAG, "the queue is full, removed");
                } else if (workerCountOf(recheck) == 0) {
                    addWorker((Runnable) null, false);
                }
            } else if (!addWorker(command, false)) {
                Logger.i(TAG, "the queue is full, removed");
            }
        }
    }

    @Override
    protected void finalize() {
        this.shutdown();
    }

    public ThreadFactory getThreadFactory() {
        return this.threadFactory;
    }

    /**
     * Acts only in state 0 with an empty queue, or in state 536870912. With workers left, it
     * interrupts one idle worker, whose exit calls back here. With none left, it moves to
     * 1073741824, runs terminated(), then stores 1610612736 and signals termination.
     */
    final void tryTerminate() { // 尝试终止
        while (true) {
            int c = this.ctl.get();
            if (!isRunning(c) && !atLeast(c, 1073741824)) {
                if (runStateOf(c) != 0 || this.workQueue.isEmpty()) {
                    if (workerCountOf(c) == 0) {
                        ReentrantLock mainLock = this.mainLock;
                        mainLock.lock();
                        try {
                            if (this.ctl.compareAndSet(c, packState(1073741824, 0))) {
                                try {
                                    this.terminated();
                                } finally {
                                    this.ctl.set(packState(1610612736, 0));
                                    this.termination.signalAll();
                                }
                                return;
                            }
                        } finally {
                            mainLock.unlock();
                        }
                        // state changed concurrently, retry
                        continue;
                    } else {
                        this.interruptIdleWorkers(true);
                    }
                }
            }
            return;
        }
    }

    void onShutdown() {
    }

    /**
     * Calls tryTerminate because removing the last queued task after shutdown can let the pool
     * finish.
     */
    public boolean remove(Runnable task) { // 删除队列中的任务,不再执行
        boolean removed = this.workQueue.remove(task);
        this.tryTerminate();
        return removed;
    }

    /**
     * Checks permission before moving to state 0, then interrupts idle workers so that blocked
     * waits recheck the state; running and queued tasks still finish.
     */
    public void shutdown() {
        ReentrantLock mainLock = this.mainLock;
        mainLock.lock();

        try {
            this.checkShutdownAccess();
            this.advanceRunState(0);
            this.interruptIdleOnShutdown();
            this.onShutdown();
        } finally {
            mainLock.unlock();
        }

        this.tryTerminate();
    }

    protected void terminated() {}

    /**
     * Active threads are workers holding their lock, that is, running a task. Completed tasks add
     * each live worker's count to the exited total in the for-update clause.
     */
    public String toString() {
        ReentrantLock mainLock = this.mainLock;
        mainLock.lock();

        int nactive;
        long ncompleted;
        int nworkers;
        try {
            ncompleted = this.completedTaskCount;
            nactive = 0;
            nworkers = this.workers.size();

            Worker w;
            for (Iterator<Worker> it = this.workers.iterator(); it.hasNext(); ncompleted += w.completedTasks) { // 处理所有工作者的完成任务
                w = it.next();
                if (w.isLocked()) {
                    ++nactive;
                }
            }
        } finally {
            mainLock.unlock();
        }

        int c = this.ctl.get();
        String rs;
        if (lessThan(c, 0)) {
            rs = "Running";
        } else if (atLeast(c, 1610612736)) {
            rs = "Terminated";
        } else {
            rs = "Shutting down";
        }

        return super.toString() + "[" + rs + ", pool size = " + nworkers + ", active threads = " + nactive + ", queued tasks = " + this.workQueue.size() + ", completed tasks = " + ncompleted + "]";
    }

    /**
     * Each worker is both the Runnable its factory-made thread runs and a non-reentrant lock on
     * AQS state 0/1, since tryAcquire only moves the state from 0 to 1.
     */
    final class Worker extends AbstractQueuedSynchronizer implements Runnable { // aqs锁本身
        final Thread thread;
        Runnable firstTask;
        volatile long completedTasks;

        Worker(Runnable firstTask) {
            this.firstTask = firstTask;
            this.thread = TaskThreadPool.this.getThreadFactory().newThread(this);
        }
        public void run() {
            TaskThreadPool.this.runWorker(this);
        }
        protected boolean isHeldExclusively() { // 独占锁
            return this.getState() == 1;
        }
        protected boolean tryAcquire(int unused) {
            if (this.compareAndSetState(0, 1)) {
                this.setExclusiveOwnerThread(Thread.currentThread());
                return true;
            } else {
                return false;
            }
        }
        protected boolean tryRelease(int unused) {
            this.setExclusiveOwnerThread((Thread) null);
            this.setState(0);
            return true;
        }

        public void lock() {
            this.acquire(1);
        }

        public boolean tryLock() {
            return this.tryAcquire(1);// 尝试加锁
        }

        public void unlock() {
            this.release(1);
        }

        public boolean isLocked() {
            return this.isHeldExclusively(); //是否是独占锁
        }
    }
}
