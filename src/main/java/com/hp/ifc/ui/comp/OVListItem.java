package com.hp.ifc.ui.comp;

import java.util.Comparator;

/**
 * Item of an OVList: a line of text.
 */
public class OVListItem {

    /** The text shown. */
    public final String text;

    public static final String REVISION = "$Revision: 1 $";

    public OVListItem(String text) {
        this.text = text;
    }

    public String toString() {
        return text;
    }

    /**
     * Orders items by their text.
     */
    public static class TextSorter implements Comparator {
        public int compare(Object a, Object b) {
            // A null item sorts as empty text; an item with null text sorts as "null".
            String s1 = (a == null) ? "" : String.valueOf(((OVListItem)a).text);
            String s2 = (b == null) ? "" : String.valueOf(((OVListItem)b).text);
            return s1.compareTo(s2);
        }
    }
}
