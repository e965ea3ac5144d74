package com.hp.ifc.util.taskman;

import com.hp.ifc.rep.IAppInfo;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.wf.AppSession;
import java.util.Vector;

/**
 * The scheduled tasks that are waiting, as the server holds them. They are held in memory only:
 * a task waits as long as the server runs.
 */
public final class AppScheduledTasksInfoManager {

    public static final String REVISION = "$Revision: 1 $";

    private static final AppScheduledTasksInfoManager singleton = new AppScheduledTasksInfoManager();

    private final Vector tasks = new Vector();

    private AppScheduledTasksInfoManager() {
    }

    public static AppScheduledTasksInfoManager getSingleton() {
        return singleton;
    }

    /**
     * Replaces the tasks held; null forgets them.
     */
    public synchronized void setInfos(IAppInfo[] infos) {
        // The list is cleared first, so null, or an array with no IAppScheduledTask, leaves no
        // tasks.
        tasks.removeAllElements();
        if (infos != null) {
            for (int i = 0; i < infos.length; i++) {
                // Infos of any other kind are dropped without notice.
                if (infos[i] instanceof IAppScheduledTask) {
                    tasks.addElement(infos[i]);
                }
            }
        }
    }

    /**
     * Forgets the task.
     */
    public synchronized void removeInfo(IAppScheduledTask task) {
        tasks.removeElement(task);
    }

    private synchronized void addInfo(IAppScheduledTask task) {
        // An ID is given before the task is held, so every held task has one.
        if (task.getID() == null) {
            task.setID(AppOIDFactory.create());
        }
        // contains compares with equals, so adding the same task twice keeps one entry.
        if (!tasks.contains(task)) {
            tasks.addElement(task);
        }
    }

    /**
     * Records a task that is waiting.
     */
    public static void addScheduledTask(AppSession session, IAppScheduledTask task) {
        if (task != null) {
            singleton.addInfo(task);
        }
    }

    /**
     * Removes a task that ran or was cancelled.
     */
    public static void removeScheduledTask(AppSession session, IAppScheduledTask task) {
        if (task != null) {
            singleton.removeInfo(task);
        }
    }

    /**
     * @return the tasks that are waiting
     */
    public static IAppScheduledTask[] getScheduledTasks() {
        // This locks the singleton, the monitor of the synchronized methods, so the copy never
        // sees an add or remove halfway.
        synchronized (singleton) {
            IAppScheduledTask[] result = new IAppScheduledTask[singleton.tasks.size()];
            singleton.tasks.copyInto(result);
            return result;
        }
    }
}
