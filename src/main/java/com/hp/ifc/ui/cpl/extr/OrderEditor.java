/*
 * Editor control for one ordering entry: a separator docked on top, a field chooser button, and
 * ascending and descending radio buttons. The radio buttons are enabled only while the chooser
 * holds text. That text is read as TABLE.COLUMN, and getColumnInfo splits it at the first dot,
 * resolving the table part to a source ID through the sources given to the constructor.
 */
package com.hp.ifc.ui.cpl.extr;

import com.hp.ifc.rep.ext.extr.AppExtrClassColumnInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassSources;
import com.hp.ifc.ui.AppSeparator;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.RadioButton;

class OrderEditor extends Control {
  private final AppSeparator sep;

  /**
   * Declared before bFields because field initializers run in textual order, so bFields is built
   * with this 340 width.
   */
  private int iEditWidth = 340;
  protected final AppExtrFieldArrowButton bFields = new AppExtrFieldArrowButton(AppUIManager.getLabelText(1000029L), iEditWidth);
  protected final RadioButton rbAsc;
  protected final RadioButton rbDesc;
  
  private AppExtrClassSources           _oSources;
  
  public OrderEditor(long separatorTextId, AppExtrJDBC jdbc, AppExtrClassSources sources, int width, int height) {

      
    super();  
      
    setClientSize(width, height);
      
    setTabStop(false);
    
    _oSources  = sources;
    
    sep = new AppSeparator(separatorTextId);
    sep.setDock(1);
    
    bFields.setLocation(20, 35);
    bFields.setSize(iEditWidth, 25);
    bFields.setSources(sources);
    bFields.setJDBC(jdbc);
    bFields.addOnTextChanged(new EventHandler(this, "onTextChanged"));

    bFields.setTabStop(false);
    
    Control pane2 = new Control();
    pane2.setTabStop(false);
    // The radio buttons sit in their own pane, 20 pixels to the right of the chooser.
    pane2.setLocation(bFields.getRight() + 20, 25);
    pane2.setClientSize(75, 40);
      
      rbAsc = AppUIManager.createRadioButton(1000098L);
      rbAsc.setLocation(0, 0);
      rbAsc.setAnchor(9);
      rbAsc.setChecked(true);
      
      rbDesc = AppUIManager.createRadioButton(1000099L);
      rbDesc.setAnchor(9);
      rbDesc.setLocation(0, 20);
    
    pane2.setNewControls(new Control[] {
      rbAsc,
      rbDesc
    });
    
    setNewControls(new Control[] {
      sep,
      bFields,
      pane2
    });
  }
  
  // 1 = ascending, 2 = descending
  public int getSortOrder() {
    if (rbAsc.getChecked()) {
      return 1;
    }
    return 2;
  }
  /**
   * Any value other than 2, including 0 or 1, selects ascending.
   */
  public void setSortOrder(int iSortOrder) {
    if (iSortOrder == 2) {
      rbDesc.setChecked(true);
    } else {
      rbAsc.setChecked(true);
    }
  }
  /**
   * Called on every chooser text change and from setEnabled.
   */
  public void checkRadioButtons() {
    boolean editNotEmpty = bFields.isEditNotEmpty();

    rbAsc.setEnabled(editNotEmpty);
    rbDesc.setEnabled(editNotEmpty);
  }
  
  /**
   * Splits like getColumnInfo but for a given string: O.ID gives column ID and the source ID of O.
   * The text must contain a dot, since indexOf returns -1 and substring(0, -1) throws.
   */
  protected AppExtrClassColumnInfo stringToColumnInfo(String sTableColDot) {
    if (sTableColDot.equals("")) {
      return null;
    } else {
      AppExtrClassColumnInfo info = new AppExtrClassColumnInfo();
      info.setColumnName(sTableColDot.substring(sTableColDot.indexOf(".") + 1));
      info.setTableID(_oSources.getSourceID(sTableColDot.substring(0, sTableColDot.indexOf("."))));
      return info;
    }
  }
  
  /**
   * After enabling or disabling the separator and the chooser, the radio buttons' state is
   * recomputed from the chooser text.
   */
  public void setEnabled(boolean enabled) {
    sep.setEnabled(enabled);
    bFields.setEnabled(enabled);
    checkRadioButtons();
  }
  
  private void onTextChanged(Object Source, Event e) {
    checkRadioButtons();
  }

  /**
   * Empty chooser text means no ordering column and yields null.
   */
  protected AppExtrClassColumnInfo getColumnInfo() {
    String sColumn = bFields.getEditText();

    if (sColumn.equals("")) {
      return null;
    } else {
      AppExtrClassColumnInfo info = new AppExtrClassColumnInfo();
      info.setColumnName(sColumn.substring(sColumn.indexOf(".") + 1));
      info.setTableID(_oSources.getSourceID(sColumn.substring(0, sColumn.indexOf("."))));
      return info;
    }
  }

  /**
   * colInfo must be non-null; the chooser receives its table ID and column name.
   */
  public void setColumnInfo(AppExtrClassColumnInfo colInfo) {
    bFields.setEditText(colInfo.getTableID(), colInfo.getColumnName());
  }
}
