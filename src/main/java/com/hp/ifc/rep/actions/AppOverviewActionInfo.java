package com.hp.ifc.rep.actions;

/**
 * AppOverviewActionInfo.
 */
public class AppOverviewActionInfo extends AppAbstractActionInfo
{
}
