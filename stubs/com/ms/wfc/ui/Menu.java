// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Menu, backed by Swing menus.
package com.ms.wfc.ui;

import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * The base of menus and menu items: a list of menu items. The Swing menus are built from the
 * items each time a menu opens, so they always show the items as they are then.
 */
public abstract class Menu extends com.ms.wfc.core.Component {
    final Vector items = new Vector();
    Menu parentMenu;

    /** Adds the item at the end; returns its index. */
    public int add(MenuItem item) {
        return insert(items.size(), item);
    }

    /** Inserts the item at the index; returns the index. */
    public int insert(int index, MenuItem item) {
        if (item.parentMenu != null) {
            item.parentMenu.remove(item);
        }
        items.insertElementAt(item, index);
        item.parentMenu = this;
        changed();
        return index;
    }

    public void remove(MenuItem item) {
        if (items.removeElement(item)) {
            item.parentMenu = null;
            changed();
        }
    }

    /** Removes every item. */
    public void clear() {
        for (int i = 0; i < items.size(); i++) {
            ((MenuItem) items.elementAt(i)).parentMenu = null;
        }
        items.removeAllElements();
        changed();
    }

    public MenuItem getMenuItem(int index) {
        return (MenuItem) items.elementAt(index);
    }

    public int getMenuItemCount() {
        return items.size();
    }

    public MenuItem[] getMenuItems() {
        MenuItem[] a = new MenuItem[items.size()];
        items.copyInto(a);
        return a;
    }

    /** Replaces the items with these. */
    public void setMenuItems(MenuItem[] value) {
        clear();
        for (int i = 0; i < value.length; i++) {
            add(value[i]);
        }
    }

    /** A number that stands for the menu within the program. */
    public int getHandle() {
        // This stub returns an identity hash, not the native menu handle the library gives, so the
        // value is no use to Windows menu calls.
        return System.identityHashCode(this);
    }

    public void dispose() {
        clear();
        super.dispose();
    }

    /** The items changed: the menu bar (if any) shows them again. */
    void changed() {
        if (parentMenu != null) {
            parentMenu.changed();
        }
    }

    /** Fills the Swing menu (a JPopupMenu or JMenu) with the visible items, columns at bar breaks. */
    void fill(JComponent menu) {
        menu.removeAll();
        boolean columns = false;
        for (int i = 0; i < items.size(); i++) {
            MenuItem mi = (MenuItem) items.elementAt(i);
            if (!mi.getVisible()) {
                continue;
            }
            JComponent c = mi.swing();
            if (mi.getBarBreak() && menu.getComponentCount() > 0) {
                c.putClientProperty("wfc.barBreak", Boolean.TRUE);
                columns = true;
            }
            menu.add(c);
        }
        if (columns && (menu instanceof JMenu || menu instanceof JPopupMenu)) {
            JPopupMenu popup = menu instanceof JMenu ? ((JMenu) menu).getPopupMenu() : (JPopupMenu) menu;
            popup.setLayout(new ColumnsLayout());
        }
    }

    /** A Swing menu that fills itself from the item's children when it opens. */
    static JMenu submenu(final MenuItem item) {
        final JMenu m = new JMenu();
        m.addMenuListener(new MenuListener() {
            public void menuSelected(MenuEvent e) {
                item.onPopup(com.ms.wfc.core.Event.EMPTY);
                item.fill(m);
                m.getPopupMenu().pack();
            }

            public void menuDeselected(MenuEvent e) {
            }

            public void menuCanceled(MenuEvent e) {
            }
        });
        return m;
    }

    /** Lays the items of a popup in columns, a new column starting at each bar break. */
    private static final class ColumnsLayout implements java.awt.LayoutManager {
        public void addLayoutComponent(String name, java.awt.Component c) {
        }

        public void removeLayoutComponent(java.awt.Component c) {
        }

        private java.awt.Dimension arrange(java.awt.Container p, boolean place) {
            java.awt.Insets in = p.getInsets();
            int x = in.left;
            int y = in.top;
            int colWidth = 0;
            int maxHeight = 0;
            java.awt.Component[] cs = p.getComponents();
            int start = 0;
            for (int i = 0; i <= cs.length; i++) {
                boolean brk = i == cs.length || (cs[i] instanceof JComponent
                        && Boolean.TRUE.equals(((JComponent) cs[i]).getClientProperty("wfc.barBreak")));
                if (brk && i > start) {
                    int w = 0;
                    for (int j = start; j < i; j++) {
                        w = Math.max(w, cs[j].getPreferredSize().width);
                    }
                    int yy = in.top;
                    for (int j = start; j < i; j++) {
                        int h = cs[j].getPreferredSize().height;
                        if (place) {
                            cs[j].setBounds(x, yy, w, h);
                        }
                        yy += h;
                    }
                    maxHeight = Math.max(maxHeight, yy);
                    x += w;
                    colWidth = w;
                    start = i;
                }
            }
            return new java.awt.Dimension(x + in.right + (colWidth > 0 ? 0 : 0), maxHeight + in.bottom);
        }

        public java.awt.Dimension preferredLayoutSize(java.awt.Container p) {
            return arrange(p, false);
        }

        public java.awt.Dimension minimumLayoutSize(java.awt.Container p) {
            return arrange(p, false);
        }

        public void layoutContainer(java.awt.Container p) {
            arrange(p, true);
        }
    }
}
