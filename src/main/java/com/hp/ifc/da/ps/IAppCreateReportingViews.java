package com.hp.ifc.da.ps;

/**
 * IAppCreateReportingViews.
 */
public interface IAppCreateReportingViews {
}
