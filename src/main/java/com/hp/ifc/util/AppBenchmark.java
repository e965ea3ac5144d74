package com.hp.ifc.util;

import com.hp.ifc.bus.ps.IAppSrvDispatch;
import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppSystem;

/**
 * Indications of the speed of the database, the server, the network and the client: the time
 * of fixed pieces of work, in milliseconds (lower is faster).
 */
public final class AppBenchmark {

    public static final String REVISION = "$Revision: 1 $";

    /** calls to the server timed for the network */
    private static final int ROUND_TRIPS = 100;

    private AppBenchmark() {
    }

    /**
     * Runs the pieces of work and returns their times, one a line.
     */
    public static String getBenchmarkResults() {
        StringBuffer sb = new StringBuffer();
        sb.append("Database: ").append(database()).append(" ms\n");
        // The network line appears only on a 3-tier client; elsewhere there is no server call to
        // time.
        if (AppSystem.is3TierClient()) {
            sb.append("Network and server: ").append(network()).append(" ms\n");
        }
        sb.append("Client: ").append(client()).append(" ms\n");
        return sb.toString();
    }

    /**
     * @return the time of the database benchmark (run by the server on a 3-tier client); -1 if
     *         it failed
     */
    private static long database() {
        try {
            if (AppSystem.is3TierClient()) {
                IAppSrvDispatch dispatch = (IAppSrvDispatch) AppORB.proxyOf(IAppSrvDispatch.class);
                // The benchmark runs on the server by class and method name; the result is a
                // Number, read as long.
                Object result = dispatch.invokeStatic(AppQueryManager.class.getName(), "databaseBenchmark", new Object[0]);
                return ((Number) result).longValue();
            }
            return AppQueryManager.databaseBenchmark();
        } catch (RuntimeException e) {
            AppLog.log("System", e);
            return -1;
        }
    }

    /**
     * @return the time of calls to the server that do nothing; -1 if they failed
     */
    private static long network() {
        try {
            IAppSrvDispatch dispatch = (IAppSrvDispatch) AppORB.proxyOf(IAppSrvDispatch.class);
            long start = System.currentTimeMillis();
            for (int i = 0; i < ROUND_TRIPS; i++) {
                // A call doing almost no work on the server, so the time is mostly transport and
                // dispatch.
                dispatch.invokeStatic(System.class.getName(), "currentTimeMillis", new Object[0]);
            }
            return System.currentTimeMillis() - start;
        } catch (RuntimeException e) {
            AppLog.log("System", e);
            return -1;
        }
    }

    /**
     * @return the time of a fixed amount of work on objects and strings in this process
     */
    private static long client() {
        long start = System.currentTimeMillis();
        AppHashTable table = new AppHashTable(1000);
        // 50 rounds of 1000 puts each, so 50,000 puts in all, then a clear per round.
        for (int round = 0; round < 50; round++) {
            for (int i = 0; i < 1000; i++) {
                table.put(new Integer(i), String.valueOf(i * round));
            }
            table.clear();
        }
        return System.currentTimeMillis() - start;
    }
}
