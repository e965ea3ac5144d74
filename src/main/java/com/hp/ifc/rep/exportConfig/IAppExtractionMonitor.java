package com.hp.ifc.rep.exportConfig;

/**
 * IAppExtractionMonitor.
 */
public interface IAppExtractionMonitor
{
}
