package com.hp.ifc.rep.forms;

import com.hp.ifc.rep.AppAbstractInfo;

/**
 * An attribute shown on a form page.
 */
public class AppPageAttributeInfo extends AppAbstractInfo
{
}
