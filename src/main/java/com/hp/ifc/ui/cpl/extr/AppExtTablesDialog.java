/*
 * Lets the user pick which database tables or views feed an extraction and give each picked table
 * an alias. The constructor lays out four side-by-side panes. It fills the left list through the
 * JDBC helper and the right list from the passed sources. Buttons and double-click copy table
 * names from left to right, the alias edit rewrites the chosen right-list row, and Describe and
 * Show Values open ExtTableValuesDialog on one table. Each right-list row keeps its table name,
 * alias and source ID as sub-items, and getTableInfos turns those rows back into a sources object.
 * OK is refused while two rows share an alias, or a table name when the alias is empty.
 */
package com.hp.ifc.ui.cpl.extr;

import com.hp.ifc.rep.ext.extr.AppExtrClassSourceInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassSources;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.ListItem;

import java.util.Vector;

public class AppExtTablesDialog extends AppDialog {



  
  //attributes set by the constructor
  private AppExtrJDBC _JDBC;  
  
  /**
   * Sources passed to the constructor, which may be null; only fillSelectedTables reads them, to
   * pre-load the right list.
   */
  private AppExtrClassSources _oSources = null;
  
  // pane 1   - available tables listView 
  private final AppListView lvAvailableTables = new AppListView();
  
  // pane 1.1 - buttons for table info from database
  private final AppButton bDescribe = new AppButton();
  private final AppButton bShowValues = new AppButton();

  // pane 2   - add and remove buttons
  private final AppButton bAdd = new AppButton();
  private final AppButton bRemove = new AppButton();
  
  // pane 3   - selected tables listView
  private final AppListView lvSelectedTables = new AppListView();
  /**
   * Placeholder text laid over the right list while it is empty. It is hidden once a row is added
   * and shown again when a removal empties the list.
   */
  private final AppStaticText stDefaultText;


  // pane 4   - alias name
  private final AppStaticText lAlias = new AppStaticText();
  private final Edit eAlias = new Edit();
  
  
  /**
   * Placeholder over the alias edit; addToSelection shows it only while no right-list row is
   * chosen.
   */
  private final AppStaticText stDefaultAliasText;

  
  /**
   * Sub-item indexes into list rows. The right list uses COL_TABLENAME, COL_ALIASNAME and
   * COL_TABLE_ID, and COL_TABLE_OR_VIEW shares index 1 with COL_ALIASNAME.
   */
  private static final int COL_TABLENAME      = 0;
  private static final int COL_TABLE_OR_VIEW  = 1;
  
  private static final int COL_ALIASNAME      = 1;
  private static final int COL_TABLE_ID       = 2;
  
  //other
  private int iSelectedSelected = -1;
  
  public static final String REVISION = "$Revision: 11 $";
  
  /**
   * Used for rows copied from the left list. The empty alias and empty ID mark a table with no
   * source ID yet, and getTableInfos relies on that empty ID.
   */
  private void addToSelection(String tableName) {
    addToSelection(tableName, "", "");    
  }
  
  /**
   * Pre-loads a row from an existing source and keeps its ID as a string, so getTableInfos can
   * rebuild the AppOID from it.
   */
  private void addToSelection(AppExtrClassSourceInfo info) {
    addToSelection(info.getTableName(), info.getTableAlias(), info.getID().toString());
  }  
  
  /**
   * The row text is the table name, plus /alias when an alias is set: ORDERS with alias O shows
   * ORDERS/O. The bare name and the alias are also kept in their own sub-items for the duplicate
   * check and getTableInfos.
   */
  private void addToSelection(String tableName, String alias, String id) {
      
      //create listItem      
      ListItem i = new ListItem(tableName + (alias.equals("")? "" : "/" + alias));
      i.setSubItem(COL_TABLENAME, tableName  );
      i.setSubItem(COL_ALIASNAME, alias      );
      i.setSubItem(COL_TABLE_ID , id         );
      lvSelectedTables.addItem(i);
      if (stDefaultText.getVisible()) stDefaultText.setVisible(false);

      // The alias placeholder stays visible only when no right-list row is chosen, that is while
      // iSelectedSelected is -1.
      stDefaultAliasText.setVisible(iSelectedSelected == -1);
    }  
     
    private void fillAvailableTableList() {
      // Saves the current cursor and shows the wait cursor during the database query; the finally
      // block restores it even if getTables throws.
      Cursor oActiveCursor = AppCursor.getCurrent();
      Cursor.WAIT.setCurrent();
      try {
        _JDBC.getTables(lvAvailableTables);
      }
      finally {
        AppCursor.setCurrent(oActiveCursor);
      }
      
    }  
    
    /**
     * Bound by method name on item activation. Describe, Show Values and Add act on a left-list
     * row, so they are enabled only while one is selected.
     */
    private void onAvailableTableClick(Object Source, Event e) {

      boolean isItemSelected = lvAvailableTables.getSelectedItems().length > 0;

      bDescribe.setEnabled(isItemSelected);
      bShowValues.setEnabled(isItemSelected);
      
      bAdd.setEnabled(isItemSelected);
    }
    
    protected void onOKClick(Event e) {
    // On duplicate aliases the message is shown and closing is disallowed before the base OK
    // handling runs.
    if (hasDuplicates()) {
      AppUIManager.showMessageBox(281478324158466L, AppUIManager.getLabelText(281478323634177L), 32);
      setAllowClosing(false);
    }
      
    super.onOKClick(e);
  }
  
    private void onShowClick(Object Source, Event e) {

      String sTableOrView;
      
      ListItem[] selectedArray = lvAvailableTables.getSelectedItems();
      
      if (selectedArray.length == 0) {
        AppUIManager.showMessageBox(281478327435268L, AppUIManager.getLabelText(281478323634177L), 32);
        return;
      } else {

        sTableOrView = selectedArray[0].getText();
  
        // The placeholder row of an empty left list is recognised by its text.
        if ((selectedArray.length == 1) && sTableOrView.equals("<No tables or views found>")) {
          AppUIManager.showMessageBox(281478328483850L, AppUIManager.getLabelText(281478323634177L), 32);
        }
      }
      
      Cursor oActiveCursor = AppCursor.getCurrent();
      try {
        Cursor.WAIT.setCurrent();
        // Passes false where onDescribeClick passes true; the table name comes from the
        // COL_TABLENAME sub-item, not from the row text.
        ExtTableValuesDialog dlg = 
            new ExtTableValuesDialog(_JDBC, selectedArray[0].getSubItem(COL_TABLENAME).toString(), false);
        dlg.showDialog();
        dlg.dispose();
        dlg = null;
      } finally {
        oActiveCursor.setCurrent();
      }
    }
//........................................................................................  
/*
 * Constructor
 */  
AppExtTablesDialog(AppExtrJDBC JDBC, AppExtrClassSources oSources) {  
    
    setSize(800, 500);
    setText(AppUIManager.getLabelText(281478327435282L));
    
    _JDBC        = JDBC;
    _oSources   = oSources;
    
    //Windows UI margins and control positions/width
    int WE_MARGIN     = 10;
    int WE_OTHER       = 50;
    int S_LABEL        = 18;
    int S_GAP          = 4;
    int S_LIST_HEADER  = 22;

    // With margins of 10 each list is (500 - 20) / 2 = 240 wide. The panes then span 10 + 250 + 95
    // + 250 + 185 = 790 of the 800-pixel width, each placed at the previous pane's right edge.
    int W_LIST         = (500 - WE_MARGIN - WE_MARGIN) / 2;  // width of list pane
    int W_ALIAS        = 185;

    int W_PANE1        = W_LIST + WE_MARGIN;
    int W_PANE2        = 95;
    int W_PANE3        = W_LIST + WE_MARGIN;
    int W_PANE4        = W_ALIAS;
    
    // Pane height leaves the top margin plus 50 pixels at the bottom. Each list is 50 shorter
    // again, so the Describe and Show Values buttons fit below it.
    int H_PANE         = getClientSize().y - WE_MARGIN - WE_OTHER;
    int H_LIST         = H_PANE - 50;
    int y;
    
    //........................................................................
    
    //
    // pane 1 with available table list and two buttons
    //
    Control pane1 = new Control();
    pane1.setTabStop(false);
    pane1.setClientSize(W_PANE1, H_PANE);
    pane1.setLocation(WE_MARGIN, WE_MARGIN);

      AppStaticText lAvailableTables = new AppStaticText();
      lAvailableTables.setText(AppUIManager.getLabelText(281478327435313L) + ":");
      lAvailableTables.setLocation(0, 0);
      lAvailableTables.setWidth(W_PANE1);
      lAvailableTables.setHeight(S_LABEL);
    
      lvAvailableTables.setLocation(0, S_LIST_HEADER);
      lvAvailableTables.setWidth(W_LIST);
      lvAvailableTables.setHeight(H_LIST);
      lvAvailableTables.setAnchor(13);
      lvAvailableTables.setAllowColumnReorder(false);
      lvAvailableTables.setFullRowSelect(true);
      lvAvailableTables.setView(1);
      lvAvailableTables.setHeaderStyle(0);
      lvAvailableTables.setMultiSelect(false);
      lvAvailableTables.setHideSelection(false);
      lvAvailableTables.addColumn("Tables", lvAvailableTables.getWidth() - 5, 0);
      // Handlers are bound by method name given as a string, so renaming onAvailableTableClick or
      // onAddClick breaks this wiring without a compile error. Double-click adds the row just as
      // the Add button does.
      lvAvailableTables.addOnItemActivate(new EventHandler(this, "onAvailableTableClick"));  //single click activates
      lvAvailableTables.addOnDoubleClick(new EventHandler(this, "onAddClick"));
      
      bDescribe.setTextFormat(1);
      bDescribe.setLocation(0, lvAvailableTables.getBottom() + S_GAP);
      bDescribe.setText(AppUIManager.getLabelText(281478327435314L));
      bDescribe.addOnClick(new EventHandler(this, "onDescribeClick"));
      // Describe and Show Values stay disabled until a left-list row is activated.
      bDescribe.setEnabled(false);
      
      bShowValues.setTextFormat(1);
      bShowValues.setLocation(bDescribe.getRight() + 10, lvAvailableTables.getBottom() + S_GAP);
      bShowValues.setText(AppUIManager.getLabelText(281478327435286L));
      bShowValues.addOnClick(new EventHandler(this, "onShowClick"));
      bShowValues.setEnabled(false);
    
    pane1.setNewControls(new Control[] {
      lAvailableTables,
      lvAvailableTables,
      bDescribe,
      bShowValues
    });
    
    
    //
    // pane 2 add (>>) and remove (<<) buttons
    //
    Control pane2 = new Control();
    pane2.setTabStop(false);
    pane2.setClientSize(W_PANE2, H_PANE);
    pane2.setLocation(pane1.getRight(), WE_MARGIN);

      bAdd.setTextFormat(1);
      bAdd.setLocation(0, S_LIST_HEADER);
      bAdd.setText(AppUIManager.getLabelText(1000036L) + " >>");
      bAdd.addOnClick(new EventHandler(this, "onAddClick"));
      bAdd.setEnabled(false);
      
      bRemove.setTextFormat(1);
      bRemove.setLocation(0, bAdd.getBottom() + 5);
      bRemove.setText("<< " + AppUIManager.getLabelText(1000037L));
      bRemove.addOnClick(new EventHandler(this, "onRemoveClick"));
      bRemove.setEnabled(false);
    
    pane2.setNewControls(new Control[] {
      bAdd,
      bRemove
    });  
    
    //
    // pane 3 right list
    //
    Control pane3 = new Control();
    pane3.setTabStop(false);
    pane3.setClientSize(W_PANE3, H_PANE);
    pane3.setLocation(pane2.getRight(), WE_MARGIN);

      AppStaticText lSelectedTables = new AppStaticText();
      lSelectedTables.setText(AppUIManager.getLabelText(281478327435293L) + ":");
      lSelectedTables.setLocation(0, 0);
      lSelectedTables.setWidth(W_PANE3);
      lSelectedTables.setHeight(S_LABEL);
    
      lvSelectedTables.setLocation(0, S_LIST_HEADER);
      lvSelectedTables.setWidth(W_LIST);
      lvSelectedTables.setHeight(H_LIST);
      lvSelectedTables.setAnchor(13);
      lvSelectedTables.setAllowColumnReorder(false);
      lvSelectedTables.setFullRowSelect(true);
      lvSelectedTables.setView(1);
      lvSelectedTables.setHeaderStyle(0);
      lvSelectedTables.setMultiSelect(false);
      lvSelectedTables.setHideSelection(false);
      lvSelectedTables.addColumn("Tables", lvSelectedTables.getWidth() - 5, 0);
      lvSelectedTables.addOnItemActivate(new EventHandler(this, "onSelectedTableClick"));
      
      stDefaultText = new AppStaticText();
      stDefaultText.setText("<" + AppUIManager.getLabelText(281478327435315L) + ">");
      // Placed 2 and 3 pixels inside the list's top-left corner and painted in the list's back
      // colour, so it reads as text inside the empty list. It uses lvAvailableTables' y, which
      // equals S_LIST_HEADER like lvSelectedTables.
      stDefaultText.setLocation(lvSelectedTables.getLocation().x + 2, lvAvailableTables.getLocation().y + 3 );
      stDefaultText.setWidth(lvSelectedTables.getWidth() - 4);
      stDefaultText.setBackColor(lvSelectedTables.getBackColor());
      stDefaultText.setEnabled(false);
    
    pane3.setNewControls(new Control[] {
      lSelectedTables,
      stDefaultText,
      lvSelectedTables
    });    
    
    //
    // pane 4 alias name
    //
    Control pane4 = new Control();
    pane4.setTabStop(false);
    pane4.setClientSize(W_PANE4, H_PANE);
    pane4.setLocation(pane3.getRight(), WE_MARGIN);
    
      // The alias label and edit start 50 pixels down the fourth pane.
      y = 50;   
      lAlias.setText(AppUIManager.getLabelText(281478327435316L) + ":");
      lAlias.setLocation(0, y);
      lAlias.setWidth(W_PANE4);
      lAlias.setHeight(S_LABEL);
      lAlias.setEnabled(false);
      
      eAlias.setLocation(0, lAlias.getBottom());
      eAlias.setWidth(W_PANE4);
      eAlias.addOnTextChanged(new EventHandler(this, "onAliasTextChanged"));
      eAlias.setEnabled(false);
      
      stDefaultAliasText = new AppStaticText();
      stDefaultAliasText.setText("<" + AppUIManager.getLabelText(281478327435317L) + ">");
      // Overlays the alias edit the same way stDefaultText overlays the right list; it starts
      // hidden.
      stDefaultAliasText.setLocation(eAlias.getLocation().x + 2, eAlias.getLocation().y + 3 );
      stDefaultAliasText.setSize(eAlias.getWidth() - 4, 16);
      stDefaultAliasText.setBackColor(eAlias.getBackColor());
      stDefaultAliasText.setEnabled(false);
      stDefaultAliasText.setVisible(false);
    
    pane4.setNewControls(new Control[] {
      lAlias,
      stDefaultAliasText,
      eAlias
    });    
    
    //
    // dialog
    //
    setNewControls(new Control[] {
      pane1,
      pane2,
      pane3,
      pane4
    });
    
      // Filled last because addToSelection uses stDefaultText and stDefaultAliasText, which are
      // only assigned above. Calling it earlier would hit null fields.
      fillAvailableTableList();
      fillSelectedTables();
  }  
  
  /**
   * The key for each right-list row is its alias, or its table name when the alias is empty, and
   * the first repeated key ends the scan. Example: ORDERS with no alias and CUSTOMERS/ORDERS both
   * give the key ORDERS, so the result is true. Keys are compared with String equals, so case
   * matters.
   */
  private boolean hasDuplicates() {
    boolean duplicatesExist = false;
    int index;
    String tableAlias;
    Vector aliases = new Vector();

    for (index=0; index < lvSelectedTables.getItemCount(); index++) {
      tableAlias = lvSelectedTables.getItem(index).getSubItem(COL_ALIASNAME).toString();
      if (tableAlias.equals("")) {
        tableAlias = lvSelectedTables.getItem(index).getSubItem(COL_TABLENAME).toString();
      }
      if (aliases.contains(tableAlias)) {
        duplicatesExist = true;
        break;
      } else {
        aliases.addElement(tableAlias);
      }
    }
    return duplicatesExist;
  }
  
  private void fillSelectedTables() {
    
    // With null sources the right list stays empty and only the placeholder shows.
    if(_oSources != null) {
      for (int i=0; i<_oSources.getLength(); i++) {
        addToSelection(_oSources.getSourceInfo(i));
      }
    } else {
      return;
    }
  }
  
  private void onAddClick(Object Source, Event e) {
    
    String sTableOrView = "";  
    int tableOrViewNameIndex = -1;
    
    ListItem[] selectedArray = lvAvailableTables.getSelectedItems();
    
    //need to check for no selected item and for placeholder in selected item
    if (selectedArray.length == 0) {
      AppUIManager.showMessageBox(281478327435268L, AppUIManager.getLabelText(281478323634177L), 32);
    } else if (selectedArray.length == 1) {

      ListItem selectedItem = selectedArray[0];
    
      // The left-list row at index 0 is refused with a message, so only rows from index 1 onward
      // can be added. Nothing stops the same table from being added twice; hasDuplicates catches
      // that on OK.
      if (selectedItem.getIndex() == 0) {
        AppUIManager.showMessageBox(281478328483850L, AppUIManager.getLabelText(281478323634177L), 32);
      } else {
        sTableOrView = selectedItem.getSubItem(COL_TABLENAME).toString();
        addToSelection(sTableOrView);
      }
    }
  }  
  
  private void onDescribeClick(Object Source, Event e) {
      
    ListItem[] selectedArray = lvAvailableTables.getSelectedItems();
    
    String sTableOrView = "";
    
    if (selectedArray.length == 0) {
      AppUIManager.showMessageBox(281478327435268L, AppUIManager.getLabelText(281478323634177L), 32);
      return;
    } else {

      sTableOrView = selectedArray[0].getText();
      
      // Unlike onShowClick, the placeholder row ends the handler here.
      if ((selectedArray.length == 1) && sTableOrView.equals("<No tables or views found>")) {
        AppUIManager.showMessageBox(281478328483850L, AppUIManager.getLabelText(281478323634177L), 32);
        return;
      }
    }
      
    Cursor oActiveCursor = AppCursor.getCurrent();
    
    try {
      Cursor.WAIT.setCurrent();
      // Same dialog as Show Values, opened with true.
      ExtTableValuesDialog dlg = new ExtTableValuesDialog(_JDBC, selectedArray[0].getSubItem(COL_TABLENAME).toString(), true);
      dlg.showDialog();
      dlg.dispose();
      dlg = null;
    } finally {
      oActiveCursor.setCurrent();
    }
  }
  
  private void onSelectedTableClick(Object Source, Event e) {
      
    ListItem[] selectedArray = lvSelectedTables.getSelectedItems();
    
    if (selectedArray.length == 1) {
      
      ListItem selectedItem = selectedArray[0];
      
      int tableIndex = selectedItem.getIndex();
      
      // The alias editor is reloaded only when a different row is chosen, so activating the
      // current row again keeps the edit text.
      if (tableIndex != iSelectedSelected) {
        iSelectedSelected = tableIndex;
        lAlias.setEnabled(true);
        eAlias.setEnabled(true);
        eAlias.setText(selectedItem.getSubItem(COL_ALIASNAME));
        if (stDefaultAliasText.getVisible()) {
          stDefaultAliasText.setVisible(false);
        }
      }
      
      // Remove is enabled whenever exactly one right-list row is selected.
      bRemove.setEnabled(true);
    } else {
      // With no single selection the alias editor and Remove are disabled and the tracked index is
      // cleared.
      iSelectedSelected = -1;
      lAlias.setEnabled(false);
      eAlias.setEnabled(false);
      bRemove.setEnabled(false);
    }
    
  }
  
  /**
   * Builds one source info per right-list row, in list order. Rows pre-loaded from the sources
   * carry an ID string and are rebuilt with that AppOID; rows added in this dialog have an empty
   * ID and get only their name and alias set.
   */
  protected AppExtrClassSources getTableInfos() {
    AppExtrClassSources oSources = 
        new AppExtrClassSources(lvSelectedTables.getItemCount());
    AppExtrClassSourceInfo oSourceInfo;
    
    String sTableID;
    
    for (int i=0; i<lvSelectedTables.getItemCount(); i++) {
      
      sTableID = lvSelectedTables.getItem(i).getSubItem(COL_TABLE_ID).toString();
      
      if (!sTableID.equals("")) {
      oSourceInfo = new AppExtrClassSourceInfo(new AppOID(sTableID), 
          lvSelectedTables.getItem(i).getSubItem(COL_TABLENAME),
          lvSelectedTables.getItem(i).getSubItem(COL_ALIASNAME));
    } else {
      oSourceInfo = new AppExtrClassSourceInfo();
      oSourceInfo.setTableName(lvSelectedTables.getItem(i).getSubItem(COL_TABLENAME));
      oSourceInfo.setTableAlias(lvSelectedTables.getItem(i).getSubItem(COL_ALIASNAME));
    }
      
      oSources.setSourceInfo(i, oSourceInfo);
    }
    return oSources;
  }
  
  private void onRemoveClick(Object Source, Event e) {
      
    ListItem[] selectedArray = lvSelectedTables.getSelectedItems();
    
    if (selectedArray.length == 1) {      
      removeFromSelection(selectedArray[0].getIndex());
      // Reset because after removal a different table sits at the removed index; without this,
      // activating it would skip reloading the alias editor.
      iSelectedSelected = -1;

      // The placeholder comes back only when the last row has been removed.
      stDefaultText.setVisible(lvSelectedTables.getItemCount() == 0);
    }
  }
  
  private void removeFromSelection(int tableIndex) {
      
    lvSelectedTables.removeItem(tableIndex);
        
  }
  private void onAliasTextChanged(Object Source, Event e) {
      
    ListItem[] selectedArray = lvSelectedTables.getSelectedItems();
    
    if (selectedArray.length == 1) {      
      
      String aliasName;
      
      ListItem i = selectedArray[0];
      // The alias is trimmed before storing: ORDERS with input " O1 " becomes ORDERS/O1, and blank
      // input leaves plain ORDERS with an empty alias.
      aliasName = eAlias.getText().trim();
      i.setText(i.getSubItem(COL_TABLENAME).toString() + (aliasName.equals("")?"":"/"+ aliasName));
      i.setSubItem(COL_ALIASNAME, aliasName );
    }
  }
}
