// Stand-in for Microsoft's WFC class com.ms.wfc.ui.CheckedListBox, backed by javax.swing.JList.
package com.ms.wfc.ui;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * A list box whose items have a check box (0 unchecked, 1 checked, 2 indeterminate). Clicking
 * the box (or the item, with checkOnClick) or pressing space raises itemCheck, whose handlers
 * may change the new value, then sets it.
 */
public class CheckedListBox extends ListBox {
    private static final Object EVENT_ITEMCHECK = new Object();

    private final Vector states = new Vector();
    private boolean checkOnClick;

    public CheckedListBox() {
        final JList list = list();
        final ListCellRenderer plain = list.getCellRenderer();
        list.setCellRenderer(new ListCellRenderer() {
            public java.awt.Component getListCellRendererComponent(JList l, Object value, int index,
                    boolean selected, boolean focused) {
                java.awt.Component text = plain.getListCellRendererComponent(l, value, index, selected, focused);
                JCheckBox box = new JCheckBox();
                box.setOpaque(false);
                box.setSelected(getItemCheck(index) != 0);
                box.setEnabled(getItemCheck(index) != 2 && l.isEnabled());
                JPanel p = new JPanel(new BorderLayout());
                p.setOpaque(false);
                p.add(box, BorderLayout.WEST);
                p.add(text, BorderLayout.CENTER);
                return p;
            }
        });
        list.addMouseListener(new MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent e) {
                int i = list.locationToIndex(e.getPoint());
                if (i < 0 || !list.getCellBounds(i, i).contains(e.getPoint()) || !getEnabled()) {
                    return;
                }
                if (checkOnClick || e.getX() - list.getCellBounds(i, i).x < 20) {
                    toggle(i);
                }
            }
        });
        list.addKeyListener(new KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent e) {
                int i = list.getSelectedIndex();
                if (e.getKeyCode() == java.awt.event.KeyEvent.VK_SPACE && i >= 0 && !e.isConsumed()) {
                    toggle(i);
                }
            }
        });
    }

    void itemInserted(int index) {
        states.insertElementAt(new Integer(0), index);
    }

    void itemRemoved(int index) {
        states.removeElementAt(index);
    }

    private void toggle(int index) {
        setItemCheck(index, getItemCheck(index) == 0 ? 1 : 0);
    }

    public int addItem(Object item, boolean checked) {
        return addItem(item, checked ? 1 : 0);
    }

    public int addItem(Object item, int checkState) {
        int i = addItem(item);
        states.setElementAt(new Integer(checkState), i);
        list().repaint();
        return i;
    }

    /** The check state of the item. */
    public int getItemCheck(int index) {
        return index < 0 || index >= states.size() ? 0 : ((Integer) states.elementAt(index)).intValue();
    }

    public boolean getItemChecked(int index) {
        return getItemCheck(index) != 0;
    }

    /** Sets the check state, raising itemCheck (whose handlers may change it) when it changes. */
    public void setItemCheck(int index, int value) {
        int current = getItemCheck(index);
        if (current == value) {
            return;
        }
        ItemCheckEvent e = new ItemCheckEvent(index, value, current);
        onItemCheck(e);
        states.setElementAt(new Integer(e.newValue), index);
        list().repaint();
    }

    public void setItemCheck(int index, boolean value) {
        setItemCheck(index, value ? 1 : 0);
    }

    public void setItemChecked(int index, boolean value) {
        setItemCheck(index, value ? 1 : 0);
    }

    public int[] getCheckedIndices() {
        int n = 0;
        for (int i = 0; i < states.size(); i++) {
            if (getItemCheck(i) != 0) {
                n++;
            }
        }
        int[] a = new int[n];
        n = 0;
        for (int i = 0; i < states.size(); i++) {
            if (getItemCheck(i) != 0) {
                a[n++] = i;
            }
        }
        return a;
    }

    public Object[] getCheckedItems() {
        int[] idx = getCheckedIndices();
        Object[] a = new Object[idx.length];
        for (int i = 0; i < idx.length; i++) {
            a[i] = getItem(idx[i]);
        }
        return a;
    }

    public void setCheckOnClick(boolean value) {
        checkOnClick = value;
    }

    protected void onItemCheck(ItemCheckEvent e) {
        fire(EVENT_ITEMCHECK, e);
    }

    public void addOnItemCheck(ItemCheckEventHandler h) { addEventHandler(EVENT_ITEMCHECK, h); }
    public void removeOnItemCheck(ItemCheckEventHandler h) { removeEventHandler(EVENT_ITEMCHECK, h); }
}
