package com.hp.ifc.rep.views;

import com.hp.ifc.rep.AppAbstractInfo;

/**
 * A conditional format of a view.
 */
public class AppFormatInfo extends AppAbstractInfo
{
}
