package com.hp.ifc.rep.views;

/**
 * Metadata of a table view.
 */
public class AppTableViewInfo extends AppAbstractViewInfo
{
}
