package com.hp.ifc.rep.views;

/**
 * Metadata of a tree view.
 */
public class AppTreeViewInfo extends AppAbstractViewInfo
{
}
