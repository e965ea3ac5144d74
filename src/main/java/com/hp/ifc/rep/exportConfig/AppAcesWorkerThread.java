package com.hp.ifc.rep.exportConfig;

/**
 * AppAcesWorkerThread.
 */
public class AppAcesWorkerThread extends Thread
{
}
