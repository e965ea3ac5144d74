package com.hp.ifc.rep.views;

/**
 * Metadata of an HTML view.
 */
public class AppHTMLViewInfo extends AppAbstractViewInfo
{
}
