/*
 * Runs a low-priority daemon thread that wakes every second and, when requested or after an
 * unexpected time jump, asks the server for its time and stores the client-minus-server difference
 * as the system clock drift in AppTimeZone. A listener sets runAnyway on system event 3, which
 * forces the next pass to synchronize.
 */
package com.hp.ifc.sys;

import com.hp.ifc.bus.ps.IAppServerSession;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;

public class AppSystemTimeChecker extends Thread {

    private int interval = 1000;
    private long lastTime = 0;
	/**
	 * Starts true, so the first wake-up always queries the server; each sync attempt clears it
	 * first.
	 */
	boolean runAnyway = true;

	public AppSystemTimeChecker() {
		AppSystem.addListener(new IAppSystemListener() {
		
			public void systemEvent(AppSystemEvent event) {
				if (event.event == 3) {
					runAnyway = true;
				}
			}
		});
		setPriority(MIN_PRIORITY);
		setDaemon(true);
		// Starting here means constructing the checker is enough to begin checking.
		start();
	}

	private static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	public void run() {
		while (true) {
			lastTime = System.currentTimeMillis();
			try {
				Thread.sleep(interval);
				// synchronize only when requested or when the elapsed time shows a suspend/resume
				if (!runAnyway && Math.abs(System.currentTimeMillis() - lastTime) <= interval*5) {
					continue;
				}
				runAnyway = false;
				IAppServerSession server = (IAppServerSession) AppORB.proxyOf(iAppServerSessionClass != null? iAppServerSessionClass : (iAppServerSessionClass = classForName("com.hp.ifc.bus.ps.IAppServerSession")));
				long sTime = server.getServerTime();
				AppCalendar serverTime = new AppCalendar(sTime);
				AppCalendar clientTime = AppTimeZone.getCurrentUTC();
				clientTime.addMillis(AppTimeZone.getSystemClockDrift());
				// The current drift is added first: client 10000 ms, drift 0, server 9000 ms gives
				// delta 1000, which replaces the drift.
				long deltaM = (clientTime.getTime().getTime()  - serverTime.getTime().getTime());
				AppTimeZone.setSystemClockDrift(deltaM);
				AppDebug.println("synchronized client and server time: delta (in ms) = "+deltaM);
			} catch (Throwable e) {
				// server may be unavailable, log and retry
				AppLog.log(e);
			}
		}
	}

	private static Class iAppServerSessionClass;

}
