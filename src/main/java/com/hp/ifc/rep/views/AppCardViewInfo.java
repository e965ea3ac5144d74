package com.hp.ifc.rep.views;

/**
 * Metadata of a card view.
 */
public class AppCardViewInfo extends AppAbstractViewInfo
{
}
