package com.hp.ifc.rep.views;

import com.hp.ifc.rep.AppAbstractInfoManager;

/**
 * Holds the views.
 */
public final class AppViews extends AppAbstractInfoManager
{
}
