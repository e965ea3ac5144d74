/*
 * Stand-in for the grid ActiveX control: a Swing table that shows the rows of an ADO recordset
 * or of an unbound data source (its events), in the columns the code defines.
 */
package axcontrols;

import com.hp.ifc.ui.grid._GridEX;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.grid._JSColumns;
import com.hp.ifc.ui.grid._JSFmtConditions;
import com.hp.ifc.ui.grid._JSFormatStyles;
import com.hp.ifc.ui.grid._JSGridImages;
import com.hp.ifc.ui.grid._JSGroup;
import com.hp.ifc.ui.grid._JSGroups;
import com.hp.ifc.ui.grid._JSPrinterProperties;
import com.hp.ifc.ui.grid._JSRowData;
import com.hp.ifc.ui.grid._JSSelectedItems;
import com.hp.ifc.ui.grid._JSSortKeys;
import com.hp.ifc.ui.grid._JSValueItem;
import com.hp.ifc.ui.grid.__GridEX;
import com.ms.com.Variant;
import com.ms.wfc.data.Fields;
import com.ms.wfc.data.adodb._Recordset;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The grid stand-in. Rows come from the ADO recordset given as ADORecordset (one row per record,
 * with the record's bookmark) or, without one, are the ItemCount rows of an unbound grid whose
 * values the UnboundReadData event gives. A column shows the record field named by its data
 * field, or what its FetchData event gives. Rows and columns are numbered from 1, widths and
 * coordinates are twips (15 to a pixel). Events go to the sinks connected through advise. As the
 * control's, Row is a row's position in the (sorted) grid and RowIndex its record's, which
 * RowIndex(Row) gives and MoveToRowIndex, RefreshRowIndex and RowBookmark take.
 */
public class GridControl extends JPanel implements _GridEX {

    private static final int TWIPS = 15;

    private final Sinks sinks = new Sinks(__GridEX.class);
    final GridColumns columns = new GridColumns(this);
    final GridFormatStyles formatStyles = new GridFormatStyles();
    final GridFmtConditions fmtConditions = new GridFmtConditions(this);
    final GridImages images = new GridImages();
    final GridGroups groups = new GridGroups(this);
    final GridSortKeys sortKeys = new GridSortKeys();
    final GridPrinterProperties printerProperties = new GridPrinterProperties();
    private final GridSelectedItems selectedItems = new GridSelectedItems(this);

    /** The rows in display order. */
    private final Vector rows = new Vector();
    private _Recordset adoRecordset;
    private Object recordset;
    private int itemCount;
    private boolean holdFields;
    /** The columns are the default layout (ClearFields), which a binding replaces. */
    private boolean defaultLayout;

    private final JTable table;
    private final Model model = new Model();
    private final JScrollPane scroller;
    /** Set while the grid itself changes the table, so that its listeners raise no events. */
    private boolean updating;
    private int lastRow;
    private short lastCol;
    private int lastFirstItem = 1;

    // display settings and other properties the code sets and reads back
    private boolean actAsDropDown;
    private boolean allowAddNew;
    private boolean allowCardSizing = true;
    private boolean allowColumnDrag = true;
    private boolean allowDelete;
    private boolean allowEdit;
    private boolean allowRowSizing = true;
    private boolean automaticArrange;
    private boolean automaticSort = true;
    private int backColor = 0x80000005;
    private int backColorBkg = 0x8000000C;
    private int backColorGBBox = 0x80000010;
    private int backColorHeader = 0x8000000F;
    private int backColorInfoText = 0x8000000F;
    private int backColorRowGroup = 0x8000000F;
    private int borderStyle = 1;
    private Variant boundColumnIndex = new Variant("");
    private String calendarNoneText = "None";
    private String calendarTodayText = "Today";
    private boolean cardBorders = true;
    private String cardCaptionPrefix = "";
    private int cardSpacing = 195;
    private int cardWidth = 3000;
    private boolean columnAutoResize;
    private Object columnHeaderFont;
    private int columnHeaderHeight = 285;
    private boolean columnHeaders = true;
    private String connect = "";
    private boolean continuousScroll;
    private int cursorLocation;
    private boolean dataChanged;
    /** Bound (1) from the start, as the views' grid is: AppGridView.refreshData binds only then. */
    private int dataMode = 1;
    private String databaseName = "";
    private int defaultColumnWidth = 1500;
    private int defaultGroupMode;
    private boolean detectRowDrag;
    private int editMode;
    private boolean emptyRows;
    private String errorText = "";
    private boolean exclusive;
    private int foreColor = 0x80000008;
    private int foreColorHeader = 0x80000012;
    private int foreColorInfoText = 0x80000011;
    private int foreColorRowGroup = 0x80000012;
    private short frozenColumns;
    private int gridLines = 1;
    private int gridLinesColor = 0x8000000F;
    private int gridLineStyle;
    private String groupByBoxInfoText = "Drag a column header here to group by that column.";
    private boolean groupByBoxVisible;
    private int groupFooterStyle;
    private int headerStyle;
    private int hideSelection;
    private boolean holdSortSettings;
    private int imageHeight = 16;
    private int imageWidth = 16;
    private int lockType;
    private int maskColor = 0xC0C0C0;
    private int newRowPos;
    private int oleDropMode;
    private int options;
    private Variant previewColumn = new Variant("");
    private int previewRowIndent;
    private short previewRowLines = 3;
    private boolean readOnly;
    private boolean recordNavigator;
    private String recordNavigatorString = "Record:|of";
    private String recordSource = "";
    private int recordsetType;
    private boolean redraw = true;
    private Variant replaceColumnIndex = new Variant("");
    private int rowColorEven = 0x80000005;
    private int rowColorOdd = 0x80000005;
    private boolean rowHeaders;
    private int rowHeight = 255;
    private Variant scrollToolTipColumn = new Variant("");
    private boolean scrollToolTips;
    private int selLength;
    private int selStart;
    private String selText = "";
    private int selectionStyle;
    private boolean showEmptyFields = true;
    private boolean showToolTips;
    private int tabKeyBehavior;
    private boolean useEvenOddColor;
    private int view;

    public GridControl() {
        super(new BorderLayout());
        table = new JTable(model);
        table.setAutoCreateColumnsFromModel(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setDefaultRenderer(Object.class, new Renderer());
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setRowHeight(Math.max(1, rowHeight / TWIPS));
        scroller = new JScrollPane(table);
        add(scroller, BorderLayout.CENTER);
        listen();
        ClearFields();
    }

    // ----- event sinks

    public void advise(Object sink, Class eventInterface) {
        sinks.advise(sink, eventInterface);
    }

    public void unadvise(Object sink) {
        sinks.unadvise(sink);
    }

    private __GridEX[] sinks() {
        Object[] s = sinks.get();
        __GridEX[] a = new __GridEX[s.length];
        for (int i = 0; i < s.length; i++) {
            a[i] = (__GridEX) s[i];
        }
        return a;
    }

    private static boolean isTrue(Variant v) {
        return v.getvt() != Variant.VariantEmpty && v.toBoolean();
    }

    // ----- Swing listeners that raise the control's events

    private void listen() {
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting() && !updating) {
                    selectionChanged();
                }
            }
        });
        table.getColumnModel().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting() && !updating) {
                    rowColChanged();
                }
            }
        });
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                fireMouse(0, e);
            }

            public void mouseReleased(MouseEvent e) {
                fireMouse(2, e);
            }

            public void mouseClicked(MouseEvent e) {
                __GridEX[] s = sinks();
                for (int i = 0; i < s.length; i++) {
                    if (e.getClickCount() == 2) {
                        s[i].DblClick();
                    } else {
                        s[i].Click();
                    }
                }
            }
        };
        table.addMouseListener(mouse);
        scroller.getViewport().addMouseListener(mouse);
        table.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                fireMouse(1, e);
            }

            public void mouseDragged(MouseEvent e) {
                if (detectRowDrag && table.getSelectedRowCount() > 0) {
                    __GridEX[] s = sinks();
                    for (int i = 0; i < s.length; i++) {
                        s[i].RowDrag(button(e), shift(e));
                    }
                }
            }
        });
        table.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                fireKey(true, e);
            }

            public void keyReleased(KeyEvent e) {
                fireKey(false, e);
            }

            public void keyTyped(KeyEvent e) {
                short[] ascii = new short[] { (short) e.getKeyChar() };
                __GridEX[] s = sinks();
                for (int i = 0; i < s.length; i++) {
                    s[i].KeyPress(ascii);
                }
                if (ascii[0] == 0) {
                    e.consume();
                }
            }
        });
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int c = table.columnAtPoint(e.getPoint());
                GridColumn col = c < 0 ? null : columnAt(c);
                if (col != null && e.getButton() == MouseEvent.BUTTON1) {
                    __GridEX[] s = sinks();
                    for (int i = 0; i < s.length; i++) {
                        s[i].ColumnHeaderClick(col);
                    }
                    if (automaticSort) {
                        GridSortKey k = sortKeys.find(col.index);
                        sortKeys.Clear();
                        sortKeys.Add(col.index, k != null && k.sortOrder == 1 ? -1 : 1, (short) 1);
                        RefreshSort();
                    }
                }
            }

            public void mousePressed(MouseEvent e) {
                fireMouse(0, e);
            }
        });
        table.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
            public void columnMarginChanged(ChangeEvent e) {
                if (!updating) {
                    columnResized();
                }
            }

            public void columnMoved(TableColumnModelEvent e) {
                if (!updating && e.getFromIndex() != e.getToIndex()) {
                    moveColumn(e.getFromIndex(), e.getToIndex());
                }
            }

            public void columnAdded(TableColumnModelEvent e) {
            }

            public void columnRemoved(TableColumnModelEvent e) {
            }

            public void columnSelectionChanged(ListSelectionEvent e) {
            }
        });
        scroller.getViewport().addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                int first = getFirstItem();
                if (first != lastFirstItem) {
                    lastFirstItem = first;
                    __GridEX[] s = sinks();
                    for (int i = 0; i < s.length; i++) {
                        s[i].FirstItemChange();
                    }
                }
            }
        });
    }

    private static short button(MouseEvent e) {
        switch (e.getButton()) {
            case MouseEvent.BUTTON2:
                return 4;
            case MouseEvent.BUTTON3:
                return 2;
            case MouseEvent.NOBUTTON:
                return (short) ((e.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) != 0 ? 1
                        : ((e.getModifiersEx() & InputEvent.BUTTON3_DOWN_MASK) != 0 ? 2 : 0));
            default:
                return 1;
        }
    }

    private static short shift(InputEvent e) {
        return (short) ((e.isShiftDown() ? 1 : 0) | (e.isControlDown() ? 2 : 0) | (e.isAltDown() ? 4 : 0));
    }

    /** kind 0 down, 1 move, 2 up; coordinates in twips of the control. */
    private void fireMouse(int kind, MouseEvent e) {
        Point p = javax.swing.SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), this);
        short[] b = new short[] { button(e) };
        short[] sh = new short[] { shift(e) };
        int[] x = new int[] { p.x * TWIPS };
        int[] y = new int[] { p.y * TWIPS };
        __GridEX[] s = sinks();
        for (int i = 0; i < s.length; i++) {
            if (kind == 0) {
                s[i].MouseDown(b, sh, x, y);
            } else if (kind == 1) {
                s[i].MouseMove(b, sh, x, y);
            } else {
                s[i].MouseUp(b, sh, x, y);
            }
        }
    }

    /** Java key codes as the Windows virtual key codes the control reports. */
    private static short windowsKey(int vk) {
        switch (vk) {
            case KeyEvent.VK_ENTER:
                return 13;
            case KeyEvent.VK_DELETE:
                return 46;
            case KeyEvent.VK_INSERT:
                return 45;
            default:
                return (short) vk;
        }
    }

    private void fireKey(boolean down, KeyEvent e) {
        short[] code = new short[] { windowsKey(e.getKeyCode()) };
        __GridEX[] s = sinks();
        for (int i = 0; i < s.length; i++) {
            if (down) {
                s[i].KeyDown(code, shift(e));
            } else {
                s[i].KeyUp(code, shift(e));
            }
        }
        if (code[0] == 0) {
            e.consume();
        }
    }

    private void selectionChanged() {
        __GridEX[] s = sinks();
        for (int i = 0; i < s.length; i++) {
            s[i].SelectionChange();
        }
        rowColChanged();
    }

    private void rowColChanged() {
        int row = getRow();
        short col = getCol();
        if (row != lastRow || col != lastCol) {
            int oldRow = lastRow;
            short oldCol = lastCol;
            lastRow = row;
            lastCol = col;
            __GridEX[] s = sinks();
            for (int i = 0; i < s.length; i++) {
                s[i].RowColChange(oldRow, oldCol);
            }
        }
    }

    private void columnResized() {
        GridColumn[] v = columns.visible();
        for (int i = 0; i < v.length && i < table.getColumnCount(); i++) {
            TableColumn tc = table.getColumnModel().getColumn(i);
            int w = tc.getWidth() * TWIPS;
            if (Math.abs(w - v[i].width) >= TWIPS) {
                Variant cancel = new Variant(false);
                __GridEX[] s = sinks();
                for (int j = 0; j < s.length; j++) {
                    s[j].ColResize(v[i].index, w, cancel);
                }
                if (isTrue(cancel)) {
                    updating = true;
                    tc.setPreferredWidth(v[i].width / TWIPS);
                    tc.setWidth(v[i].width / TWIPS);
                    updating = false;
                } else {
                    v[i].width = w;
                }
            }
        }
    }

    private void moveColumn(int from, int to) {
        GridColumn[] v = columns.visible();
        if (from < v.length && to < v.length) {
            Variant cancel = new Variant(false);
            __GridEX[] s = sinks();
            for (int i = 0; i < s.length; i++) {
                s[i].BeforeColMove(v[from].index, v[to].getColPosition(), cancel);
            }
            if (isTrue(cancel)) {
                columnsChanged();
                return;
            }
            columns.move(v[from], v[to].getColPosition());
            for (int i = 0; i < s.length; i++) {
                s[i].AfterColMove();
            }
        }
    }

    // ----- columns and rows

    GridColumn columnAt(int viewColumn) {
        GridColumn[] v = columns.visible();
        int c = table.convertColumnIndexToModel(viewColumn);
        return c >= 0 && c < v.length ? v[c] : null;
    }

    /** Rebuilds the table columns after columns were added, removed, moved, hidden or resized. */
    void columnsChanged() {
        defaultLayout = false;
        updating = true;
        try {
            model.fireTableStructureChanged();
            while (table.getColumnCount() > 0) {
                table.removeColumn(table.getColumnModel().getColumn(0));
            }
            GridColumn[] v = columns.visible();
            for (int i = 0; i < v.length; i++) {
                TableColumn tc = new TableColumn(i, Math.max(1, v[i].width / TWIPS));
                tc.setHeaderValue(v[i].caption);
                tc.setResizable(v[i].allowSizing);
                table.addColumn(tc);
            }
            table.getTableHeader().setVisible(columnHeaders);
        } finally {
            updating = false;
        }
        repaint();
    }

    /** Reloads the rows after the data source or a data field changed. */
    void dataChanged() {
        if (redraw) {
            load();
        }
    }

    /** Reorders the rows after the groups changed. */
    void orderChanged() {
        sortRows();
    }

    int rowCount() {
        return rows.size();
    }

    GridRow row(int index) {
        return index < 1 || index > rows.size() ? null : (GridRow) rows.elementAt(index - 1);
    }

    /** Reads the rows from the data source: the recordset's records, or ItemCount unbound rows. */
    private void load() {
        int current = getRow();
        rows.removeAllElements();
        if (adoRecordset != null) {
            loadRecordset();
        } else {
            for (int i = 1; i <= itemCount; i++) {
                rows.addElement(new GridRow(i, new Variant(i), null));
            }
        }
        sortRows();
        updating = true;
        try {
            model.fireTableDataChanged();
            if (current >= 1 && current <= rows.size()) {
                table.getSelectionModel().setSelectionInterval(current - 1, current - 1);
            }
        } finally {
            updating = false;
        }
    }

    private void loadRecordset() {
        _Recordset rs = adoRecordset;
        Object position = null;
        if (rs.getRecordCount() > 0 && !rs.getBOF() && !rs.getEOF()) {
            position = rs.getBookmark();
        }
        Fields fields = rs.getFields();
        if ((columns.getCount() == 0 || defaultLayout) && !holdFields) {
            columns.Clear();
            for (int i = 0; i < fields.getCount(); i++) {
                String name = fields.getItem(i).getName();
                // the field is taken without a reload: the rows are being read here
                ((GridColumn) columns.Add(name, 0, 0, name)).dataField = name;
            }
        }
        if (rs.getRecordCount() > 0) {
            rs.moveFirst();
            int record = 1;
            while (!rs.getEOF()) {
                Hashtable values = new Hashtable();
                fields = rs.getFields();
                for (int i = 0; i < fields.getCount(); i++) {
                    values.put(fields.getItem(i).getName(), fields.getItem(i).getValue());
                }
                Object bookmark = rs.getBookmark();
                rows.addElement(new GridRow(record++, bookmark instanceof Variant ? (Variant) bookmark
                        : new Variant(bookmark), values));
                rs.moveNext();
            }
            if (position instanceof Variant) {
                rs.setBookmark((Variant) position);
            }
        }
    }

    /** Orders the rows by the group columns, then by the sort keys. */
    private void sortRows() {
        final GridGroup[] g = groups.all();
        final GridSortKey[] k = sortKeys.all();
        if (g.length == 0 && k.length == 0) {
            return;
        }
        GridRow[] a = new GridRow[rows.size()];
        rows.copyInto(a);
        final Hashtable cache = new Hashtable();
        Arrays.sort(a, new Comparator() {
            public int compare(Object o1, Object o2) {
                for (int i = 0; i < g.length + k.length; i++) {
                    int col = i < g.length ? g[i].colIndex : k[i - g.length].colIndex;
                    int order = i < g.length ? g[i].sortOrder : k[i - g.length].sortOrder;
                    int c = GridFmtCondition.compare(sortValue(cache, (GridRow) o1, col), sortValue(cache, (GridRow) o2, col));
                    if (c != 0) {
                        return order < 0 ? -c : c;
                    }
                }
                return ((GridRow) o1).record - ((GridRow) o2).record;
            }
        });
        rows.removeAllElements();
        for (int i = 0; i < a.length; i++) {
            rows.addElement(a[i]);
        }
        model.fireTableDataChanged();
    }

    private Variant sortValue(Hashtable cache, GridRow r, int col) {
        String key = r.record + ":" + col;
        Variant v = (Variant) cache.get(key);
        if (v == null) {
            GridColumn c = columns.byIndex(col);
            v = c == null ? new Variant() : value(r, rows.indexOf(r) + 1, c);
            cache.put(key, v);
        }
        return v;
    }

    /** The value of a cell: what FetchData gives, the unbound row's value or the record field. */
    Variant value(GridRow r, int rowIndex, GridColumn c) {
        return value(r, rowIndex, c, true);
    }

    /** The value of a cell; without fetch, the cell's data even where FetchData gives its text. */
    private Variant value(GridRow r, int rowIndex, GridColumn c, boolean fetch) {
        if (c.fetchData && fetch) {
            Variant v = new Variant();
            __GridEX[] s = sinks();
            for (int i = 0; i < s.length; i++) {
                s[i].FetchData(rowIndex, c.index, r.bookmark, v);
            }
            return v;
        }
        if (r.fields != null) {
            Variant v = (Variant) r.fields.get(c.dataField);
            return v == null ? new Variant() : v;
        }
        read(r);
        return r.data.getValue(c.index);
    }

    /** Lets the data source fill an unbound row (UnboundReadData), once until it is refetched. */
    private void read(GridRow r) {
        if (!r.read) {
            r.read = true;
            __GridEX[] s = sinks();
            for (int i = 0; i < s.length; i++) {
                s[i].UnboundReadData(r.record, r.bookmark, r.data);
            }
        }
    }

    /** Raises RowFormat for a row about to be shown, once until it is refreshed. */
    private void format(GridRow r, int rowIndex) {
        if (!r.formatted) {
            r.formatted = true;
            if (r.fields != null) {
                GridColumn[] all = columns.all();
                for (int i = 0; i < all.length; i++) {
                    if (!all[i].fetchData) {
                        r.data.setValue(all[i].index, value(r, rowIndex, all[i]));
                    }
                }
            } else {
                read(r);
            }
            r.data.rowIndex = rowIndex;
            _JSRowData[] buffer = new _JSRowData[] { r.data };
            __GridEX[] s = sinks();
            for (int i = 0; i < s.length; i++) {
                s[i].RowFormat(buffer);
            }
        }
    }

    /** The text a cell shows: the value list text of its value, or the value itself. */
    String text(Variant v, GridColumn c) {
        if (c.hasValueList && c.valueList != null) {
            _JSValueItem item = c.valueList.getItemByValue(v);
            if (item != null) {
                return item.getText();
            }
        }
        if (v == null || v.getvt() == Variant.VariantEmpty || v.getvt() == Variant.VariantNull) {
            return "";
        }
        return v.toString();
    }

    private void refresh(GridRow r) {
        r.read = false;
        r.formatted = false;
    }

    void autoSize(GridColumn c) {
        int w = table.getFontMetrics(table.getFont()).stringWidth(c.caption == null ? "" : c.caption);
        for (int i = 1; i <= rows.size(); i++) {
            w = Math.max(w, table.getFontMetrics(table.getFont()).stringWidth(text(value(row(i), i, c), c)));
        }
        c.width = (w + 8) * TWIPS;
        columnsChanged();
    }

    // ----- selection

    void selectRow(int rowIndex, boolean add) {
        if (rowIndex >= 1 && rowIndex <= rows.size()) {
            if (add) {
                table.getSelectionModel().addSelectionInterval(rowIndex - 1, rowIndex - 1);
            } else {
                table.getSelectionModel().setSelectionInterval(rowIndex - 1, rowIndex - 1);
            }
        }
    }

    void clearSelection() {
        table.clearSelection();
    }

    /** The selected rows, 1-based, in row order. */
    int[] selectedRows() {
        int[] r = table.getSelectedRows();
        for (int i = 0; i < r.length; i++) {
            r[i]++;
        }
        return r;
    }

    // ----- the table model and renderer

    private final class Model extends AbstractTableModel {
        public int getRowCount() {
            return rows.size();
        }

        public int getColumnCount() {
            return columns.visible().length;
        }

        public String getColumnName(int column) {
            GridColumn[] v = columns.visible();
            return column < v.length ? v[column].caption : "";
        }

        public Object getValueAt(int rowIndex, int column) {
            GridColumn[] v = columns.visible();
            GridRow r = row(rowIndex + 1);
            if (r == null || column >= v.length) {
                return "";
            }
            format(r, rowIndex + 1);
            return text(value(r, rowIndex + 1, v[column]), v[column]);
        }

        public boolean isCellEditable(int rowIndex, int column) {
            GridColumn[] v = columns.visible();
            return allowEdit && !readOnly && column < v.length && !v[column].fetchData && row(rowIndex + 1) != null
                    && row(rowIndex + 1).fields == null;
        }

        /** Takes an edit of an unbound cell: BeforeColUpdate, the value, AfterColUpdate, UnboundUpdate. */
        public void setValueAt(Object value, int rowIndex, int column) {
            GridColumn c = columns.visible()[column];
            GridRow r = row(rowIndex + 1);
            Variant old = r.data.getValue(c.index);
            Variant cancel = new Variant(false);
            __GridEX[] s = sinks();
            for (int i = 0; i < s.length; i++) {
                s[i].BeforeColUpdate(rowIndex + 1, c.index, old, cancel);
            }
            if (isTrue(cancel)) {
                return;
            }
            r.data.setValue(c.index, new Variant(String.valueOf(value)));
            dataChanged = true;
            for (int i = 0; i < s.length; i++) {
                s[i].AfterColUpdate(c.index);
                s[i].UnboundUpdate(r.record, r.bookmark, r.data);
                s[i].AfterUpdate();
            }
        }
    }

    private final class Renderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus, int rowIndex,
                int column) {
            super.getTableCellRendererComponent(t, value, selected, focus, rowIndex, column);
            GridColumn c = columnAt(column);
            GridRow r = row(rowIndex + 1);
            setHorizontalAlignment(c == null || c.textAlignment == 0 ? SwingConstants.LEFT
                    : (c.textAlignment == 1 ? SwingConstants.CENTER : SwingConstants.RIGHT));
            GridFormatStyle style = null;
            if (c != null && r != null) {
                String key = (String) r.data.cellStyles.get(new Integer(c.index));
                style = key == null ? null : formatStyles.find(key);
                GridFmtCondition[] conditions = fmtConditions.all();
                for (int i = 0; style == null && i < conditions.length; i++) {
                    GridColumn cc = columns.byIndex(conditions[i].colIndex);
                    if (cc != null && conditions[i].matches(value(r, rowIndex + 1, cc))) {
                        style = conditions[i].style;
                    }
                }
            }
            if (!selected) {
                int back = useEvenOddColor ? ((rowIndex + 1) % 2 == 0 ? rowColorEven : rowColorOdd) : backColor;
                setBackground(OleColors.toColor(style != null && style.backColor != -1 ? style.backColor : back));
                setForeground(OleColors.toColor(style != null && style.foreColor != -1 ? style.foreColor : foreColor));
            }
            if (style != null && (style.bold || style.italic)) {
                setFont(getFont().deriveFont((style.bold ? Font.BOLD : 0) | (style.italic ? Font.ITALIC : 0)));
            }
            return this;
        }
    }

    public void paint(Graphics g) {
        if (redraw) {
            super.paint(g);
        }
    }

    // ----- the dispatch interface

    public void AboutBox() {
        JOptionPane.showMessageDialog(this, "Grid control", "About", JOptionPane.INFORMATION_MESSAGE);
    }

    /** The cell rectangle of the row (current row when 0) and column (current column when 0), in twips. */
    private Rectangle cell(int[] row, short[] column) {
        int r = row != null && row.length > 0 && row[0] > 0 ? row[0] : getRow();
        int c = column != null && column.length > 0 && column[0] > 0 ? column[0] : getCol();
        GridColumn col = columns.byIndex(c);
        int view = -1;
        GridColumn[] v = columns.visible();
        for (int i = 0; i < v.length; i++) {
            if (v[i] == col) {
                view = table.convertColumnIndexToView(i);
            }
        }
        if (r < 1 || view < 0) {
            return new Rectangle();
        }
        Rectangle rect = table.getCellRect(r - 1, view, true);
        Point p = javax.swing.SwingUtilities.convertPoint(table, rect.getLocation(), this);
        return new Rectangle(p.x * TWIPS, p.y * TWIPS, rect.width * TWIPS, rect.height * TWIPS);
    }

    public int CellHeight(int[] row, short[] column) {
        return cell(row, column).height;
    }

    public int CellLeft(int[] aRow, short[] aCol) {
        return cell(aRow, aCol).x;
    }

    public int CellTop(int[] row, short[] column) {
        return cell(row, column).y;
    }

    public boolean CellVisible(int[] lCol, short[] bPartial) {
        Rectangle r = cell(lCol, bPartial);
        if (r.width == 0) {
            return false;
        }
        Rectangle shown = scroller.getViewport().getViewRect();
        Point p = javax.swing.SwingUtilities.convertPoint(scroller.getViewport(), shown.getLocation(), this);
        return new Rectangle(p.x * TWIPS, p.y * TWIPS, shown.width * TWIPS, shown.height * TWIPS).intersects(r);
    }

    public int CellWidth(int[] aRow, short[] aCol) {
        return cell(aRow, aCol).width;
    }

    /**
     * Ends holding the fields: the grid gets its default layout again, two blank columns (a new
     * grid has it too), and the next binding takes the recordset's fields instead.
     */
    public void ClearFields() {
        holdFields = false;
        columns.Clear();
        columns.Add("", 0, 0, "");
        columns.Add("", 0, 0, "");
        defaultLayout = true;
    }

    private Point toTable(int x, int y) {
        return javax.swing.SwingUtilities.convertPoint(this, new Point(x / TWIPS, y / TWIPS), table);
    }

    /** The column under the point (twips), null when none. */
    public _JSColumn ColFromPoint(int x, int y) {
        Point p = toTable(x, y);
        int c = table.columnAtPoint(p);
        return c < 0 ? null : columnAt(c);
    }

    /** The grid shows no groups as tree, so there is nothing to collapse. */
    public void CollapseAll() {
        repaint();
    }

    /** Deletes the selected rows (BeforeDelete, UnboundDelete for each, AfterDelete). */
    public void Delete() {
        int[] sel = selectedRows();
        if (sel.length == 0) {
            return;
        }
        Variant cancel = new Variant(false);
        __GridEX[] s = sinks();
        for (int i = 0; i < s.length; i++) {
            s[i].BeforeDelete(cancel);
            s[i].BeforeDeleteEX(cancel);
        }
        if (isTrue(cancel)) {
            return;
        }
        for (int k = sel.length - 1; k >= 0; k--) {
            GridRow r = row(sel[k]);
            if (r.fields == null) {
                for (int i = 0; i < s.length; i++) {
                    s[i].UnboundDelete(r.record, r.bookmark);
                }
                itemCount = Math.max(0, itemCount - 1);
            }
            rows.removeElement(r);
        }
        model.fireTableDataChanged();
        for (int i = 0; i < s.length; i++) {
            s[i].AfterDelete();
        }
    }

    public void EnsureVisible(int RowIndex, short RelativePosition) {
        if (RowIndex >= 1 && RowIndex <= rows.size()) {
            table.scrollRectToVisible(table.getCellRect(RowIndex - 1, 0, true));
        }
    }

    public boolean getActAsDropDown() {
        return actAsDropDown;
    }

    public void setActAsDropDown(boolean dropDown) {
        actAsDropDown = dropDown;
    }

    public Object getADORecordset() {
        return adoRecordset;
    }

    /** Binds the grid to an ADO recordset (null: unbound) and shows its records. */
    public void setADORecordset(Object value) {
        adoRecordset = (_Recordset) value;
        load();
    }

    public boolean getAllowAddNew() {
        return allowAddNew;
    }

    public void setAllowAddNew(boolean allow) {
        allowAddNew = allow;
    }

    public boolean getAllowCardSizing() {
        return allowCardSizing;
    }

    public void setAllowCardSizing(boolean allow) {
        allowCardSizing = allow;
    }

    public boolean getAllowColumnDrag() {
        return allowColumnDrag;
    }

    public void setAllowColumnDrag(boolean allowColumnDrag) {
        this.allowColumnDrag = allowColumnDrag;
        table.getTableHeader().setReorderingAllowed(allowColumnDrag);
    }

    public boolean getAllowDelete() {
        return allowDelete;
    }

    public void setAllowDelete(boolean allow) {
        allowDelete = allow;
    }

    public boolean getAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(boolean allow) {
        allowEdit = allow;
    }

    public boolean getAllowRowSizing() {
        return allowRowSizing;
    }

    public void setAllowRowSizing(boolean value) {
        allowRowSizing = value;
    }

    public boolean getAutomaticArrange() {
        return automaticArrange;
    }

    public void setAutomaticArrange(boolean arrange) {
        automaticArrange = arrange;
    }

    public boolean getAutomaticSort() {
        return automaticSort;
    }

    public void setAutomaticSort(boolean value) {
        automaticSort = value;
    }

    public int getBackColor() {
        return backColor;
    }

    public void setBackColor(int rc) {
        backColor = rc;
        table.setBackground(OleColors.toColor(rc));
    }

    public int getBackColorBkg() {
        return backColorBkg;
    }

    public void setBackColorBkg(int color) {
        backColorBkg = color;
        scroller.getViewport().setBackground(OleColors.toColor(color));
    }

    public int getBackColorGBBox() {
        return backColorGBBox;
    }

    public void setBackColorGBBox(int value) {
        backColorGBBox = value;
    }

    public int getBackColorHeader() {
        return backColorHeader;
    }

    public void setBackColorHeader(int retColor) {
        backColorHeader = retColor;
        table.getTableHeader().setBackground(OleColors.toColor(retColor));
    }

    public int getBackColorInfoText() {
        return backColorInfoText;
    }

    public void setBackColorInfoText(int value) {
        backColorInfoText = value;
    }

    public int getBackColorRowGroup() {
        return backColorRowGroup;
    }

    public void setBackColorRowGroup(int value) {
        backColorRowGroup = value;
    }

    public int getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(int style) {
        borderStyle = style;
        scroller.setBorder(style == 0 ? javax.swing.BorderFactory.createEmptyBorder() : new JScrollPane().getBorder());
    }

    public Variant getBoundColumnIndex() {
        return boundColumnIndex;
    }

    public void setBoundColumnIndex(Variant index) {
        boundColumnIndex = index;
    }

    public String getCalendarNoneText() {
        return calendarNoneText;
    }

    public void setCalendarNoneText(String text) {
        calendarNoneText = text;
    }

    public String getCalendarTodayText() {
        return calendarTodayText;
    }

    public void setCalendarTodayText(String text) {
        calendarTodayText = text;
    }

    public boolean getCardBorders() {
        return cardBorders;
    }

    public void setCardBorders(boolean cardBorders) {
        this.cardBorders = cardBorders;
    }

    public String getCardCaptionPrefix() {
        return cardCaptionPrefix;
    }

    public void setCardCaptionPrefix(String prefix) {
        cardCaptionPrefix = prefix;
    }

    public int getCardSpacing() {
        return cardSpacing;
    }

    public void setCardSpacing(int cardSpacing) {
        this.cardSpacing = cardSpacing;
    }

    public int getCardWidth() {
        return cardWidth;
    }

    public void setCardWidth(int cardWidth) {
        this.cardWidth = cardWidth;
    }

    /** The index of the current column; 0 when none. */
    public short getCol() {
        int c = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
        GridColumn col = c < 0 || c >= table.getColumnCount() ? null : columnAt(c);
        if (col == null) {
            GridColumn[] v = columns.visible();
            return v.length > 0 && getRow() > 0 ? v[0].index : 0;
        }
        return col.index;
    }

    public void setCol(short value) {
        GridColumn[] v = columns.visible();
        for (int i = 0; i < v.length; i++) {
            if (v[i].index == value) {
                int view = table.convertColumnIndexToView(i);
                table.getColumnModel().getSelectionModel().setSelectionInterval(view, view);
            }
        }
    }

    public boolean getColumnAutoResize() {
        return columnAutoResize;
    }

    public void setColumnAutoResize(boolean autoResize) {
        columnAutoResize = autoResize;
        table.setAutoResizeMode(autoResize ? JTable.AUTO_RESIZE_ALL_COLUMNS : JTable.AUTO_RESIZE_OFF);
    }

    public Object getColumnHeaderFont() {
        return columnHeaderFont;
    }

    public void setColumnHeaderFont(Object font) {
        columnHeaderFont = font;
    }

    public int getColumnHeaderHeight() {
        return columnHeaderHeight;
    }

    public void setColumnHeaderHeight(int height) {
        columnHeaderHeight = height;
    }

    public boolean getColumnHeaders() {
        return columnHeaders;
    }

    public void setColumnHeaders(boolean visible) {
        columnHeaders = visible;
        table.getTableHeader().setVisible(visible);
        scroller.setColumnHeaderView(visible ? table.getTableHeader() : null);
    }

    public _JSColumns getColumns() {
        return columns;
    }

    public String getConnect() {
        return connect;
    }

    public void setConnect(String value) {
        connect = value;
    }

    public boolean getContinuousScroll() {
        return continuousScroll;
    }

    public void setContinuousScroll(boolean continuous) {
        continuousScroll = continuous;
    }

    public int getCursorLocation() {
        return cursorLocation;
    }

    public void setCursorLocation(int location) {
        cursorLocation = location;
    }

    public boolean getDataChanged() {
        return dataChanged;
    }

    public void setDataChanged(boolean changed) {
        dataChanged = changed;
    }

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int value) {
        dataMode = value;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String value) {
        databaseName = value;
    }

    public int getDefaultColumnWidth() {
        return defaultColumnWidth;
    }

    public void setDefaultColumnWidth(int value) {
        defaultColumnWidth = value;
    }

    public int getDefaultGroupMode() {
        return defaultGroupMode;
    }

    public void setDefaultGroupMode(int value) {
        defaultGroupMode = value;
    }

    public boolean getDetectRowDrag() {
        return detectRowDrag;
    }

    public void setDetectRowDrag(boolean detectRowDrag) {
        this.detectRowDrag = detectRowDrag;
    }

    public int getEditMode() {
        return editMode;
    }

    public void setEditMode(int mode) {
        editMode = mode;
    }

    public boolean getEmptyRows() {
        return emptyRows;
    }

    public void setEmptyRows(boolean emptyRows) {
        this.emptyRows = emptyRows;
    }

    public boolean getEnabled() {
        return isEnabled();
    }

    public void setEnabled(boolean value) {
        super.setEnabled(value);
        table.setEnabled(value);
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String value) {
        errorText = value;
    }

    public boolean getExclusive() {
        return exclusive;
    }

    public void setExclusive(boolean value) {
        exclusive = value;
    }

    /** The grid shows no groups as tree, so there is nothing to expand. */
    public void ExpandAll() {
        repaint();
    }

    /** Selects the rows between the first and the last selected one. */
    public void ExpandSelection() {
        int[] sel = table.getSelectedRows();
        if (sel.length > 1 && table.getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION) {
            table.getSelectionModel().setSelectionInterval(sel[0], sel[sel.length - 1]);
        }
    }

    /**
     * Looks in a column for a cell whose text equals the value (compare 4: begins with it, ignoring
     * case), from the row after startRow[0] forward (direction[0] &gt;= 0) or from the row before it
     * back; the found row becomes the current one.
     */
    public boolean Find(short aCol, int numRows, Variant findWhat, Variant after, int[] aColPos, int[] aRowPos) {
        GridColumn c = columns.byIndex(aCol);
        if (c == null || findWhat == null) {
            return false;
        }
        String what = findWhat.toString().toLowerCase();
        int start = aColPos != null && aColPos.length > 0 ? aColPos[0] : 0;
        int step = aRowPos != null && aRowPos.length > 0 && aRowPos[0] < 0 ? -1 : 1;
        for (int i = start + step; i >= 1 && i <= rows.size(); i += step) {
            String t = text(value(row(i), i, c), c).toLowerCase();
            if (numRows == 4 ? t.startsWith(what) : t.equals(what)) {
                setRow(i);
                EnsureVisible(i, (short) 0);
                return true;
            }
        }
        return false;
    }

    public int getFirstItem() {
        Rectangle shown = scroller.getViewport().getViewRect();
        int r = table.rowAtPoint(new Point(0, shown.y));
        return r < 0 ? (rows.size() > 0 ? 1 : 0) : r + 1;
    }

    public void setFirstItem(int value) {
        if (value >= 1 && value <= rows.size()) {
            Rectangle r = table.getCellRect(value - 1, 0, true);
            scroller.getViewport().setViewPosition(new Point(scroller.getViewport().getViewPosition().x, r.y));
        }
    }

    public _JSFmtConditions getFmtConditions() {
        return fmtConditions;
    }

    /**
     * Applies a font dispatch object that is a java.awt.Font to the grid and its table; getFont is
     * the component's.
     */
    public void setFont(Object value) {
        if (value instanceof Font) {
            super.setFont((Font) value);
            if (table != null) {
                table.setFont((Font) value);
            }
        }
    }

    public _JSFormatStyles getFormatStyles() {
        return formatStyles;
    }

    public int getForeColor() {
        return foreColor;
    }

    public void setForeColor(int value) {
        foreColor = value;
        table.setForeground(OleColors.toColor(value));
    }

    public int getForeColorHeader() {
        return foreColorHeader;
    }

    public void setForeColorHeader(int value) {
        foreColorHeader = value;
        table.getTableHeader().setForeground(OleColors.toColor(value));
    }

    public int getForeColorInfoText() {
        return foreColorInfoText;
    }

    public void setForeColorInfoText(int color) {
        foreColorInfoText = color;
    }

    public int getForeColorRowGroup() {
        return foreColorRowGroup;
    }

    public void setForeColorRowGroup(int color) {
        foreColorRowGroup = color;
    }

    public short getFrozenColumns() {
        return frozenColumns;
    }

    public void setFrozenColumns(short frozenColumns) {
        this.frozenColumns = frozenColumns;
    }

    /** Whether all records are loaded: the grid reads them all when it binds. */
    public boolean getFullyLoaded() {
        return true;
    }

    /** The text of the selected rows (all columns shown), columns and rows split by the delimiters (tab and line break when null). */
    public String GetClipString(boolean lIncludeHeader, String bstrColDelim, String bstrRowDelim) {
        String cd = bstrColDelim == null ? "\t" : bstrColDelim;
        String rd = bstrRowDelim == null ? "\r\n" : bstrRowDelim;
        GridColumn[] v = columns.visible();
        StringBuffer sb = new StringBuffer();
        if (lIncludeHeader) {
            for (int i = 0; i < v.length; i++) {
                sb.append(i > 0 ? cd : "").append(v[i].caption);
            }
            sb.append(rd);
        }
        int[] sel = selectedRows();
        for (int k = 0; k < sel.length; k++) {
            for (int i = 0; i < v.length; i++) {
                sb.append(i > 0 ? cd : "").append(text(value(row(sel[k]), sel[k], v[i]), v[i]));
            }
            sb.append(rd);
        }
        return sb.toString();
    }

    public _JSGridImages getGridImages() {
        return images;
    }

    public int getGridLines() {
        return gridLines;
    }

    public void setGridLines(int lines) {
        gridLines = lines;
        table.setShowGrid(lines != 0);
    }

    public int getGridLinesColor() {
        return gridLinesColor;
    }

    public void setGridLinesColor(int gridLinesColor) {
        this.gridLinesColor = gridLinesColor;
        table.setGridColor(OleColors.toColor(gridLinesColor));
    }

    public int getGridLineStyle() {
        return gridLineStyle;
    }

    public void setGridLineStyle(int style) {
        gridLineStyle = style;
    }

    public String getGroupByBoxInfoText() {
        return groupByBoxInfoText;
    }

    public void setGroupByBoxInfoText(String value) {
        groupByBoxInfoText = value;
    }

    public boolean getGroupByBoxVisible() {
        return groupByBoxVisible;
    }

    public void setGroupByBoxVisible(boolean value) {
        groupByBoxVisible = value;
    }

    public int getGroupFooterStyle() {
        return groupFooterStyle;
    }

    public void setGroupFooterStyle(int style) {
        groupFooterStyle = style;
    }

    /** The grid shows no group by box, so no point is on a group. */
    public _JSGroup GroupFromPoint(int x, int y) {
        return null;
    }

    public _JSGroups getGroups() {
        return groups;
    }

    /** All rows are record rows, at level 0. */
    public short GroupRowLevel(int rowIndex) {
        return 0;
    }

    public int getHeaderStyle() {
        return headerStyle;
    }

    public void setHeaderStyle(int headerStyle) {
        this.headerStyle = headerStyle;
    }

    public int getHideSelection() {
        return hideSelection;
    }

    public void setHideSelection(int value) {
        hideSelection = value;
    }

    /**
     * What is under the point (twips): 2 a column header, 5 a cell of a row, 0 anything else.
     */
    public int HitTest(int x, int y) {
        Point p = javax.swing.SwingUtilities.convertPoint(this, new Point(x / TWIPS, y / TWIPS), table.getTableHeader());
        if (table.getTableHeader().isShowing() && table.getTableHeader().contains(p)) {
            return 2;
        }
        Point t = toTable(x, y);
        return table.rowAtPoint(t) >= 0 && table.columnAtPoint(t) >= 0 ? 5 : 0;
    }

    /** Keeps the columns when the grid is bound again. */
    public void HoldFields() {
        holdFields = true;
    }

    public boolean getHoldSortSettings() {
        return holdSortSettings;
    }

    public void setHoldSortSettings(boolean holdSortSettings) {
        this.holdSortSettings = holdSortSettings;
    }

    public int getHWnd() {
        return 0;
    }

    public int getHWndEdit() {
        return 0;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int height) {
        imageHeight = height;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int value) {
        imageWidth = value;
    }

    /** All rows are record rows. */
    public boolean IsGroupItem(int RowIndex) {
        return false;
    }

    public int getItemCount() {
        return itemCount;
    }

    /** The number of rows of the unbound grid; the rows are read again. */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        if (adoRecordset == null) {
            load();
        }
    }

    /** The column layout (keys, positions, widths, visibility, captions) as text. */
    public String LayoutString(boolean[] flag) {
        StringWriter w = new StringWriter();
        try {
            layoutProperties().store(w, null);
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
        return w.toString();
    }

    private Properties layoutProperties() {
        Properties p = new Properties();
        GridColumn[] all = columns.all();
        p.setProperty("columns", String.valueOf(all.length));
        for (int i = 0; i < all.length; i++) {
            String k = "column." + (i + 1) + ".";
            p.setProperty(k + "key", all[i].key == null ? "" : all[i].key);
            p.setProperty(k + "caption", all[i].caption == null ? "" : all[i].caption);
            p.setProperty(k + "width", String.valueOf(all[i].width));
            p.setProperty(k + "visible", String.valueOf(all[i].visible));
        }
        return p;
    }

    /** Applies a layout to the columns of the same keys; colsLoaded[0] tells whether any was found. */
    private void apply(Properties p, boolean[] colsLoaded) {
        int n = Integer.parseInt(p.getProperty("columns", "0"));
        boolean any = false;
        for (int i = 1; i <= n; i++) {
            String k = "column." + i + ".";
            GridColumn c = columns.find(new Variant(p.getProperty(k + "key", "")));
            if (c != null) {
                any = true;
                c.caption = p.getProperty(k + "caption", c.caption);
                c.width = Integer.parseInt(p.getProperty(k + "width", String.valueOf(c.width)));
                c.visible = Boolean.valueOf(p.getProperty(k + "visible", "true")).booleanValue();
                columns.move(c, i);
            }
        }
        if (colsLoaded != null && colsLoaded.length > 0) {
            colsLoaded[0] = any;
        }
        columnsChanged();
    }

    /** Reads the whole recordset: the grid always does. */
    public void LoadEntireRecordset() {
        load();
    }

    /** Loads a column layout saved with SaveLayout from the file. */
    public void LoadLayout(String bstrSubKey, boolean[] aColsLoaded, String bstrLayoutSection) {
        Properties p = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(new File(bstrSubKey));
            p.load(in);
        } catch (IOException e) {
            throw new RuntimeException("Cannot load layout " + bstrSubKey + ": " + e);
        } finally {
            close(in);
        }
        apply(p, aColsLoaded);
    }

    public void LoadLayoutFromURL(String url, boolean[] flag, String option) {
        Properties p = new Properties();
        InputStream in = null;
        try {
            in = new URL(url).openStream();
            p.load(in);
        } catch (IOException e) {
            throw new RuntimeException("Cannot load layout " + url + ": " + e);
        } finally {
            close(in);
        }
        apply(p, flag);
    }

    /** Applies a layout given by LayoutString (hStr[0]). */
    public void LoadLayoutString(String[] hStr, boolean[] bool, String[] retStr) {
        Properties p = new Properties();
        try {
            p.load(new StringReader(hStr[0]));
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
        apply(p, bool);
    }

    private static void close(Object stream) {
        try {
            if (stream instanceof InputStream) {
                ((InputStream) stream).close();
            } else if (stream instanceof OutputStream) {
                ((OutputStream) stream).close();
            }
        } catch (IOException e) {
            // nothing more to do with it
        }
    }

    public short getLeftCol() {
        Rectangle shown = scroller.getViewport().getViewRect();
        int c = table.columnAtPoint(new Point(shown.x, 0));
        GridColumn col = c < 0 ? null : columnAt(c);
        return col == null ? 0 : col.index;
    }

    public void setLeftCol(short value) {
        GridColumn[] v = columns.visible();
        for (int i = 0; i < v.length; i++) {
            if (v[i].index == value) {
                Rectangle r = table.getCellRect(0, table.convertColumnIndexToView(i), true);
                scroller.getViewport().setViewPosition(new Point(r.x, scroller.getViewport().getViewPosition().y));
                __GridEX[] s = sinks();
                for (int j = 0; j < s.length; j++) {
                    s[j].LeftColChange();
                }
            }
        }
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int value) {
        lockType = value;
    }

    public int getMaskColor() {
        return maskColor;
    }

    public void setMaskColor(int color) {
        maskColor = color;
    }

    public void MoveFirst() {
        setRow(rows.isEmpty() ? 0 : 1);
    }

    public void MoveLast() {
        setRow(rows.size());
    }

    public void MoveNext() {
        MoveRelative(1);
    }

    public void MovePrevious() {
        MoveRelative(-1);
    }

    public void MoveRelative(int offset) {
        int r = getRow() + offset;
        if (r >= 1 && r <= rows.size()) {
            setRow(r);
        }
    }

    public void MoveToBookmark(Variant bkmrk) {
        int r = RowIndexOfBookmark(bkmrk);
        if (r > 0) {
            setRow(r);
            EnsureVisible(r, (short) 0);
        }
    }

    private int RowIndexOfBookmark(Variant bookmark) {
        for (int i = 1; i <= rows.size(); i++) {
            if (row(i).bookmark.equals(bookmark)) {
                return i;
            }
        }
        return 0;
    }

    public void MoveToRowIndex(int RowIndex) {
        setRow(position(RowIndex));
    }

    public boolean getMultiSelect() {
        return table.getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION;
    }

    /** As the control's, keeps the current row: the row selection takes the mode, and JTable's clearing is left out. */
    public void setMultiSelect(boolean multiSelect) {
        table.getSelectionModel().setSelectionMode(multiSelect ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
    }

    public int getNewRowPos() {
        return newRowPos;
    }

    public void setNewRowPos(int value) {
        newRowPos = value;
    }

    /** Starts a drag from the grid: OLEStartDrag, then OLECompleteDrag with no drop. */
    public void OLEDrag() {
        Variant effects = new Variant(0);
        __GridEX[] s = sinks();
        for (int i = 0; i < s.length; i++) {
            s[i].OLEStartDrag(null, effects);
        }
        Variant effect = new Variant(0);
        for (int i = 0; i < s.length; i++) {
            s[i].OLECompleteDrag(effect);
        }
    }

    public int getOLEDropMode() {
        return oleDropMode;
    }

    public void setOLEDropMode(int value) {
        oleDropMode = value;
    }

    public int getOptions() {
        return options;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public Variant getPreviewColumn() {
        return previewColumn;
    }

    public void setPreviewColumn(Variant column) {
        previewColumn = column;
    }

    public int getPreviewRowIndent() {
        return previewRowIndent;
    }

    public void setPreviewRowIndent(int indent) {
        previewRowIndent = indent;
    }

    public short getPreviewRowLines() {
        return previewRowLines;
    }

    public void setPreviewRowLines(short previewRowLines) {
        this.previewRowLines = previewRowLines;
    }

    /**
     * Prints the rows: BeforePrinting, then for each page BeforePrintPage and PrintingProgress (a
     * handler cancels through their Cancel); the page header is the print settings' centre text.
     * With showDialog[0] the print dialog is shown first.
     */
    public void PrintGrid(boolean[] firstFlag, boolean[] secondFlag) {
        final Variant cancel = new Variant(false);
        final __GridEX[] s = sinks();
        for (int i = 0; i < s.length; i++) {
            s[i].BeforePrinting(cancel);
        }
        if (isTrue(cancel)) {
            return;
        }
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setJobName(printerProperties.documentName);
        final Printable tablePrintable = table.getPrintable(printerProperties.fitColumns ? JTable.PrintMode.FIT_WIDTH
                : JTable.PrintMode.NORMAL, new java.text.MessageFormat(printerProperties.getHeaderString(2)), null);
        final int[] lastPage = new int[] { -1 };
        job.setPrintable(new Printable() {
            public int print(Graphics g, PageFormat pf, int page) throws PrinterException {
                if (isTrue(cancel)) {
                    return NO_SUCH_PAGE;
                }
                if (page != lastPage[0]) {
                    lastPage[0] = page;
                    int perPage = Math.max(1, (int) pf.getImageableHeight() / Math.max(1, table.getRowHeight()) - 2);
                    int pages = Math.max(1, (rows.size() + perPage - 1) / perPage);
                    for (int i = 0; i < s.length; i++) {
                        s[i].BeforePrintPage(page + 1, pages, cancel);
                        s[i].PrintingProgress(page + 1, cancel);
                    }
                    if (isTrue(cancel)) {
                        return NO_SUCH_PAGE;
                    }
                }
                return tablePrintable.print(g, pf, page);
            }
        });
        try {
            if (firstFlag == null || firstFlag.length == 0 || !firstFlag[0] || job.printDialog()) {
                job.print();
            }
        } catch (PrinterException e) {
            throw new RuntimeException("Printing failed: " + e.getMessage());
        }
    }

    public _JSPrinterProperties getPrinterProperties() {
        return printerProperties;
    }

    /** This grid has no preview window: it prints, asking for the printer first. */
    public void PrintPreview(Object[] pTopRange, boolean[] pContinueOnPageBreak) {
        PrintGrid(new boolean[] { true }, pContinueOnPageBreak);
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    /** Binds the grid again: reads the rows from its data source. */
    public void Rebind(Variant source) {
        load();
    }

    public boolean getRecordNavigator() {
        return recordNavigator;
    }

    public void setRecordNavigator(boolean recordNavigator) {
        this.recordNavigator = recordNavigator;
    }

    public String getRecordNavigatorString() {
        return recordNavigatorString;
    }

    public void setRecordNavigatorString(String value) {
        recordNavigatorString = value;
    }

    public String getRecordSource() {
        return recordSource;
    }

    public void setRecordSource(String recordSource) {
        this.recordSource = recordSource;
    }

    public Object getRecordset() {
        return recordset;
    }

    public void setRecordset(Object recordset) {
        this.recordset = recordset;
    }

    public int getRecordsetType() {
        return recordsetType;
    }

    public void setRecordsetType(int value) {
        recordsetType = value;
    }

    public boolean getRedraw() {
        return redraw;
    }

    public void setRedraw(boolean redraw) {
        this.redraw = redraw;
        if (redraw) {
            repaint();
        }
    }

    /** Reads the values of the rows again (all, or the row of the bookmark). */
    public void Refetch(Variant bookmark) {
        int r = bookmark == null || bookmark.getvt() == Variant.VariantBoolean ? 0 : RowIndexOfBookmark(bookmark);
        if (r > 0) {
            refresh(row(r));
            model.fireTableRowsUpdated(r - 1, r - 1);
        } else {
            load();
        }
    }

    public void Refresh() {
        for (int i = 1; i <= rows.size(); i++) {
            refresh(row(i));
        }
        model.fireTableDataChanged();
    }

    public void RefreshGroups(boolean _inmemory) {
        sortRows();
    }

    /** Shows the row of the bookmark again, read from the recordset. */
    public void RefreshRowBookmark(Variant val) {
        int r = RowIndexOfBookmark(val);
        if (r > 0) {
            RefreshRowIndex(RowIndex(r));
        }
    }

    /** Shows the row of the RowIndex again: its record's fields, or its unbound values, are read anew. */
    public void RefreshRowIndex(int RowIndex) {
        int p = position(RowIndex);
        GridRow r = row(p);
        if (r == null) {
            return;
        }
        if (r.fields != null && adoRecordset != null) {
            _Recordset rs = adoRecordset;
            rs.setBookmark(r.bookmark);
            Fields fields = rs.getFields();
            for (int i = 0; i < fields.getCount(); i++) {
                r.fields.put(fields.getItem(i).getName(), fields.getItem(i).getValue());
            }
        }
        refresh(r);
        model.fireTableRowsUpdated(p - 1, p - 1);
    }

    public void RefreshSort() {
        sortRows();
    }

    public Variant getReplaceColumnIndex() {
        return replaceColumnIndex;
    }

    public void setReplaceColumnIndex(Variant index) {
        replaceColumnIndex = index;
    }

    /** The current row (1-based), 0 when none. */
    public int getRow() {
        int r = table.getSelectionModel().getLeadSelectionIndex();
        return r < 0 || r >= rows.size() || !table.isRowSelected(r) ? 0 : r + 1;
    }

    /** Makes the row current and the only selected one. */
    public void setRow(int value) {
        if (value >= 1 && value <= rows.size()) {
            table.getSelectionModel().setSelectionInterval(value - 1, value - 1);
        } else {
            table.clearSelection();
        }
    }

    /** The bookmark of the record of the RowIndex. */
    public Variant getRowBookmark(int index) {
        GridRow r = row(position(index));
        return r == null ? new Variant() : r.bookmark;
    }

    public void setRowBookmark(int index, Variant rowBookmark) {
        MoveToBookmark(rowBookmark);
    }

    public int getRowColorEven() {
        return rowColorEven;
    }

    public void setRowColorEven(int value) {
        rowColorEven = value;
        repaint();
    }

    public int getRowColorOdd() {
        return rowColorOdd;
    }

    public void setRowColorOdd(int color) {
        rowColorOdd = color;
        repaint();
    }

    public int getRowCount() {
        return rows.size();
    }

    /** The grid shows no groups, so every row is expanded. */
    public boolean getRowExpanded(int row) {
        return true;
    }

    public void setRowExpanded(int row, boolean expanded) {
        repaint();
    }

    public GridRowData GetRowData(int RowIndex) {
        GridRow r = row(RowIndex);
        if (r == null) {
            throw new IllegalArgumentException("No row " + RowIndex);
        }
        format(r, RowIndex);
        return r.data;
    }

    /** The row (1-based) under the point (twips), 0 when none. */
    public int RowFromPoint(int x, int y) {
        int r = table.rowAtPoint(toTable(x, y));
        return r < 0 ? 0 : r + 1;
    }

    public boolean getRowHeaders() {
        return rowHeaders;
    }

    public void setRowHeaders(boolean rowHeaders) {
        this.rowHeaders = rowHeaders;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(int height) {
        rowHeight = height;
        table.setRowHeight(Math.max(1, height / TWIPS));
    }

    /**
     * The RowIndex of the row at that position (Row): its record's 1-based place in the data
     * source, which sorting does not change; 0 when none.
     */
    public int RowIndex(int rowPosition) {
        GridRow r = row(rowPosition);
        return r == null ? 0 : r.record;
    }

    /** The position (Row) of the row of the RowIndex, 0 when none. */
    private int position(int rowIndex) {
        for (int i = 1; i <= rows.size(); i++) {
            if (row(i).record == rowIndex) {
                return i;
            }
        }
        return 0;
    }

    public boolean getRowSelected(int row) {
        return row >= 1 && row <= rows.size() && table.isRowSelected(row - 1);
    }

    public void setRowSelected(int row, boolean retValue) {
        if (row >= 1 && row <= rows.size()) {
            if (retValue) {
                table.getSelectionModel().addSelectionInterval(row - 1, row - 1);
            } else {
                table.getSelectionModel().removeSelectionInterval(row - 1, row - 1);
            }
        }
    }

    /** Saves the column layout to the file, for LoadLayout. */
    public void SaveLayout(String path) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(path));
            layoutProperties().store(out, null);
        } catch (IOException e) {
            throw new RuntimeException("Cannot save layout " + path + ": " + e);
        } finally {
            close(out);
        }
    }

    public Variant getScrollToolTipColumn() {
        return scrollToolTipColumn;
    }

    public void setScrollToolTipColumn(Variant value) {
        scrollToolTipColumn = value;
    }

    public boolean getScrollToolTips() {
        return scrollToolTips;
    }

    public void setScrollToolTips(boolean value) {
        scrollToolTips = value;
    }

    /** Reads the rows again, so that records added to the data source show. */
    public void SearchNewRecords() {
        load();
    }

    public _JSSelectedItems getSelectedItems() {
        return selectedItems;
    }

    public int getSelectionStyle() {
        return selectionStyle;
    }

    public void setSelectionStyle(int selectionStyle) {
        this.selectionStyle = selectionStyle;
    }

    public int getSelLength() {
        return selLength;
    }

    public void setSelLength(int selLength) {
        this.selLength = selLength;
    }

    public int getSelStart() {
        return selStart;
    }

    public void setSelStart(int start) {
        selStart = start;
    }

    public String getSelText() {
        return selText;
    }

    public void setSelText(String value) {
        selText = value;
    }

    public void SetFocusRecordNavigator() {
        table.requestFocus();
    }

    public boolean getShowEmptyFields() {
        return showEmptyFields;
    }

    public void setShowEmptyFields(boolean showEmptyFields) {
        this.showEmptyFields = showEmptyFields;
    }

    public boolean getShowToolTips() {
        return showToolTips;
    }

    public void setShowToolTips(boolean value) {
        showToolTips = value;
    }

    public _JSSortKeys getSortKeys() {
        return sortKeys;
    }

    public int getTabKeyBehavior() {
        return tabKeyBehavior;
    }

    public void setTabKeyBehavior(int value) {
        tabKeyBehavior = value;
    }

    /** Takes the edit of the current cell, if one is open. */
    public void Update() {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    public boolean getUseEvenOddColor() {
        return useEvenOddColor;
    }

    public void setUseEvenOddColor(boolean useEvenOddColor) {
        this.useEvenOddColor = useEvenOddColor;
        repaint();
    }

    /** The value of the column (index) in the current row: its data, not the text FetchData shows. */
    public Variant getValue(short col) {
        GridColumn c = columns.byIndex(col);
        int r = getRow();
        return c == null || r == 0 ? new Variant() : value(row(r), r, c, false);
    }

    /** Sets the value of the column in the current row of an unbound grid. */
    public void setValue(short col, Variant value) {
        int r = getRow();
        if (r > 0) {
            row(r).data.setValue(col, value);
            model.fireTableRowsUpdated(r - 1, r - 1);
        }
    }

    public int getView() {
        return view;
    }

    public void setView(int value) {
        view = value;
    }
}
