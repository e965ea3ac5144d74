package com.hp.ifc.util.taskman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.IAppInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Scheduled tasks (rule actions due later) wait in the queue and run at their time. */
class AppScheduledTasksQueueTest
{
    /**
     * Shared by all tests, so every task in a run gets its own ID.
     */
    private static long nextId = 9000;

    /** A task that notes the thread it ran on. */
    static class Task extends AppScheduledTask
    {
        /**
         * The latch fires once, so ranWithin waits at most its time and is true only if run was
         * called.
         */
        final CountDownLatch ran = new CountDownLatch(1);
        volatile String thread;

        Task(long pk, long entity, long inMillis)
        {
            super(new AppOID(entity), new AppOID(pk), new AppOID(201), "task " + pk);
            setID(new AppOID(nextId++));
            // A negative inMillis makes the task already overdue, e.g. -60000 is one minute late.
            setWhen(System.currentTimeMillis() + inMillis);
        }

        public void run()
        {
            thread = Thread.currentThread().getName();
            ran.countDown();
        }

        boolean ranWithin(long millis) throws InterruptedException
        {
            return ran.await(millis, TimeUnit.MILLISECONDS);
        }
    }

    @BeforeEach
    void noStoredTasks()
    {
        // Stored tasks are cleared so each test starts with an empty store.
        AppScheduledTasksInfoManager.getSingleton().setInfos(null);
    }

    private static List waiting()
    {
        return Arrays.asList(AppScheduledTasksInfoManager.getScheduledTasks());
    }

    @Test
    void aQueuedTaskRunsAtItsTimeOnATaskThread() throws Exception
    {
        Task t = new Task(1, 11, 300);
        long start = System.currentTimeMillis();
        AppScheduledTasksQueue.put(t);

        // put stamps the task with this host and server port.
        assertEquals(AppSystem.getLocalHostname() + ":" + AppSystem.getServerPort(), t.getURL());
        assertTrue(t.getTaskIdentifier() > 0);
        assertTrue(waiting().contains(t));
        assertTrue(t.ranWithin(5000));
        // 250 rather than 300 allows for timer slack.
        assertTrue(System.currentTimeMillis() - start >= 250, "ran before its time");
        // Each task runs on a thread named "Task" plus its identifier.
        assertEquals("Task" + t.getTaskIdentifier(), t.thread);
        // Gives the queue time to drop the task after it ran.
        Thread.sleep(200);
        assertFalse(waiting().contains(t), "a task that ran still waits");
    }

    @Test
    void removingAnObjectsTasksCancelsOnlyThoseOfItsEntity() throws Exception
    {
        // (put(task, true) does this too, but first asks the business layer for the other
        // servers, which needs the database)
        Task first = new Task(100, 11, 400);
        Task otherEntity = new Task(100, 12, 400);
        Task otherObject = new Task(101, 11, 400);
        AppScheduledTasksQueue.put(first);
        AppScheduledTasksQueue.put(otherEntity);
        AppScheduledTasksQueue.put(otherObject);
        // Only object 100 of entity 11 is removed. The same key under entity 12 and object 101
        // under entity 11 still run.
        AppScheduledTasksQueue.removeByPrimaryKeyValue(new AppOID(100), new AppOID(11));

        assertTrue(otherEntity.ranWithin(5000));
        assertTrue(otherObject.ranWithin(5000));
        // The other tasks were due at the same time and have run, so by now this one would have
        // run too.
        assertFalse(first.ranWithin(300), "removed task ran");
        assertFalse(waiting().contains(first));

        // without an entity every task of the object goes
        Task a = new Task(200, 11, 400);
        Task b = new Task(200, 12, 400);
        AppScheduledTasksQueue.put(a);
        AppScheduledTasksQueue.put(b);
        AppScheduledTasksQueue.removeByPrimaryKeyValue(new AppOID(200), null);
        // 800 ms covers a's 400 ms due time; b was due at the same moment, so a short wait is
        // enough.
        assertFalse(a.ranWithin(800), "removed task ran");
        assertFalse(b.ranWithin(10), "removed task ran");
        assertFalse(waiting().contains(a) || waiting().contains(b));
    }

    @Test
    void onStartupThisServersTasksAreResumedAndOthersDropped() throws Exception
    {
        String url = "thishost:30999";
        Task overdue = new Task(300, 11, -60000);
        Task due = new Task(301, 11, 300);
        Task foreign = new Task(302, 11, -60000);
        overdue.setUrl(url);
        due.setUrl(url);
        foreign.setUrl("otherhost:30999");
        AppScheduledTasksInfoManager.getSingleton().setInfos(new IAppInfo[] {overdue, due, foreign});

        // Only tasks whose URL equals this url are taken up.
        AppScheduledTasksQueue.startup(url);

        // an overdue task runs at once on the starting thread
        assertEquals(Thread.currentThread().getName(), overdue.thread);
        // The overdue task runs directly, without a queue identifier (-1); the due one is queued
        // and gets one.
        assertEquals(-1, overdue.getTaskIdentifier());
        assertNotEquals(-1, due.getTaskIdentifier());
        assertTrue(due.ranWithin(5000));
        // The foreign server's task neither runs nor waits in the queue.
        assertFalse(foreign.ranWithin(300));
        assertFalse(waiting().contains(foreign));
    }
}
