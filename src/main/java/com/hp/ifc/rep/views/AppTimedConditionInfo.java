package com.hp.ifc.rep.views;

import com.hp.ifc.rep.AppAbstractInfo;

/**
 * A timed condition.
 */
public class AppTimedConditionInfo extends AppAbstractInfo
{
}
