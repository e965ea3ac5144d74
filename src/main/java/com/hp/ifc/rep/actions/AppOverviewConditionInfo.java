package com.hp.ifc.rep.actions;

/**
 * AppOverviewConditionInfo.
 */
public class AppOverviewConditionInfo
{
}
