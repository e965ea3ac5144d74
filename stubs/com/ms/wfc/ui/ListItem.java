// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ListItem, backed by the JDK.
package com.ms.wfc.ui;

import java.util.Vector;

/**
 * An item of a list view: its text (the first column), image index and sub-items (the texts
 * of the further columns: sub-item 0 is the second column). Also used as a plain item of list
 * and combo boxes, where it shows its text.
 */
public class ListItem {
    ListView listView;
    private String text = "";
    private int imageIndex = -1;
    private final Vector subItems = new Vector();
    private boolean selected;

    public ListItem() {
    }

    public ListItem(String text) {
        this.text = text == null ? "" : text;
    }

    public ListItem(String text, int imageIndex) {
        this(text);
        this.imageIndex = imageIndex;
    }

    public ListItem(String text, String[] subItems) {
        this(text);
        setSubItems(subItems);
    }

    public ListItem(String text, int imageIndex, String[] subItems) {
        this(text, imageIndex);
        setSubItems(subItems);
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value == null ? "" : value;
        changed();
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public void setImageIndex(int value) {
        imageIndex = value;
        changed();
    }

    /** The text of the sub-item ("" when it is not set). */
    public String getSubItem(int index) {
        return index < subItems.size() ? (String) subItems.elementAt(index) : "";
    }

    public void setSubItem(int index, String value) {
        while (subItems.size() <= index) {
            subItems.addElement("");
        }
        subItems.setElementAt(value == null ? "" : value, index);
        changed();
    }

    public String[] getSubItems() {
        String[] a = new String[subItems.size()];
        subItems.copyInto(a);
        return a;
    }

    public void setSubItems(String[] value) {
        subItems.removeAllElements();
        for (int i = 0; value != null && i < value.length; i++) {
            subItems.addElement(value[i] == null ? "" : value[i]);
        }
        changed();
    }

    public int getSubItemCount() {
        return subItems.size();
    }

    /** The index of the item in its list view, or -1. */
    public int getIndex() {
        return listView == null ? -1 : listView.items.indexOf(this);
    }

    public ListView getListView() {
        return listView;
    }

    public boolean getSelected() {
        return listView == null ? selected : listView.isSelected(this);
    }

    public void setSelected(boolean value) {
        selected = value;
        if (listView != null) {
            listView.select(this, value);
        }
    }

    /** Gives the item the focus mark (it becomes the lead selection) in its list view. */
    public void setFocused(boolean value) {
        if (value && listView != null) {
            listView.focusItem(this);
        }
    }

    public void ensureVisible() {
        if (listView != null) {
            listView.ensureVisible(this);
        }
    }

    private void changed() {
        if (listView != null) {
            listView.itemsChanged();
        }
    }

    public String toString() {
        return text;
    }
}
