package com.hp.ifc.rep.views;

import com.hp.ifc.rep.AppAbstractInfo;

/**
 * A condition of a filter.
 */
public class AppConditionInfo extends AppAbstractInfo
{
}
