package com.hp.ifc.rep.views;

/**
 * Metadata of a chart view.
 */
public class AppChartViewInfo extends AppAbstractViewInfo
{
}
