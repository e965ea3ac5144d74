package com.hp.ifc.rep.exportConfig;

/**
 * AppExportWorkerThread.
 */
public class AppExportWorkerThread extends AppAcesWorkerThread
{
}
