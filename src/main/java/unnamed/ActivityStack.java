/*
 * Keeps one process-wide registry of TaskHost screens as weak references, so held screens can
 * still be garbage-collected. The list runs from the first host pushed (bottom, index 0) to the
 * latest (top, last index). Hosts join through pushActivity, which skips any host already present
 * by equals. They leave through removeActivity or one of the finish methods, which remove their
 * entries and, where asked, call finish on them. Most mutators synchronize on the instance, and
 * the removal paths that may empty the list end the process once no entries remain.
 */
package unnamed;

import android.os.Process;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityStack {
    /**
     * Zero-length array used only as the monitor for lazily creating instance in getInstance.
     */
    private static final byte[] mLock = new byte[0];
    private static ActivityStack instance = null;
    private ArrayList<WeakReference<TaskHost>> activities = new ArrayList<>();

    private ActivityStack() {
    }

    /**
     * Shared removal routine: isFinish decides whether the host's own finish is called first, and
     * the scan runs from top to bottom removing only the first matching live entry. With
     * canKillApp set, an empty list after removal ends the process; entries whose hosts were
     * already collected are never removed here, so they still count toward the size.
     */
    private synchronized void finishActivity(TaskHost activity, boolean canKillApp, boolean isFinish) {
        if (activity != null) {
            if (isFinish) {
                activity.finish();
            }
            // Indices count downwards so a removal never shifts an index the loop has yet to
            // visit; the same pattern is used by the other finish methods.
            for (int i = this.activities.size() - 1; i >= 0; i--) {
                WeakReference<TaskHost> obj = this.activities.get(i);
                if (obj != null) {
                    TaskHost activityTmp = obj.get();
                    if (activityTmp != null && activityTmp.equals(activity)) {
                        this.activities.remove(i);
                        break;
                    }
                }
            }
        }
        // Runs even when activity is null, so removeActivity(null) only performs the empty-list
        // check and the gc request.
        if (canKillApp) {
            if (this.activities.size() < 1) {
                Process.killProcess(Process.myPid());
            }
            System.gc();
        }
    }

    /**
     * Lazily creates the single registry under mLock; every caller then shares the same list.
     */
    public static final ActivityStack getInstance() {
        synchronized (mLock) {
            if (instance == null) {
                instance = new ActivityStack();
            }
            ActivityStack activityStack = instance;
            return activityStack;
        }
    }

    /**
     * Scans for an equal live host before adding, so pushing the same host twice leaves one entry
     * at its original position rather than moving it to the top.
     */
    public synchronized void pushActivity(TaskHost activity) {
        if (this.activities != null && activity != null) {
            for (int i = this.activities.size() - 1; i >= 0; i--) {
                WeakReference<TaskHost> obj = this.activities.get(i);
                if (obj != null) {
                    TaskHost activityTmp = obj.get();
                    if (activityTmp != null && activityTmp.equals(activity)) {
                        return;
                    }
                }
            }
            this.activities.add(new WeakReference<>(activity));
        }
    }

    public void removeActivity(TaskHost activity) {
        finishActivity(activity, true, false);
    }

    /**
     * Finishes the bottom entry again and again until the bottom is the given host or
     * getBottomActivity returns null. Example: [A, B, C] with C finishes A, then B, leaving [C];
     * with null, or a host not in the list, every live entry from the bottom up is finished.
     */
    public void finishActivitiesExcept(TaskHost activity) {
        while (true) {
            TaskHost bottomActivity = getBottomActivity();
            if (bottomActivity == null) {
                break;
            } else if (activity != null && activity.equals(bottomActivity)) {
                break;
            } else {
                finishActivity(bottomActivity, false, true);
            }
        }
        // When the given host is still registered the size is at least one, so the process is
        // killed only when the loop cleared everything.
        if (this.activities.size() < 1) {
            Process.killProcess(Process.myPid());
        }
        System.gc();
    }

    /**
     * Finishes and removes every other live entry whose runtime class name equals c's; c itself is
     * spared by identity (==), not equals. Example: [A1, B, A2] with c = A2 finishes A1, leaving
     * [B, A2].
     */
    public synchronized void finishOtherInstances(TaskHost c) {
        if (c != null) {
            String cName = c.getClass().getName();
            for (int i = this.activities.size() - 1; i >= 0; i--) {
                WeakReference<TaskHost> obj = this.activities.get(i);
                if (!(obj == null || obj.get() == null || obj.get() == c)) {
                    if (cName.equals(obj.get().getClass().getName())) {
                        this.activities.remove(i).get().finish();
                    }
                }
            }
        }
    }


    /**
     * First finds the highest index of another same-class entry, then finishes and removes every
     * live entry from there to the top except the given host, whatever their classes. Example:
     * [A1, B, A2, C, A3] with A3 gives startIndex 2, removes C and A2, and leaves [A1, B, A3].
     */
    public synchronized void finishSameClassAbove(TaskHost activity) {
        if (activity != null) {
            String activityName = activity.getClass().getName();
            int startIndex = -1;
            for (int i = 0; i < this.activities.size(); i++) {
                WeakReference<TaskHost> obj = this.activities.get(i);
                if (!(obj == null || obj.get() == null || obj.get() == activity)) {
                    if (activityName.equals(obj.get().getClass().getName())) {
                        startIndex = i;
                    }
                }
            }
            if (startIndex >= 0) {
                for (int i = this.activities.size() - 1; i >= startIndex; i--) {
                    WeakReference<TaskHost> obj = this.activities.get(i);
                    if (!(obj == null || obj.get() == null || obj.get() == activity)) {
                        this.activities.remove(i).get().finish();
                    }
                }
            }
        }
    }


    /**
     * Matches the exact class name, so instances of subclasses of aClass are left in place.
     */
    public synchronized void finishActivitiesOfClass(Class<?> aClass) {
        if (aClass != null) {
            String cName = aClass.getName();
            for (int i = this.activities.size() - 1; i >= 0; i--) {
                WeakReference<TaskHost> obj = this.activities.get(i);
                if (!(obj == null || obj.get() == null)) {
                    if (cName.equals(obj.get().getClass().getName())) {
                        this.activities.remove(i).get().finish();
                    }
                }
            }
        }
    }

    /**
     * Returns null for an empty list, and also when the top entry's host has already been
     * collected.
     */
    public TaskHost getTopActivity() {
        if (this.activities.size() > 0) {
            WeakReference<TaskHost> obj = this.activities.get(this.activities.size() - 1);
            if (obj != null) {
                return obj.get();
            }
        }
        return null;
    }

    /**
     * Same rule for index 0; finishActivitiesExcept relies on this null to end its loop.
     */
    public TaskHost getBottomActivity() {
        if (this.activities.size() > 0) {
            WeakReference<TaskHost> obj = this.activities.get(0);
            if (obj != null) {
                return obj.get();
            }
        }
        return null;
    }

    /**
     * Counts every entry, including any whose host has already been collected.
     */
    public int getActivityCount() {
        return this.activities.size();
    }
}
