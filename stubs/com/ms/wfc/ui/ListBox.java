// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ListBox, backed by javax.swing.JList.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A list of items (shown by their toString). Selection mode 0 none, 1 one, 2 and 3 several.
 * Raises selectedIndexChanged.
 */
public class ListBox extends Control {
    private static final Object EVENT_SELECTEDINDEXCHANGED = new Object();

    final DefaultListModel model = new DefaultListModel();
    private boolean sorted;
    private int selectionMode = 1;
    private int borderStyle = 2;
    private int lastIndex = -1;
    private boolean updating;

    public ListBox() {
        this(new JList());
    }

    private ListBox(JList list) {
        super(new JScrollPane(list), list);
        list.setModel(model);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting() && !updating) {
                    selectionChanged();
                }
            }
        });
        peer.setBorder(Panel.border(2));
    }

    JList list() {
        return (JList) events;
    }

    Point defaultSize() {
        return new Point(120, 96);
    }

    Color defaultBackColor() {
        return Color.WINDOW;
    }

    void selectionChanged() {
        lastIndex = list().getSelectedIndex();
        onSelectedIndexChanged(Event.EMPTY);
    }

    private static int compare(Object a, Object b) {
        return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
    }

    /** Adds the item (in its sorted place when sorted); returns its index. */
    public int addItem(Object item) {
        int i = model.getSize();
        if (sorted) {
            i = 0;
            while (i < model.getSize() && compare(model.getElementAt(i), item) <= 0) {
                i++;
            }
        }
        insertItem(i, item);
        return i;
    }

    public void insertItem(int index, Object item) {
        model.insertElementAt(item, index);
        itemInserted(index);
    }

    /** Keeps per-item state in step with the items (for subclasses). */
    void itemInserted(int index) {
    }

    void itemRemoved(int index) {
    }

    public void setItem(int index, Object item) {
        model.setElementAt(item, index);
    }

    public Object getItem(int index) {
        return model.getElementAt(index);
    }

    public int getItemCount() {
        return model.getSize();
    }

    public Object[] getItems() {
        return model.toArray();
    }

    /** Replaces the items; null leaves the list empty. */
    public void setItems(Object[] items) {
        removeAll();
        for (int i = 0; items != null && i < items.length; i++) {
            addItem(items[i]);
        }
    }

    public void removeItem(int index) {
        boolean wasSelected = list().isSelectedIndex(index);
        model.removeElementAt(index);
        itemRemoved(index);
        if (wasSelected) {
            selectionChanged();
        }
    }

    /** Removes the item; returns the index it had, or -1 when it is not in the list. */
    public int removeItem(Object item) {
        int i = model.indexOf(item);
        if (i >= 0) {
            removeItem(i);
        }
        return i;
    }

    public void removeAll() {
        boolean hadSelection = list().getSelectedIndex() >= 0;
        while (model.getSize() > 0) {
            model.removeElementAt(model.getSize() - 1);
            itemRemoved(model.getSize());
        }
        if (hadSelection) {
            selectionChanged();
        }
    }

    /**
     * An empty body in this stub; WFC's beginUpdate holds back redrawing of the list until
     * endUpdate.
     */
    public void beginUpdate() {
    }

    public void endUpdate() {
        list().repaint();
    }

    public void setSorted(boolean value) {
        sorted = value;
        if (value) {
            Object[] items = getItems();
            java.util.Arrays.sort(items, new java.util.Comparator() {
                public int compare(Object a, Object b) {
                    return ListBox.compare(a, b);
                }
            });
            updating = true;
            try {
                model.removeAllElements();
                for (int i = 0; i < items.length; i++) {
                    model.addElement(items[i]);
                }
            } finally {
                updating = false;
            }
        }
    }

    public int getSelectedIndex() {
        return list().getSelectedIndex();
    }

    public void setSelectedIndex(int index) {
        if (index < 0) {
            list().clearSelection();
        } else {
            list().setSelectedIndex(index);
            list().ensureIndexIsVisible(index);
        }
    }

    public int[] getSelectedIndices() {
        return list().getSelectedIndices();
    }

    public Object getSelectedItem() {
        int i = getSelectedIndex();
        return i < 0 ? null : model.getElementAt(i);
    }

    public void setSelectedItem(Object item) {
        setSelectedIndex(model.indexOf(item));
    }

    public Object[] getSelectedItems() {
        int[] idx = getSelectedIndices();
        Object[] a = new Object[idx.length];
        for (int i = 0; i < idx.length; i++) {
            a[i] = model.getElementAt(idx[i]);
        }
        return a;
    }

    public void setSelected(int index, boolean value) {
        if (value) {
            list().addSelectionInterval(index, index);
        } else {
            list().removeSelectionInterval(index, index);
        }
    }

    /** Selects the item whose text is the value. */
    public void setText(String value) {
        for (int i = 0; i < model.getSize(); i++) {
            if (String.valueOf(model.getElementAt(i)).equals(value)) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    public String getText() {
        Object o = getSelectedItem();
        return o == null ? "" : o.toString();
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    /** 0 none, 1 one item, 2 and 3 several items. */
    public void setSelectionMode(int value) {
        selectionMode = value;
        list().setSelectionMode(value >= 2 ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);
        list().setEnabled(value != 0 && getEnabled());
    }

    /** The list keeps the height the code gives it. */
    public void setIntegralHeight(boolean value) {
    }

    public void setScrollAlwaysVisible(boolean value) {
        ((JScrollPane) peer).setVerticalScrollBarPolicy(value ? JScrollPane.VERTICAL_SCROLLBAR_ALWAYS
                : JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    }

    /** Tab characters in items show as spaces in this list. */
    public void setUseTabStops(boolean value) {
    }

    public int getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(int value) {
        borderStyle = value;
        peer.setBorder(Panel.border(value));
    }

    /** The index of the item at the point (client coordinates), or -1. */
    public int indexFromPoint(int x, int y) {
        java.awt.Point p = javax.swing.SwingUtilities.convertPoint(peer, x, y, list());
        int i = list().locationToIndex(p);
        return i >= 0 && list().getCellBounds(i, i).contains(p) ? i : -1;
    }

    protected void onSelectedIndexChanged(Event e) {
        fire(EVENT_SELECTEDINDEXCHANGED, e);
    }

    public void addOnSelectedIndexChanged(EventHandler h) { addEventHandler(EVENT_SELECTEDINDEXCHANGED, h); }
    public void removeOnSelectedIndexChanged(EventHandler h) { removeEventHandler(EVENT_SELECTEDINDEXCHANGED, h); }
}
