package com.hp.ifc.rep.views;

import com.hp.ifc.rep.AppAbstractInfo;

/**
 * A sort order of a view.
 */
public class AppOrderInfo extends AppAbstractInfo
{
}
