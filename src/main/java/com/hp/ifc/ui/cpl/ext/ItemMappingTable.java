package com.hp.ifc.ui.cpl.ext;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppTableView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppGridPaneField;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.Point;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class is responsible for creating a table Field object that will support adding/removing/
 * modifying Item Mapping records
 */

public class ItemMappingTable extends AppGridPaneField {

  private IAppEntitySet entitySet;
  // This will hold the MappedEntityDialog objects against each itemId in ItemMapping List
  protected Hashtable mappedEntities = null;
  protected AppMappedEntityDialog mappedEntity = null;
  protected AppComboBoxField.ListItem itemMappedTo = null;
  protected AppImportMappingDialog importMapping;

  /**
   * This flag is used in conjunction with the code which propagates the ItemMapping Column upon
   * selection of an ItemMapping record
   */
  protected boolean addingNewItem = false;
  /**
   * This flag is used to determine whether an ItemMapping record has been selected
   */
  protected boolean recordSelect = false;
  /**
   * This flag is used while an ItemMapping record is being modified
   */
  protected boolean modifyingItem;
  /**
   * This variable stores a reference to the itemId that is currently selected
   */
  private AppOID selectedId;

  private FieldMapping fieldMapping = null;

  /**
   * Opens the mapping dialog for the selected row. modifyingItem is true only while that dialog is
   * up. On a result of 1, the controls and preview are refreshed. If showDialog throws, the flag
   * stays true.
   */
  protected void onModifyRow(com.ms.wfc.core.Event e) {
    AppOID oid = ((AppGridView) this.oField).getSelectedID();

    if (oid != null) {
      try {
        Cursor.WAIT.setCurrent();
        modifyingItem = true;
        if (mappedEntity.showDialog() == 1) {
          updateControls();
          updatePreview();
        }
        modifyingItem = false;
        mappedEntity.hide();
      } catch (Throwable e1) {
        AppUIManager.showErrorBox(e1, getText());
      } finally {
        Cursor.DEFAULT.setCurrent();
      }
    }
  }

  /**
   * This method is called when an Item Mapping has been selected from the Item Mapping list - will
   * not support Item Mapping selection for a new record that is added
   * 
   */
  protected void itemMappingSelected(Object source, com.ms.wfc.core.Event e) {
    this.recordSelect = true;
    importMapping.getFieldMapping().setModifyingFieldMapping(false);
    selectedId = ((AppTableView) this.getDelegate()).getSelectedID();
    if (selectedId != null) {
      // When nothing is cached for this id, mappedEntity keeps its earlier dialog and is
      // re-initialized with selectedId rather than replaced.
      mappedEntity = (AppMappedEntityDialog) mappedEntities.get(selectedId);
    }
    if (mappedEntity == null) {
      mappedEntity = new AppMappedEntityDialog(
          selectedId,
          ((AppGridView) this.oField).getEntitySet(),
          importMapping);
      if (selectedId != null) {
        mappedEntities.put(selectedId, mappedEntity);
      }
    } else {
      mappedEntity.initialize(selectedId, ((AppGridView) this.oField).getEntitySet());
    }
    mappedEntity.showAllAttributes();
    ((ListView) importMapping.getFieldMappingTable()).getItem(0).setSelected(true);
    itemMappedTo = mappedEntity.itemMappedTo;
  }

  @SuppressWarnings("unchecked")
  public ItemMappingTable(AppImportMappingDialog importMap) {
    super();

    ((AppGridView) this.oField).setShowContextMenu(false);

    setUseDefaultView(false);
    ((AppGridView) this.oField).setDoubleClick(false);
    ((GridEX) this.oField).addOnDblClick(new com.ms.wfc.core.EventHandler(this, "modRow"));
    ((GridEX) this.oField).addOnCtlClick(new com.ms.wfc.core.EventHandler(this,
        "itemMappingSelected"));
    ((AppGridView) this.oField).addOnSelectedIdChanged(new com.ms.wfc.core.EventHandler(this,
        "itemMappingSelected"));
    setSize(new Point(300, 400));
    setOrientation(0);
    mappedEntities = new Hashtable();
    importMapping = importMap;

  }

  public IAppEntitySet getEntitySet() {
    return entitySet;
  }

  /**
   * ADD ROW button is used to ADD a records to the List
   */
  protected void onAddRow(com.ms.wfc.core.Event e) {
    try {
      Cursor.WAIT.setCurrent();
      if (mappedEntity != null) {
        mappedEntity.hide();

      }
      addingNewItem = true; // We are adding a new Item Mapping record !!
      AppOID attrOid = new AppOID(381190L);
      Object val = new Object();
      val = ((AppDataForm) importMapping).getEntity().getValue(attrOid);
      if (val != null) {
        mappedEntity = new AppMappedEntityDialog(
            null,
            ((AppGridView) this.oField).getEntitySet(),
            importMapping);
        if (mappedEntity.showDialog() == 1) {
          mappedEntities.put(mappedEntity.entity.getID(), this.mappedEntity);
          updateControls();
        }
        addingNewItem = false;
        mappedEntity.hide();

      } else {
        ((AppDataForm) importMapping).getEntity().saveEdit();
      }
    } catch (Throwable e1) {
      AppUIManager.showErrorBox(e1, getText());
    } finally {
      Cursor.DEFAULT.setCurrent();
    }

  }

  /**
   * Method that is called if itemMappingTable is double clicked
   * 
   * @param source
   * @param e
   */
  private void modRow(Object source, com.ms.wfc.core.Event e) {

    onModifyRow(e);

  }

  /**
   * Removes an selected record from the List
   */
  public void onRemoveRow(com.ms.wfc.core.Event e) {
    // The cached dialog is disposed before its entry is removed, so no window is left orphaned.
    // Hashtable rejects null keys, so nothing is done when no row is selected.
    AppOID itemloop = ((AppTableView) this.getDelegate()).getSelectedID();
    if (itemloop == null) {
      return;
    }
    if (mappedEntities.get(itemloop) != null) {
      ((AppMappedEntityDialog) mappedEntities.get(itemloop)).dispose();
    }

    mappedEntities.remove(itemloop);
    super.onRemoveRow(Event.EMPTY);
    // The field mapping table is refreshed after the row is removed, because it showed the removed
    // item's attributes.
    importMapping.refreshFieldMappingTable();

  }

  protected AppOID getCurrentSelectedItemId() {
    return this.selectedId;
  }

  /**
   * Override dispose, adding MappedEntityDialog reclaimation
   * 
   */
  @SuppressWarnings("unchecked")
  public void dispose() {
    // Every cached dialog is disposed before the base control is torn down.
    Enumeration mappedEntityHash = mappedEntities.elements();
    if (mappedEntityHash != null) {
      while (mappedEntityHash.hasMoreElements()) {
        AppMappedEntityDialog mappedEntity = (AppMappedEntityDialog) mappedEntityHash.nextElement();
        mappedEntity.dispose();
      }
    }
    super.dispose();
  }

}
