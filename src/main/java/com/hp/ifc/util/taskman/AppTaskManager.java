package com.hp.ifc.util.taskman;

import com.hp.ifc.util.AppLog;
import java.util.Hashtable;

/**
 * Runs tasks on threads of its own: a task is started at once, or, when it is a scheduled task
 * (IAppScheduledTask), at its time. Every task gets an identifier by which it can be cancelled;
 * a cancelled task that has not started does not run, a running one is interrupted.
 */
public class AppTaskManager {

    public static final String REVISION = "$Revision: 1 $";

    private static AppTaskManager global;

    private final ThreadGroup group;
    private final boolean daemon;
    private final Hashtable threads = new Hashtable();
    private int nextID = 1;

    /**
     * @param group the thread group of the tasks' threads
     * @param daemon true if the threads do not keep the program alive
     */
    public AppTaskManager(ThreadGroup group, boolean daemon) {
        this.group = group;
        this.daemon = daemon;
    }

    /**
     * @return the task manager of the application
     */
    public static synchronized AppTaskManager global() {
        if (global == null) {
            global = new AppTaskManager(new ThreadGroup("Tasks"), true);
        }
        return global;
    }

    /**
     * Starts the task on a thread of its own; a scheduled task waits for its time first.
     * @return the identifier of the task
     */
    public int schedule(Runnable task) {
        final int id;
        synchronized (this) {
            // Ids start at 1 and grow by one per task; only the increment is locked.
            id = nextID++;
        }
        final Runnable r = task;
        // Tasks that are not scheduled get 0, a time always in the past, so they run at once.
        final long when = (task instanceof IAppScheduledTask) ? ((IAppScheduledTask) task).getWhen() : 0;
        Thread t = new Thread(group, new Runnable() {
            public void run() {
                try {
                    // when is in milliseconds since 1970. A past time gives a negative wait and no
                    // sleep.
                    long wait = when - System.currentTimeMillis();
                    if (wait > 0) {
                        Thread.sleep(wait);
                    }
                    // cancel removes the entry, so a task cancelled after its sleep ended but
                    // before this check does not run.
                    if (isScheduled(id)) {
                        r.run();
                        if (r instanceof IAppScheduledTask) {
                            // Only a scheduled task that ran without throwing leaves the queue
                            // here; a cancelled or failing one does not.
                            AppScheduledTasksQueue.remove(new Integer(id));
                        }
                    }
                } catch (InterruptedException e) {
                    // cancelled
                } catch (Throwable t) {
                    AppLog.log("System", t);
                } finally {
                    // The entry is removed whether the task ran, was cancelled or failed.
                    threads.remove(new Integer(id));
                }
            }
        }, "Task" + id);
        t.setDaemon(daemon);
        // The entry is put before start; otherwise a task with no wait could find no entry at
        // isScheduled and never run.
        threads.put(new Integer(id), t);
        t.start();
        return id;
    }

    private boolean isScheduled(int id) {
        return threads.containsKey(new Integer(id));
    }

    /**
     * Cancels the task: it does not start, or its thread is interrupted.
     */
    public void cancel(int id) {
        Thread t = (Thread) threads.remove(new Integer(id));
        // A task that cancels itself is not interrupted and runs to its end.
        if (t != null && t != Thread.currentThread()) {
            t.interrupt();
        }
    }
}
