package com.hp.ifc.ui.comp;

/**
 * Item of an OVList.
 */
public class OVListItem {
}
