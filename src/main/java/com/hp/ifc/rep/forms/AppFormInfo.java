package com.hp.ifc.rep.forms;

import com.hp.ifc.rep.AppAbstractInfo;

/**
 * Metadata of a data form.
 */
public class AppFormInfo extends AppAbstractInfo
{
}
