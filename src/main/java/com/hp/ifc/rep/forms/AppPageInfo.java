package com.hp.ifc.rep.forms;

import com.hp.ifc.rep.AppAbstractInfo;

/**
 * A page of a data form.
 */
public class AppPageInfo extends AppAbstractInfo
{
}
