package com.hp.ifc.rep.views;

import com.hp.ifc.rep.AppAbstractInfo;

/**
 * A filter with timed conditions.
 */
public class AppTimedFilterInfo extends AppAbstractInfo
{
}
