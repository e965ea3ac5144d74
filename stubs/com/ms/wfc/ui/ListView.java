// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ListView, backed by javax.swing.JTable and JList.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.awt.CardLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.util.Vector;
import javax.swing.AbstractListModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A list of items with images: view 0 large icons, 1 report (a table of the columns), 2 small
 * icons, 3 list. Header style 0 hides the column headers. Sorting 1 ascending, 2 descending
 * by text. A double click or Enter on an item raises itemActivate.
 */
public class ListView extends Control {
    private static final Object EVENT_ITEMACTIVATE = new Object();
    private static final Object EVENT_SELECTEDINDEXCHANGED = new Object();
    private static final Object EVENT_ITEMDRAG = new Object();

    final Vector columns = new Vector();
    final Vector items = new Vector();
    private final JTable table;
    private final JList list;
    private final Model model = new Model();
    private final ItemsModel listModel = new ItemsModel();
    private int view;
    private int sorting;
    private int headerStyle = 1;
    private int borderStyle = 2;
    private ImageList largeImageList;
    private ImageList smallImageList;
    private boolean updatingSelection;
    private int activation;
    private boolean labelEdit;
    private java.awt.Point pressedAt;
    private boolean dragged;

    public ListView() {
        super(new JPanel(new CardLayout()), null);
        table = new JTable(model);
        table.setShowGrid(false);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            public java.awt.Component getTableCellRendererComponent(JTable t, Object value, boolean selected,
                    boolean focused, int row, int column) {
                JLabel l = (JLabel) super.getTableCellRendererComponent(t, value, selected, false, row, column);
                ListItem item = (ListItem) items.elementAt(row);
                l.setIcon(column == 0 && smallImageList != null ? smallImageList.swingIcon(item.getImageIndex()) : null);
                int align = column < columns.size() ? ((ColumnHeader) columns.elementAt(column)).getTextAlign() : 0;
                l.setHorizontalAlignment(align == 1 ? SwingConstants.RIGHT : align == 2 ? SwingConstants.CENTER : SwingConstants.LEFT);
                return l;
            }
        });
        list = new JList(listModel);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new DefaultListCellRenderer() {
            public java.awt.Component getListCellRendererComponent(JList l, Object value, int index,
                    boolean selected, boolean focused) {
                JLabel c = (JLabel) super.getListCellRendererComponent(l, value, index, selected, focused);
                ListItem item = (ListItem) value;
                ImageList il = view == 0 ? largeImageList : smallImageList;
                c.setIcon(il == null ? null : il.swingIcon(item.getImageIndex()));
                if (view == 0) {
                    c.setVerticalTextPosition(SwingConstants.BOTTOM);
                    c.setHorizontalTextPosition(SwingConstants.CENTER);
                    c.setHorizontalAlignment(SwingConstants.CENTER);
                }
                return c;
            }
        });
        JScrollPane tableScroll = new JScrollPane(table);
        JScrollPane listScroll = new JScrollPane(list);
        tableScroll.getViewport().setBackground(java.awt.Color.white);
        peer.add(listScroll, "list");
        peer.add(tableScroll, "table");
        table.putClientProperty(Control.class, this);
        list.putClientProperty(Control.class, this);
        listen(table);
        listen(list);
        ListSelectionListener sel = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting() && !updatingSelection) {
                    onSelectedIndexChanged(Event.EMPTY);
                }
            }
        };
        table.getSelectionModel().addListSelectionListener(sel);
        list.addListSelectionListener(sel);
        MouseAdapter activate = new MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent e) {
                if (e.getClickCount() == (activation == 1 ? 1 : 2) && javax.swing.SwingUtilities.isLeftMouseButton(e)
                        && getFocusedIndex() >= 0) {
                    onItemActivate(Event.EMPTY);
                }
            }
        };
        table.addMouseListener(activate);
        list.addMouseListener(activate);
        MouseAdapter drag = new MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent e) {
                pressedAt = e.getPoint();
                dragged = false;
            }

            public void mouseDragged(java.awt.event.MouseEvent e) {
                if (dragged || pressedAt == null) {
                    return;
                }
                int d = com.ms.wfc.app.SystemInformation.getDragSize().x;
                if (Math.abs(e.getX() - pressedAt.x) > d || Math.abs(e.getY() - pressedAt.y) > d) {
                    dragged = true;
                    int i = report() ? table.rowAtPoint(pressedAt) : list.locationToIndex(pressedAt);
                    if (i >= 0 && i < items.size()) {
                        onItemDrag(new ItemDragEvent(buttons(e.getModifiersEx()), items.elementAt(i)));
                    }
                }
            }
        };
        table.addMouseListener(drag);
        table.addMouseMotionListener(drag);
        list.addMouseListener(drag);
        list.addMouseMotionListener(drag);
        KeyAdapter enter = new KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent e) {
                if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER && getFocusedIndex() >= 0) {
                    onItemActivate(Event.EMPTY);
                    e.consume();
                }
            }
        };
        table.addKeyListener(enter);
        list.addKeyListener(enter);
        peer.setBorder(Panel.border(2));
        setView(0);
    }

    /** The rows of the table: the item's text, then its sub-items. */
    private final class Model extends AbstractTableModel {
        public int getRowCount() {
            return items.size();
        }

        public int getColumnCount() {
            return Math.max(1, columns.size());
        }

        public String getColumnName(int c) {
            return c < columns.size() ? ((ColumnHeader) columns.elementAt(c)).getText() : "";
        }

        public Object getValueAt(int r, int c) {
            ListItem item = (ListItem) items.elementAt(r);
            return c == 0 ? item.getText() : item.getSubItem(c - 1);
        }

        public boolean isCellEditable(int r, int c) {
            return labelEdit && c == 0;
        }

        public void setValueAt(Object value, int r, int c) {
            ((ListItem) items.elementAt(r)).setText(String.valueOf(value));
        }

        void changed() {
            fireTableDataChanged();
        }
    }

    private final class ItemsModel extends AbstractListModel {
        public int getSize() {
            return items.size();
        }

        public Object getElementAt(int i) {
            return items.elementAt(i);
        }

        void changed() {
            fireContentsChanged(this, 0, Math.max(0, items.size() - 1));
        }
    }

    Point defaultSize() {
        return new Point(121, 97);
    }

    Color defaultBackColor() {
        return Color.WINDOW;
    }

    private boolean report() {
        return view == 1;
    }

    private ListSelectionModel selection() {
        return report() ? table.getSelectionModel() : list.getSelectionModel();
    }

    private int getFocusedIndex() {
        return selection().getLeadSelectionIndex();
    }

    // ---------------------------------------------------------------- items

    private int sortedIndex(ListItem item) {
        if (sorting == 0) {
            return items.size();
        }
        int i = 0;
        while (i < items.size()) {
            int c = ((ListItem) items.elementAt(i)).getText().compareToIgnoreCase(item.getText());
            if (sorting == 1 ? c > 0 : c < 0) {
                break;
            }
            i++;
        }
        return i;
    }

    public ListItem addItem(ListItem item) {
        return insertItem(sortedIndex(item), item);
    }

    public ListItem addItem(String text) {
        return addItem(new ListItem(text));
    }

    public ListItem addItem(String text, int imageIndex, String[] subItems) {
        return addItem(new ListItem(text, imageIndex, subItems));
    }

    public ListItem insertItem(int index, ListItem item) {
        if (item.listView != null) {
            item.listView.removeItem(item);
        }
        items.insertElementAt(item, index);
        item.listView = this;
        itemsChanged();
        return item;
    }

    public void removeItem(ListItem item) {
        if (items.removeElement(item)) {
            item.listView = null;
            itemsChanged();
        }
    }

    public void removeItem(int index) {
        removeItem((ListItem) items.elementAt(index));
    }

    public void removeAllItems() {
        for (int i = 0; i < items.size(); i++) {
            ((ListItem) items.elementAt(i)).listView = null;
        }
        items.removeAllElements();
        itemsChanged();
    }

    public ListItem getItem(int index) {
        return (ListItem) items.elementAt(index);
    }

    public int getItemCount() {
        return items.size();
    }

    public void setItems(ListItem[] value) {
        removeAllItems();
        for (int i = 0; i < value.length; i++) {
            addItem(value[i]);
        }
    }

    /** The item with the focus mark (the lead of the selection), or null. */
    public ListItem getFocusedItem() {
        int i = getFocusedIndex();
        return i < 0 || i >= items.size() ? null : (ListItem) items.elementAt(i);
    }

    public void ensureVisible(int index) {
        if (index >= 0 && index < items.size()) {
            ensureVisible((ListItem) items.elementAt(index));
        }
    }

    public ListItem[] getItems() {
        ListItem[] a = new ListItem[items.size()];
        items.copyInto(a);
        return a;
    }

    /** The item at the point (client coordinates), or null. */
    public ListItem getItemAt(int x, int y) {
        java.awt.Point p = javax.swing.SwingUtilities.convertPoint(peer, x, y, report() ? (java.awt.Component) table : list);
        int i = report() ? table.rowAtPoint(p) : list.locationToIndex(p);
        return i < 0 || i >= items.size() ? null : (ListItem) items.elementAt(i);
    }

    public ListItem[] getSelectedItems() {
        Vector v = new Vector();
        ListSelectionModel m = selection();
        for (int i = 0; i < items.size(); i++) {
            if (m.isSelectedIndex(i)) {
                v.addElement(items.elementAt(i));
            }
        }
        ListItem[] a = new ListItem[v.size()];
        v.copyInto(a);
        return a;
    }

    boolean isSelected(ListItem item) {
        int i = items.indexOf(item);
        return i >= 0 && selection().isSelectedIndex(i);
    }

    void select(ListItem item, boolean value) {
        int i = items.indexOf(item);
        if (i < 0) {
            return;
        }
        if (value) {
            selection().addSelectionInterval(i, i);
        } else {
            selection().removeSelectionInterval(i, i);
        }
    }

    void focusItem(ListItem item) {
        int i = items.indexOf(item);
        if (i >= 0) {
            selection().setLeadSelectionIndex(i);
        }
    }

    void ensureVisible(ListItem item) {
        int i = items.indexOf(item);
        if (i >= 0) {
            if (report()) {
                table.scrollRectToVisible(table.getCellRect(i, 0, true));
            } else {
                list.ensureIndexIsVisible(i);
            }
        }
    }

    /** The items changed: show them again, keeping the selected ones selected. */
    void itemsChanged() {
        ListItem[] sel = getSelectedItems();
        updatingSelection = true;
        try {
            model.changed();
            listModel.changed();
            selection().clearSelection();
            for (int i = 0; i < sel.length; i++) {
                select(sel[i], true);
            }
        } finally {
            updatingSelection = false;
        }
    }

    // ---------------------------------------------------------------- columns

    public void addColumn(String text, int width, int textAlign) {
        ColumnHeader c = new ColumnHeader();
        c.setText(text);
        c.setWidth(width);
        c.setTextAlign(textAlign);
        addColumn(c);
    }

    public void addColumn(ColumnHeader c) {
        columns.addElement(c);
        c.listView = this;
        columnsChanged();
    }

    public void insertColumn(int index, String text, int width, int textAlign) {
        ColumnHeader c = new ColumnHeader();
        c.setText(text);
        c.setWidth(width);
        c.setTextAlign(textAlign);
        columns.insertElementAt(c, Math.min(index, columns.size()));
        c.listView = this;
        columnsChanged();
    }

    public ColumnHeader getColumn(int index) {
        return (ColumnHeader) columns.elementAt(index);
    }

    public ColumnHeader[] getColumns() {
        ColumnHeader[] a = new ColumnHeader[columns.size()];
        columns.copyInto(a);
        return a;
    }

    public void setColumns(ColumnHeader[] value) {
        removeAllColumns();
        for (int i = 0; i < value.length; i++) {
            addColumn(value[i]);
        }
    }

    public void removeAllColumns() {
        for (int i = 0; i < columns.size(); i++) {
            ((ColumnHeader) columns.elementAt(i)).listView = null;
        }
        columns.removeAllElements();
        columnsChanged();
    }

    void columnsChanged() {
        model.fireTableStructureChanged();
        for (int i = 0; i < columns.size() && i < table.getColumnCount(); i++) {
            TableColumn tc = table.getColumnModel().getColumn(i);
            tc.setPreferredWidth(((ColumnHeader) columns.elementAt(i)).getWidth());
            tc.setWidth(((ColumnHeader) columns.elementAt(i)).getWidth());
        }
    }

    // ---------------------------------------------------------------- properties

    public int getView() {
        return view;
    }

    /** 0 large icons, 1 report, 2 small icons, 3 list. */
    public void setView(int value) {
        ListItem[] sel = getSelectedItems();
        view = value;
        ((CardLayout) peer.getLayout()).show(peer, report() ? "table" : "list");
        events = report() ? (javax.swing.JComponent) table : list;
        list.setLayoutOrientation(value == 0 || value == 2 ? JList.HORIZONTAL_WRAP : JList.VERTICAL_WRAP);
        list.setVisibleRowCount(value == 0 || value == 2 ? -1 : 0);
        list.setFixedCellWidth(value == 0 ? 75 : -1);
        itemsChanged();
        for (int i = 0; i < sel.length; i++) {
            select(sel[i], true);
        }
        applyAmbient();
    }

    public void setMultiSelect(boolean value) {
        int mode = value ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION;
        table.setSelectionMode(mode);
        list.setSelectionMode(mode);
    }

    /** 1 ascending, 2 descending by text, 0 in the order added. */
    public void setSorting(int value) {
        sorting = value;
        if (value != 0) {
            ListItem[] a = getItems();
            items.removeAllElements();
            for (int i = 0; i < a.length; i++) {
                items.insertElementAt(a[i], sortedIndex(a[i]));
            }
            itemsChanged();
        }
    }

    /** 0 no headers, 1 clickable, 2 not clickable. */
    public void setHeaderStyle(int value) {
        headerStyle = value;
        javax.swing.JScrollPane s = (javax.swing.JScrollPane) table.getParent().getParent();
        s.setColumnHeaderView(value == 0 ? null : table.getTableHeader());
    }

    public int getHeaderStyle() {
        return headerStyle;
    }

    /**
     * This stub ignores the argument and always selects whole rows. In the library, false leaves
     * only the item's first column marked as selected.
     */
    public void setFullRowSelect(boolean value) {
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(true);
    }

    public void setGridLines(boolean value) {
        table.setShowGrid(value);
    }

    /** 0 a double click activates an item, 1 a single click. */
    public void setActivation(int value) {
        activation = value;
    }

    /** Whether the user can edit the items' texts (report view). */
    public void setLabelEdit(boolean value) {
        labelEdit = value;
    }

    public void setAllowColumnReorder(boolean value) {
        table.getTableHeader().setReorderingAllowed(value);
    }

    /** Items keep their one-line labels. */
    public void setLabelWrap(boolean value) {
    }

    /** The selection always stays marked. */
    public void setHideSelection(boolean value) {
    }

    /** Icons are always arranged in rows. */
    public void setAutoArrange(boolean value) {
    }

    public int getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(int value) {
        borderStyle = value;
        peer.setBorder(Panel.border(value));
    }

    public ImageList getLargeImageList() {
        return largeImageList;
    }

    public void setLargeImageList(ImageList value) {
        largeImageList = value;
        list.repaint();
    }

    public ImageList getSmallImageList() {
        return smallImageList;
    }

    public void setSmallImageList(ImageList value) {
        smallImageList = value;
        table.repaint();
        list.repaint();
    }

    /**
     * Does nothing in this stub, so each change between beginUpdate and endUpdate still redraws at
     * once. The library holds off redrawing until endUpdate.
     */
    public void beginUpdate() {
    }

    public void endUpdate() {
        itemsChanged();
    }

    protected void onItemActivate(Event e) {
        fire(EVENT_ITEMACTIVATE, e);
    }

    protected void onSelectedIndexChanged(Event e) {
        fire(EVENT_SELECTEDINDEXCHANGED, e);
    }

    protected void onItemDrag(ItemDragEvent e) {
        fire(EVENT_ITEMDRAG, e);
    }

    public void addOnItemActivate(EventHandler h) { addEventHandler(EVENT_ITEMACTIVATE, h); }
    public void removeOnItemActivate(EventHandler h) { removeEventHandler(EVENT_ITEMACTIVATE, h); }
    public void addOnSelectedIndexChanged(EventHandler h) { addEventHandler(EVENT_SELECTEDINDEXCHANGED, h); }
    public void removeOnSelectedIndexChanged(EventHandler h) { removeEventHandler(EVENT_SELECTEDINDEXCHANGED, h); }
    public void addOnItemDrag(ItemDragEventHandler h) { addEventHandler(EVENT_ITEMDRAG, h); }
    public void removeOnItemDrag(ItemDragEventHandler h) { removeEventHandler(EVENT_ITEMDRAG, h); }
}
