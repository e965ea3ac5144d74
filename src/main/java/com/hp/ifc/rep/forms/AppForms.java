package com.hp.ifc.rep.forms;

import com.hp.ifc.rep.AppAbstractInfoManager;

/**
 * Holds the data forms.
 */
public final class AppForms extends AppAbstractInfoManager
{
}
