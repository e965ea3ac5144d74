package com.hp.ifc.ui;

import com.hp.ifc.ui.comp.OVListItem;

import java.util.Comparator;

/**
 * The items of a list of the Swing based status forms.
 */
public interface IOVListModel {

    public static final String REVISION = "$Revision: 1 $";

    public void addItem(OVListItem item);

    public void removeAll();

    /**
     * The items in their current order, as left by the last sort.
     */
    public OVListItem[] getItems();

    /** Sorts the items with the comparator (for example OVListItem.TextSorter). */
    public void sort(Comparator comparator);
}
