package com.hp.ifc.rep.views;

/**
 * Metadata of a Gantt view.
 */
public class AppGanttViewInfo extends AppProjectViewInfo
{
}
