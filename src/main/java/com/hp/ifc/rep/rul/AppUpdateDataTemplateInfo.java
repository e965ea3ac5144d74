package com.hp.ifc.rep.rul;

import com.hp.ifc.rep.AppAbstractInfo;

/**
 * An update data item of an action template.
 */
public class AppUpdateDataTemplateInfo extends AppAbstractInfo
{
}
