/*
 * Shows the services impacted by a record as a tree of service nodes beside a read-only grid of
 * service rows, and lets the user open data windows from either pane. The constructor stores the
 * root services. initForm binds the recordset and builds the layout: buildGUI fills the tree
 * through populateTree and traverse, then binds the grid in populateTable. initRowHighlightMap
 * then groups grid rows by their hidden service id. Selecting a tree node restyles that service's
 * rows, onRowFormat reapplies the same styles on every redraw from the shared
 * currentHighlightedRows, and double-clicking a link cell or a tree node opens the matching data
 * window through invokeForm.
 */
package com.hp.itsm.servicedesk.ui;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppColor;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.ui.grid.GridEX.RowFormatEvent;
import com.hp.ifc.ui.grid.GridEX.RowFormatHandler;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.grid._JSFormatStyle;
import com.hp.ifc.ui.grid._JSRowData;
import com.hp.ifc.util.marshal.recordset.AppAdoRecordset;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.IAppEntity;
import com.hp.itsm.impact.cl.WFImpactedService;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.AxHost;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.ImageList;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Splitter;
import com.ms.wfc.ui.TreeNode;
import com.ms.wfc.ui.TreeView;
import com.ms.wfc.ui.TreeViewEvent;
import com.ms.wfc.ui.TreeViewEventHandler;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The ServicesView UI
 *
 */
public class UIImpactedServices extends Form {
    /**
     * Visible grid column positions, counted from 1 as ItemByPosition and GetRowData take them;
     * headerToolTips, colsToHighlight and colToIDMap all depend on this numbering.
     */
    public static final int LEVEL_COLUMN = 1;
    public static final int STEPS_COLUMN = 2;
    public static final int SERVICE_NAME_COLUMN = 3;
    public static final int SLA_NAME_COLUMN = 4;
    public static final int SERVICE_LEVEL_COLUMN = 5;
    public static final int SUPPORT_HOURS_COLUMN = 6;
    public static final int DEADLINE_COLUMN = 7;
    public static final int RECEIVING_ORG_COLUMN = 8;

    // The following hold the id's for the hidden columns
    public static final int SERVICE_ID_COLUMN = 9;
    public static final int SLA_ID_COLUMN = 10;
    public static final int SERVICELEVEL_ID_COLUMN = 11;
    public static final int SUPPORT_HOURS_ID_COLUMN = 12;
    public static final int RECEIVING_ORG_ID_COLUMN = 13;

    /**
     * Base icon name, resolved to a file path by getFullImageName for the form and title bars, and
     * also the first image of the tree's image list.
     */
    public static final String SERVICE_ICON_NAME = "service";

    /**
     * Read once when the class loads; getFullImageName prefixes it to bare icon names.
     */
    private static final String IMAGES_FOLDER = AppSystem.getImagesFolder();

    /**
     * Recordset given to the constructor; populateTable wraps it for the grid, so it must be set
     * before buildGUI runs.
     */
    private AppRecordset dataSource = null;
    /**
     * Left pane tree; each node it holds is mapped to a service id in treeNodeToElementMap.
     */
    TreeView impactedServicesTree = null;

    // Create a fresh new recordset to work against
    private final AppRecordset rs = new AppRecordset();

    /**
     * ADO wrapper around dataSource that the grid is bound to in populateTable.
     */
    private AppAdoRecordset oAdoRs;
    /**
     * Created in buildGUI before any grid call, and cast to GridEX, AxHost or Control depending on
     * the method needed.
     */
    private AppGridView gridEX = null;

    /**
     * Read only by populateRecordSet, and null until setImpactedServices is called.
     */
    private Vector impactedServices = null;

    /**
     * Link column position to hidden id column position, filled in initForm and read on grid
     * double-click.
     */
    private Hashtable colToIDMap = null;
    /**
     * Hidden id column position to the AppOID of the data window that opens that kind of record.
     */
    private Hashtable oidToDWOIDMap = null;


    /**
     * Root services from the impact query; null entries are skipped by populateTree.
     */
    private WFImpactedService[] servicesTree = null;
    /**
     * False only while traverse handles a root, so the root reuses the node addServiceTree already
     * built instead of gaining a duplicate child.
     */
    private boolean addNode = false;
    /**
     * Keys of the four grid format styles registered in populateTable; onRowFormat and
     * highlightServiceRows refer to the styles only through these keys.
     */
    private static final String linkStyleKey = "linkStyle";
    private static final String highlightStyleKey = "highlightStyle";
    private static final String deadlineStyleKey = "deadlineStyle";
    private static final String defaultStyleKey = "defaultStyle";
    /**
     * The link columns, the same positions colToIDMap holds as keys; rows show them as links, or
     * highlighted when the row belongs to the selected service.
     */
    private int colsToHighlight[] =
        new int[]{UIImpactedServices.SERVICE_NAME_COLUMN, UIImpactedServices.SLA_NAME_COLUMN,
                  UIImpactedServices.SERVICE_LEVEL_COLUMN, UIImpactedServices.SUPPORT_HOURS_COLUMN,
                  UIImpactedServices.RECEIVING_ORG_COLUMN};
    /**
     * Header tooltips in visible column order: element i goes to column position i + 1 in
     * populateTable.
     */
    private String[] headerToolTips =
        new String[]{AppUIManager.getLabelText(633318697861197L), // Level
                     AppUIManager.getLabelText(633318697861199L), // Steps
                     AppUIManager.getLabelText(633318697861201L), // Service Name
                     AppUIManager.getLabelText(633318697861203L), // SLA Name
                     AppUIManager.getLabelText(633318697861205L), // Service Level
                     AppUIManager.getLabelText(633318697861207L), // Support Hours
                     AppUIManager.getLabelText(633318697861209L), // Deadline
                     AppUIManager.getLabelText(633318697861211L)}; // Receiving Organization


    /**
     * Creates a title bar.
     *
     * @param  title The title text.
     * @param  iconPath The icon file name.
     * @return The constructed title bar.
     */
    public static final Control createTitleBar(String title, String iconPath) {
        // Size of the title bar
        Control titleBar = new Control();
        Point titleBarSize = new Point(5, 21);
        titleBar.setClientSize(titleBarSize);
        titleBar.setDock(1);

        // The grey panel is 4 units shorter than the title bar, so 21 gives 17, and that height
        // also sizes the square icon.
        Point barSize = new Point(titleBarSize.x, titleBarSize.y - 4);

        // The grey bar under the titlebar

        Panel bar = new Panel();
        bar.setBackColor(Color.GRAYTEXT);
        bar.setAnchor(15);
        bar.setClientSize(barSize);
        bar.setLocation(1, 1);

        // The icon on the right
        PictureBox icon = new PictureBox();
        icon.setAnchor(11);
        icon.setClientSize(barSize.y, barSize.y);
        // Puts the icon against the right edge: with a 17 high bar it starts 19 units left of the
        // title bar's right edge, leaving 2 spare.
        icon.setLocation(titleBar.getWidth() - (barSize.y + 2), 1);
        icon.setSizeMode(3);
        icon.setImage(new Icon(iconPath));

        // Add the text
        Label titleBarLabel = new Label();
        titleBarLabel.setBackColor(Color.GRAYTEXT);
        titleBarLabel.setForeColor(Color.ACTIVECAPTIONTEXT);
        titleBarLabel.setAnchor(15);
        titleBarLabel.setLocation(2, 1);
        // The label takes the bar width less the icon width and 4 units of spacing, so the text
        // stops before the icon.
        titleBarLabel.setClientSize(barSize.x - (icon.getWidth() + 4), barSize.y - 1);
        titleBarLabel.setText(title);

        // Label and icon are children of the grey panel, which is the only child of the returned
        // control.
        bar.setNewControls(new Control[] { titleBarLabel, icon });
        titleBar.setNewControls(new Control[] { bar });

        return titleBar;
    }

    public void setDataSource(AppRecordset dataSource) {
        this.dataSource = dataSource;
    }

    public AppRecordset getDataSource() {
        return dataSource;
    }

    /**
     * Returns the index of the grid row under the mouse.
     *
     * @return the index of the grid row under the mouse.
     */
    protected int getSelectedRow() {
        // Determine the current mouse location and convert it to a grid point
        Point pt = Control.getMousePosition();
        // The grid hit test works in twips relative to the grid, so the screen mouse point is made
        // client-relative first and then converted.
        pt = AppUIManager.toTwips(((Control)gridEX).pointToClient(pt));

        return ((GridEX)gridEX).RowFromPoint(pt.x, pt.y);
    }

    protected boolean isHighlightedRow(int row) {
        boolean ishighlighted = false;
        Object item = null;
        // Linear scan over the rows last highlighted by highlightServiceRows; gives false while no
        // service has been selected.
        for (int i = 0; i < currentHighlightedRows.size(); i++) {
            Integer highlightRow = (Integer)currentHighlightedRows.elementAt(i);
            if (highlightRow.intValue() == row) {
                ishighlighted = true;
                break;
            }
        }
        return ishighlighted;
    }

    /**
     * Adds one record per entry of impactedServices, with that entity's attribute value in field 2
     * and empty strings in fields 0 to 7 otherwise; impactedServices must have been set, or the
     * size call fails on null.
     */
    protected void populateRecordSet(AppRecordset rs) {
        Vector services = getImpactedServices();
        int numServices = getImpactedServices().size();
        Object fieldValues = null;
        for (int i = 0; i < numServices; i++) {
            rs.addNew();
            rs.getField(0).setString("");

            rs.getField(1).setString("");
            IAppEntity iae = (IAppEntity)services.elementAt(i); // get the object from our vector
            rs.getField(2).setString((String)iae.getValue(281478419251383L));
            rs.getField(3).setString("");
            rs.getField(4).setString("");
            rs.getField(5).setString("");
            rs.getField(6).setString("");
            rs.getField(7).setString("");
        }
    }


    public UIImpactedServices(AppRecordset composedResultSet, WFImpactedService[] servicesTree) throws Exception {
        // servicesTree must be stored before initForm, because buildGUI calls populateTree, which
        // reads it; initRowHighlightMap runs last because it reads the grid rows populateTable
        // binds.
        this.servicesTree = servicesTree;
        initForm(composedResultSet);
        initRowHighlightMap();
    }

    /**
     * Called by the grid for each row it formats, so styles chosen here survive redraws and
     * scrolling. Rows in currentHighlightedRows get the highlight style on link columns and the
     * deadline style; all others get link styles and the default style on the deadline cell.
     */
    private void onRowFormat(Object sender, RowFormatEvent event) {
        _JSRowData rowBuffer;
        rowBuffer = event.RowBuffer[0];
        if (!isHighlightedRow(rowBuffer.getRowIndex())) {
            for (int i = 0; i < colsToHighlight.length; i++) {
                rowBuffer.setCellStyle((short)colsToHighlight[i], UIImpactedServices.linkStyleKey);
            }
            rowBuffer.setCellStyle((short)DEADLINE_COLUMN, UIImpactedServices.defaultStyleKey);
            return;
        } else {
            for (int i = 0; i < colsToHighlight.length; i++) {
                rowBuffer.setCellStyle((short)colsToHighlight[i], UIImpactedServices.highlightStyleKey);
            }
            rowBuffer.setCellStyle((short)DEADLINE_COLUMN, UIImpactedServices.deadlineStyleKey);
        }
    }

    /**
     * Appends one record and fills fields 0 to 7 in argument order.
     */
    private void addRecord(AppRecordset rs, String col0, String col1, String col2, String col3, String col4,
                           String col5, String col6, String col7) {
        rs.addNew();
        rs.getField(0).setString(col0);
        rs.getField(1).setString(col1);
        rs.getField(2).setString(col2);
        rs.getField(3).setString(col3);
        rs.getField(4).setString(col4);
        rs.getField(5).setString(col5);
        rs.getField(6).setString(col6);
        rs.getField(7).setString(col7);
    }

    /**
     * Does nothing, leaving the current highlight in place, when serviceID has no rows in
     * rowHighlightMap.
     */
    protected void highlightServiceRows(String serviceID) {
        Integer intitem = null;
        _JSRowData rowData = null;
        int rowsToHighlight = 0;
        Vector rowsVector = null;
        if (rowHighlightMap.containsKey(serviceID)) {
            rowsVector = (Vector)rowHighlightMap.get(serviceID);
        } else {
            return;
        }

        // loop through the vector of current matches and reset our styles
        for (int i = 0; i < currentHighlightedRows.size(); i++) {
            intitem = (Integer)currentHighlightedRows.elementAt(i);
            rowData = ((GridEX)gridEX).GetRowData(intitem.intValue());
            for (int j = 0; j < colsToHighlight.length; j++) {
                rowData.setCellStyle((short)colsToHighlight[j], UIImpactedServices.linkStyleKey);
            }
            rowData.setCellStyle((short)DEADLINE_COLUMN, "");
        }

        // Cleared before the new rows are recorded, so onRowFormat and isHighlightedRow see only
        // the selected service's rows.
        currentHighlightedRows.removeAllElements();

        int colWidths = 0;
        // loop through the vector of new matches and highlight them
        for (int i = 0; i < rowsVector.size(); i++) {
            intitem = (Integer)rowsVector.elementAt(i);
            rowData = ((GridEX)gridEX).GetRowData(intitem.intValue());
            for (int j = 0; j < colsToHighlight.length; j++) {
                rowData.setCellStyle((short)colsToHighlight[j], UIImpactedServices.highlightStyleKey);
            }

            rowData.setCellStyle((short)DEADLINE_COLUMN, UIImpactedServices.deadlineStyleKey);

            // add our new matches to our vector of matches
            currentHighlightedRows.addElement(intitem);
        }
    }


    protected short getSelectedColumn() {
        // Determine the current mouse location and convert it to a grid point
        Point pt = Control.getMousePosition();
        pt = AppUIManager.toTwips(((Control)gridEX).pointToClient(pt));

        // Gives the position of the column under the mouse, the same numbering as the column
        // constants and the colToIDMap keys.
        return ((GridEX)gridEX).ColFromPoint(pt.x, pt.y).getColPosition();
    }

    /**
     * Populate the grid control with data.
     */
    private void populateTable() {
        // Slap the data onto the screen
        oAdoRs = new AppAdoRecordset(getDataSource());
        // The wrapper built just above reads the data source initForm set; the grid stays
        // read-only, so cells are only clicked, never edited.
        gridEX.setReadOnly(true);
        ((AxHost)gridEX).begin();

        // Binding the recordset fills the grid rows. The handlers registered next are bound by
        // method name, so dblClick and onRowFormat must keep their names and signatures.
        gridEX.setADORecordset(oAdoRs);

        ((GridEX)gridEX).addOnDblClick(new EventHandler(this, "dblClick"));
        ((GridEX)gridEX).addOnRowFormat(new RowFormatHandler(this, "onRowFormat"));

        Font baseFont = new Font("MS Shell Dlg", 10.0F);

        Font defaultHeaderFont = new Font(baseFont, 10.0F, 2, 800, false, false, false);
        ((GridEX)gridEX).setColumnHeaderFont(defaultHeaderFont);

        // Link style: blue underlined text, used on the columns in colsToHighlight for rows that
        // are not selected.
        _JSFormatStyle linkStyle = ((GridEX)gridEX).getFormatStyles().Add(UIImpactedServices.linkStyleKey);
        linkStyle.setForeColor(AppColor.BLUE.getValue());
        linkStyle.setFontUnderline(true);
        linkStyle.setFontCharset((short)Font.DEFAULT_GUI.getCharacterSet());

        // Deadline style: a cyan background only, applied to the deadline cell of highlighted
        // rows.
        _JSFormatStyle deadLineStyle = ((GridEX)gridEX).getFormatStyles().Add(UIImpactedServices.deadlineStyleKey);
        deadLineStyle.setBackColor(AppColor.CYAN.getValue());
        deadLineStyle.setFontCharset((short)Font.DEFAULT_GUI.getCharacterSet());

        // Highlight style: the link look plus a cyan background and bold text.
        _JSFormatStyle highlightStyle =
            ((GridEX)gridEX).getFormatStyles().Add(UIImpactedServices.highlightStyleKey);
        highlightStyle.setForeColor(AppColor.BLUE.getValue());
        highlightStyle.setBackColor(AppColor.CYAN.getValue());
        highlightStyle.setFontCharset((short)Font.DEFAULT_GUI.getCharacterSet());
        highlightStyle.setFontUnderline(true);
        highlightStyle.setFontBold(true);

        // Default style carries only the GUI character set and is used on the deadline cell of
        // unselected rows.
        _JSFormatStyle defaultStyle =
            ((GridEX)gridEX).getFormatStyles().Add(UIImpactedServices.defaultStyleKey);
        defaultStyle.setFontCharset((short)Font.DEFAULT_GUI.getCharacterSet());


        _JSColumn col;
        ((GridEX)gridEX).setColumnAutoResize(true);
        ((GridEX)gridEX).setAllowRowSizing(false);
        ((GridEX)gridEX).setAllowEdit(false);
        ((GridEX)gridEX).setHideSelection(2);
        col = ((GridEX)gridEX).getColumns().ItemByPosition((short)LEVEL_COLUMN);

        col = ((GridEX)gridEX).getColumns().ItemByPosition((short)STEPS_COLUMN);

        // Hide the ID columns
        for (int i = SERVICE_ID_COLUMN; i < RECEIVING_ORG_ID_COLUMN + 1; i++) {
            // Positions 9 to 13 inclusive hold ids; they stay hidden but are still read by
            // dblClick and initRowHighlightMap.
            col = ((GridEX)gridEX).getColumns().ItemByPosition((short)i);
            col.setVisible(false);
        }
        for (int i = 0; i < headerToolTips.length; i++) {
            // Column position i + 1 gets tooltip i, covering positions 1 to 8.
            col = ((GridEX)gridEX).getColumns().ItemByPosition((short)(i + 1));
            col.setWordWrap(true);
            col.setHeaderToolTip(headerToolTips[i]);
        }

        // The support hours column cannot be selected and wraps its text.
        col = ((GridEX)gridEX).getColumns().ItemByPosition((short)SUPPORT_HOURS_COLUMN);
        _JSFormatStyle hdrstyle = col.getCellStyle();
        col.setSelectable(false);
        col.setWordWrap(true);
        gridEX.setMultiSelect(true);

        // Turn OFF client sorting
        ((GridEX)gridEX).setHeaderStyle(2);
        // Sorting by header stays off; rowHighlightMap holds row numbers computed once at
        // construction and never rebuilt.
        gridEX.setSortOnHeaderClick(false);


    }

    /**
     * Initialize the form.
     *
     * @param ds
     *            the AppRecordset containing the data to load.
     */
    protected void initForm(AppRecordset ds) throws Exception {
        // Must come before buildGUI, whose populateTable reads the data source.
        setDataSource(ds);

        // Higher level inializers
        this.setText("Services View");
        this.setIcon(new Icon(getFullImageName(SERVICE_ICON_NAME, ".ico")));

        buildGUI();

        // Replaces the fixed caption set above with the localized label.
        setText(AppUIManager.getLabelText(633318697992273L));

        // Map the link columns to their hidden ID columns
        colToIDMap = new Hashtable();
        // Each link column resolves to one hidden id column; support hours shares the service
        // level id column.
        colToIDMap.put(new Integer(SERVICE_NAME_COLUMN), new Integer(SERVICE_ID_COLUMN));
        colToIDMap.put(new Integer(SLA_NAME_COLUMN), new Integer(SLA_ID_COLUMN));
        colToIDMap.put(new Integer(SERVICE_LEVEL_COLUMN), new Integer(SERVICELEVEL_ID_COLUMN));
        colToIDMap.put(new Integer(SUPPORT_HOURS_COLUMN), new Integer(SERVICELEVEL_ID_COLUMN));
        colToIDMap.put(new Integer(RECEIVING_ORG_COLUMN), new Integer(RECEIVING_ORG_ID_COLUMN));

        // Map the hidden ID columns to the OIDs of their data windows
        oidToDWOIDMap = new Hashtable();
        // The service level and support hours ids open the same data window.
        oidToDWOIDMap.put(new Integer(SERVICE_ID_COLUMN), new AppOID(281478419251378L));
        oidToDWOIDMap.put(new Integer(SLA_ID_COLUMN), new AppOID(281478453133419L));
        oidToDWOIDMap.put(new Integer(SERVICELEVEL_ID_COLUMN), new AppOID(281478448218157L));
        oidToDWOIDMap.put(new Integer(SUPPORT_HOURS_ID_COLUMN), new AppOID(281478448218157L));
        oidToDWOIDMap.put(new Integer(RECEIVING_ORG_ID_COLUMN), new AppOID(555155488L));

    }

    /**
     * Open the dataWindow form for the object of interest.
     *
     * @param serviceId the AppOID of the object to open on the form.
     * @param dataWindowOID the AppOID of the data window to open.
     */
    protected void invokeForm(AppOID serviceId, AppOID dataWindowOID) {

        // The data window instance
        IAppDataWindow dataWindow = null;

        // Nothing opens when no data window is created; errors while opening are shown in an error
        // box instead of being thrown.
        dataWindow = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(dataWindowOID));

        if (dataWindow != null) {
            try {
                dataWindow.open(serviceId, false);
            } catch (Throwable t) {
                AppUIManager.showErrorBox(t);
            }
        }
    }


    public Vector getImpactedServices() {
        return impactedServices;
    }

    public void setImpactedServices(Vector impactedServices) {
        this.impactedServices = impactedServices;
    }


    /**
     * Depth-first walk that mirrors a service and its children as tree nodes and records each
     * node's service id. On a root call addNode is false, so the root's id goes on the parent node
     * passed in; every later call adds a new child. Example: root A with children B and C gives
     * node A mapped to A's id, with new nodes B and C beneath it.
     */
    public void traverse(WFImpactedService obj, TreeNode parent) {
        if (obj == null) {
            return;
        }
        String serviceName = obj.getName();
        String serviceID = obj.getServiceID().toString();
        boolean isImpacted = obj.isImpacted();
        TreeNode node = new TreeNode(serviceName);
        if (isImpacted) {
            // Index 1 is the second image buildGUI adds, the impacted service icon.
            node.setImageIndex(1);
        }
        if (addNode) {
            parent.addNode(node);
        } else {
            node = parent;
        }
        treeNodeToElementMap.put(node, serviceID);
        addNode = true;
        WFImpactedService[] children = obj.getChildServices();
        for (int i = 0; i < children.length; i++) {
            traverse(children[i], node);
        }
    }


    public static void main(String[] args) {}

    /**
     * Groups consecutive grid rows by the hidden service id into rowHighlightMap. Example: ids A,
     * A, B on rows 1 to 3 store A with rows 1 and 2 when row 3 differs, then B with row 3 at the
     * last row. If one id appears in two separate runs, the later run replaces the earlier one,
     * because put overwrites.
     */
    protected void initRowHighlightMap() {
        int rowsTotal = ((GridEX)gridEX).getRowCount();
        Vector rowsVector = new Vector();
        Object forget = null;
        String compareID = null;
        boolean bFoundGoodID = false;
        // Grid rows are read from 1 up to the row count.
        for (int row = 1; row < rowsTotal + 1; row++) {
            String service = ((GridEX)gridEX).GetRowData(row).getValue((short)SERVICE_ID_COLUMN).toString();
            // Make sure we have a valid serviceID and are not processing the same id as last time
            // bFoundGoodID should cover the instance where we have an invalid first Element as well
            if (compareID != null && !service.equals(compareID)) {
                // A change of id closes the run of rows for the previous id.
                rowHighlightMap.put(compareID, rowsVector);
                rowsVector = new Vector();
                // now that we've saved the vector off, start looking for the next id
                bFoundGoodID = false;
            }
            if (service != null && bFoundGoodID == false) {
                compareID = service;
                bFoundGoodID = true;
            }
            rowsVector.addElement(new Integer(row));
            if (row == rowsTotal) {
                // The last row closes the final run; with no rows at all, nothing is stored.
                rowHighlightMap.put(compareID, rowsVector);
            }
        }
    }

    public void handleTreeDoubleClick(Object sender, Event event) {
        // Looks up the node in the map traverse filled; a node without an entry is ignored.
        String serviceID = (String)treeNodeToElementMap.get(impactedServicesTree.getSelectedNode());
        if (serviceID != null) {
            Cursor prevCursor = AppCursor.getCurrent();
            Cursor.WAIT.setCurrent();
            // Tree nodes always open the service data window, the same OID mapped to the service
            // id column.
            invokeForm(new AppOID(serviceID), new AppOID(281478419251378L));
            AppCursor.setCurrent(prevCursor);
        }
    }

    public void dispose() {
        super.dispose();
    }

    /**
     * Row indexes currently styled as highlighted, shared by highlightServiceRows,
     * isHighlightedRow and onRowFormat.
     */
    Vector currentHighlightedRows = new Vector();
    /**
     * TreeNode to service id string, filled by traverse.
     */
    private Hashtable treeNodeToElementMap = new Hashtable();
    /**
     * Service id of the node last selected in the tree, or null.
     */
    String selectedServiceID = null;
    boolean handlingTreeSelect = false;
    /**
     * Service id to a Vector of Integer grid row indexes, built once by initRowHighlightMap.
     */
    Hashtable rowHighlightMap = new Hashtable();

    public void handleTreeAfterSelect(Object sender, TreeViewEvent event) {
        TreeNode selNode = impactedServicesTree.getSelectedNode();
        String serviceID = (String)treeNodeToElementMap.get(selNode);
        selectedServiceID = serviceID;
        // Copies the node's image to its selected image, so an impacted service keeps its icon
        // while selected.
        selNode.setSelectedImageIndex(selNode.getImageIndex());
        if (serviceID != null) {
            highlightServiceRows(serviceID);
        }
    }

    private void dblClick(Object sender, Event event) {
        // Only row indexes above zero are treated as data rows.
        if (getSelectedRow() > 0) {
            short col = getSelectedColumn();
            if (colToIDMap.containsKey(new Integer(col))) {
                Cursor prevCursor = null;
                // Show hourglass, since we have to do a bit of work prior to
                // invoking the form
                prevCursor = AppCursor.getCurrent();
                Cursor.WAIT.setCurrent();
                // Get the OID of the hidden column associated with the column that was clicked in
                Integer hiddenCol = (Integer)colToIDMap.get(new Integer(col));
                // Takes the hidden id column's value as the record's AppOID; the hidden column
                // also picks which data window opens.
                invokeForm(new AppOID(((GridEX)gridEX).getValue((short)hiddenCol.intValue()).toString()),
                           (AppOID)oidToDWOIDMap.get(hiddenCol));

                AppCursor.setCurrent(prevCursor);
            }
        }
    }

    private void populateTree() throws Exception {
        // Each non-null root becomes its own top-level tree node.
        for (int i = 0; i < servicesTree.length; i++) {
            if (servicesTree[i] != null) {
                addServiceTree(servicesTree[i]);
            }
        }
    }


    /**
     * Builds the root node here and resets addNode so traverse puts the root's id on it. It then
     * adds the finished subtree and repaints the tree at once.
     */
    protected void addServiceTree(WFImpactedService service) throws Exception {
        Object tv = null;
        String serviceName = service.getName();
        TreeNode parent = new TreeNode(serviceName);
        if (service.isImpacted()) {
            parent.setImageIndex(1);
        }
        addNode = false;
        traverse(service, parent);
        impactedServicesTree.addNode(parent);
        ((Control)impactedServicesTree).invalidate();
        ((Control)impactedServicesTree).update();
    }

    private void buildGUI() throws Exception {
        Object[] controls = null;
        Panel testHelpPanel = new Panel();
        Control formPanel = new Panel();

        String repositoryFolder = AppSystem.getRepositoryFolder();

        // The grid
        gridEX = new AppGridView(repositoryFolder + "AppGridViewUnbound2.resources", "sys$gridview_ocxState");


        // Layout: the tree pane about 300 wide and a splitter on one side, with testHelpPanel
        // holding the grid title bar and grid filling the rest, all inside formPanel.
        testHelpPanel.setDock(5);
        formPanel.setDock(5);

        // the tree pane on the left side is /about/ 300 pixels wide
        Panel treePaneContainer = new Panel();
        treePaneContainer.setAllowDrop(true);
        treePaneContainer.setWidth(300);
        treePaneContainer.setDock(3);
        treePaneContainer.setTabStop(false);


        // build a splitter to separate the tree from the grid on the right...
        Splitter split = new Splitter();
        split.setSplitPosition(20);
        split.setVisible(true);
        split.setDock(3);


        // a panel that's right of the splitter
        Panel formPanel2 = new Panel();
        formPanel2.setDock(1);

        // set up the title above the grid
        Control gridTitleBar = createTitleBar(AppUIManager.getLabelText(633318697992271L),
                                              getFullImageName(SERVICE_ICON_NAME, ".ico"));


        gridTitleBar.setDock(1);
        gridEX.setDock(5);

        // The grid pane
        formPanel2.add(gridTitleBar);
        formPanel2.setDock(5);
        formPanel2.add(gridEX);
        gridEX.setDock(5);
        testHelpPanel.add(formPanel2);

        // build the tree title bar
        Control treeTitleBar = createTitleBar(AppUIManager.getLabelText(633318697992269L),
                                              getFullImageName(SERVICE_ICON_NAME, ".ico"));
        treeTitleBar.setDock(1);
        treePaneContainer.add(treeTitleBar);

        // we want the control panel to be docked 'fill' and to contain all the left and right panes
        formPanel.add(treePaneContainer);
        formPanel.add(split);
        formPanel.add(testHelpPanel);

        formPanel.setVisible(true);

        // Image order matters: index 0 is the plain service icon and index 1 the impacted service
        // icon that traverse and addServiceTree assign.
        ImageList imgList = new ImageList();
        imgList.addImage(AppUIManager.getIcon(SERVICE_ICON_NAME));
        imgList.addImage(AppUIManager.getIcon("impactedservice"));
        imgList.setBackColor(Color.WINDOW);

        // The tree control
        impactedServicesTree = new TreeView();
        impactedServicesTree.setImageList(imgList);
        impactedServicesTree.addOnDoubleClick(new EventHandler(this, "handleTreeDoubleClick"));
        impactedServicesTree.addOnAfterSelect(new TreeViewEventHandler(this, "handleTreeAfterSelect"));

        impactedServicesTree.setDock(5);
        // The tree already has its image list and handlers when populateTree adds nodes just after
        // this.
        treePaneContainer.add(impactedServicesTree);

        // Go through our tree and create a node for all the elements
        populateTree();
        treePaneContainer.setVisible(true);
        // Set a default cursor
        treePaneContainer.setCursor(Cursor.DEFAULT);

        // A further title bar control
        Control titleBar = createTitleBar(AppUIManager.getLabelText(633318697992273L),
                                          getFullImageName(SERVICE_ICON_NAME, ".ico"));
        titleBar.setHeight(30);
        titleBar.setFont(new Font("COURIERNEW", (float)14.0));

        // Add all of the components to the form
        this.add(formPanel);

        // Binds the grid after the layout is in place; the constructor's initRowHighlightMap
        // relies on this having run.
        populateTable();

        setWindowState(2);
    }
    /**
     * Gets the fully qualified icon filename.
     *
     * @param iconName
     *            the icon name.
     * @param extension
     *            the extension to use.
     * @return the fully qualified icon filename.
     */
    protected String getFullImageName(String iconName, String extension) {

        // An existing path is returned lowercased. Otherwise the name is lowercased, prefixed with
        // IMAGES_FOLDER unless it already starts with it, and given the extension unless it
        // already ends with it. Example: service with .ico becomes the images folder followed by
        // service.ico, all lowercased, folder included.
        File f = new File(iconName);

        if (f.exists()) {
            return iconName.toLowerCase();
        }

        StringBuffer sb;
        sb = new StringBuffer(iconName.toLowerCase());

        // Both checks test the name as passed in, before lowercasing.
        if (!iconName.startsWith(IMAGES_FOLDER)) {
            sb.insert(0, IMAGES_FOLDER);
        }

        if (!iconName.endsWith(extension)) {
            sb.append(extension);
        }

        return sb.toString().toLowerCase();

    }
}
